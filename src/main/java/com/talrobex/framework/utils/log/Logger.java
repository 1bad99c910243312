/*
 * Static logging entry point: each public method funnels into the synchronized log, which finds
 * the calling frame to prefix the message with method and line, picks a tag, writes to Android Log
 * if consoleEnabled and hands the line to deliver if fileEnabled. deliver installs a
 * RotatingLogFileProvider and DefaultLogFormatter when none was set, applies the registered
 * filters and passes the path and formatted text to LogWriter.write. Configuration lives in static
 * fields, so setters, filters and enable calls affect every caller in the process; file output
 * stays off until enableFile is called.
 */
package com.talrobex.framework.utils.log;

import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * 日志记录器<br />
 * 可输出到Android的Log系统，也可写入日志文件
 *
 */
public final class Logger {
	/**
	 * 日志应输出的标签<br />
	 * <p>对应<code>Log</code> 第一个参数的值</p>
	 */
	public static String tag = "";
	
	/** 当前log类名 */
	private static String TAG;
	/** 当前方法名 */
	private static String METHOD;
	/** 当前log行号 */
	private static int LINE;
	
    /**
     * 是否启用日志
     */
    protected static boolean enabled = true;
    /**
     * 是否打印到控制台, 就是 Android的Log系统
     */
    protected static boolean consoleEnabled = true;
    /**
     * 是否写入文件
     */
    protected static boolean fileEnabled = false;
   
    /**
     * 默认log级别
     */
    protected static int defaultLevel = 0;
    
    /**
     * 这个是记录日志到文件时记录的
     * 文件提供器，该类提供一个log写入到的文件
     */
    private static LogFileProvider fileProvider = null;
    /**
     * 这个是记录日志到文件时记录的
     * 控制log输出文件的内容
     */
    private static LogFormatter formatter = null;
    
    /**
     * log过滤器。存入过滤器，约束log出现的条件
     */
    private static List<LogFilter> filters = null;
	
    /**
     * log级别
     */
    public static enum LogLevel{
    	/**
    	 * Priorities are the android.util.Log constants, which rise from VERBOSE to ASSERT;
    	 * LevelFilter compares these numbers.
    	 */
    	VERBOSE(Log.VERBOSE, "V"), 
    	DEBUG(Log.DEBUG, "D"), INFO(Log.INFO, "I"), 
    	WARN(Log.WARN, "W"), ERROR(Log.ERROR, "E"),
    	ASSERT(Log.ASSERT, "A");
    	
    	/** log级别 */
    	final int priority;
    	/** log标签 */
    	final String label;
    	
    	LogLevel(int priority, String label) {
    		this.priority = priority;
    		this.label = label;
    	}
    }

    /**
     * 打印日志
     * @param level 日志级别
     * @param tag 日志标签
     * @param msg 日志信息
     * @param e 异常
     */
	private static synchronized void log(LogLevel level, String tag, String msg, Throwable e) {
		if (!enabled)
			return;
		// 从调用栈中取文件名、方法名和行号
		StackTraceElement[] traceElements = Thread.currentThread()
				.getStackTrace();
		// The caller's frame is the first one after Logger's own frames; a stack without one keeps
		// the values from the previous call.
		boolean inLogger = false;
		for (StackTraceElement element : traceElements) {
			if (Logger.class.getName().equals(element.getClassName())) {
				inLogger = true;
			} else if (inLogger) {
				// TAG, METHOD and LINE are shared static fields read later in this call;
				// synchronized keeps another thread from overwriting them in between.
				TAG = element.getFileName();
				METHOD = element.getMethodName();
				LINE = element.getLineNumber();
				break;
			}
		}
		// The tag falls back in order: the given tag, the caller's source file name, Logger.tag,
		// then null.
		if (TextUtils.isEmpty(tag))
            if (!TextUtils.isEmpty(TAG))
            	tag = TAG;
            else if (!TextUtils.isEmpty(Logger.tag))
            	tag = Logger.tag;
            else
            	tag = null;
		// 添加行信息
		StringBuffer inf = new StringBuffer();
		// Example: "[onCreate:42]started". The method and line come from the stack frame above.
		// A null message stays null, so the exception is logged on its own.
		if (msg != null) {
			inf.append("[").append(METHOD).append(":").append(LINE).append("]");
			inf.append(msg);
			msg = inf.toString();
		}
		// Console output is not filtered; LogFilter only decides what deliver writes to file.
		if (consoleEnabled) {
			switch (level) {
			case VERBOSE:
				if (e == null)
					Log.v(tag, msg);
				else
					Log.v(tag, msg, e);
				break;
			case DEBUG:
				if (e == null)
					Log.d(tag, msg);
				else
					Log.d(tag, msg, e);
				break;
			case INFO:
				if (e == null)
					Log.i(tag, msg);
				else
					Log.i(tag, msg, e);
				break;
			case WARN:
				if (e == null)
					Log.w(tag, msg);
				else {
					// if msg is null or empty, print exception
					if (TextUtils.isEmpty(msg)) {
						Log.w(tag, e);
					} else
						Log.w(tag, msg, e);
				}
				break;
			case ERROR:
				if (e == null)
					Log.e(tag, msg);
				else
					Log.e(tag, msg, e);
				break;
			case ASSERT:
				if (e == null)
					Log.wtf(tag, msg);
				else {
					// if msg is null or empty, print exception
					if (TextUtils.isEmpty(msg)) {
						Log.wtf(tag, e);
					} else
						Log.wtf(tag, msg, e);
				}
			default:
				break;
			}
		}
		if (fileEnabled)
			deliver(level, tag, msg, e);
	}
    
    private static void deliver(LogLevel level, String tag, String msg, Throwable e) {
		// A provider or formatter set through the setters is kept; defaults only fill a null
		// field.
		if (fileProvider == null)
			fileProvider = new LogFileProvider.RotatingLogFileProvider();
		if (formatter == null)
			formatter = new LogFormatter.DefaultLogFormatter();

		// A level is dropped if any one filter rejects it; the loop still visits every filter but
		// stops asking once one has.
		boolean filteredOut = false;
		if (filters != null) {
			for (LogFilter filter : filters) {
				if (!filteredOut && filter.isFilteredOut(level))
					filteredOut = true;
			}
		}
		
		if (!filteredOut) {
			// getLogFilePath may switch to a new file here, before the text reaches LogWriter.
			LogWriter.write(fileProvider.getLogFilePath(),
					formatter.format(level, tag, msg, e));
		}
    }
    
    /**
     * 设置一个log文件提供者
     */
    public static void setFileProvider(LogFileProvider fileProvider) {
		Logger.fileProvider = fileProvider;
	}
    
    /**
     * 设置一个格式化
     */
    public static void setFormatter(LogFormatter formatter) {
		Logger.formatter = formatter;
	}

    /**
     * 增加一个过滤器，同一类型的过滤器只能加一个
     */
    public static boolean addFilter(LogFilter filter){
    	// Created lazily, so filters stays null until the first add.
    	if (filters == null) 
    		filters = new ArrayList<LogFilter>();
    	boolean ret = true;
    	for (LogFilter f : filters) {
			// Duplicates are judged by class name, so a second LevelFilter is refused with false
			// even with a different minLevel; call clearFilters first to replace it.
			if (filter.getClass().getName().equals(f.getClass().getName())) {
				ret = false;
				break;
			}
		}
    	if (ret)
    		filters.add(filter);
    	return ret;
    }
    
    public static void clearFilters() {
		if (filters != null && !filters.isEmpty())
			filters.clear();
    }
	
	/**
     * start log
     */
	public static void enable() {
		enabled = true;
	}

    /**
     * start console output
     */
	public static void enableConsole() {
		consoleEnabled = true;
	}

    /**
     * start log save to file
     */
	public static void enableFile() {
		fileEnabled = true;
	}

    /**
     * 设置log Tag
     */
	public static void setTag(String logTag) {
		tag = logTag;
	}
    
	/**
	 * log debug
	 * 调试log
	 */
	public static void debug(String tag, Object... args) {
		// Example: debug("T", 1, "a") logs "1 , a"; TextUtils.join turns each argument into text
		// with toString.
		String splitter = " , ";
		String message = TextUtils.join(splitter, args);
		log(LogLevel.DEBUG, tag, message, null);
	}
    
	/**
	 * log debug
	 * 调试log
	 */
	public static void debug(String message) {
		log(LogLevel.DEBUG, null, message, null);
	}
	public static void debug(String msg, Throwable e) {
		log(LogLevel.DEBUG, null, msg, e);
	}

	
    public static void error(String logTag, Object... args) {
		// Joined with a bare comma, unlike the " , " used by debug.
		String splitter = ",";
		String message = TextUtils.join(splitter, args);
		log(LogLevel.ERROR, logTag, message, null);
    }
    
	public static void error(String tag, String msg, Throwable e) {
		log(LogLevel.ERROR, tag, msg, e);
	}
	public static void error(String msg, Throwable e) {
		log(LogLevel.ERROR, null, msg, e);
	}
	
	public static void info(String logTag, String message) {
		log(LogLevel.INFO, logTag, message, null);
	}
	
	public static void warn(Throwable e) {
		// With no message, the console logs the exception alone, and DefaultLogFormatter returns
		// an empty string that is still written to file.
		log(LogLevel.WARN, null, null, e);
	}
	public static void warn(String tag, String msg, Throwable e) {
		log(LogLevel.WARN, tag, msg, e);
	}
	public static void warn(String msg, Throwable e) {
		log(LogLevel.WARN, null, msg, e);
	}


}
