/*
 * Turns a log call into one tab-separated line for file output: level label, timestamp, process
 * id, thread id, tag and message, followed by the exception's stack trace on new lines when one is
 * given.
 */
package com.talrobex.framework.utils.log;

import android.os.Process;
import android.text.TextUtils;
import android.util.Log;

import com.talrobex.framework.utils.log.Logger.LogLevel;

import java.text.SimpleDateFormat;

/**
 * 日志格式化<br />
 *
 */
public abstract class LogFormatter {
	public abstract String format(LogLevel level, String tag, String msg, Throwable tr);

    /**
     * 默认的格式化方法<br />
     *
     */
    public final static class DefaultLogFormatter extends LogFormatter {
    	private final SimpleDateFormat df= new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSSZ");
        @Override
        public final String format(LogLevel level, String tag, String msg,
                Throwable e) {
    		// A null level or an empty tag or message yields an empty string instead of a line.
    		if (level == null || TextUtils.isEmpty(tag) || TextUtils.isEmpty(msg)) 
    			return "";
    		/**
    		 *	简单的日志输出格式：日志等级+时间+pid+tid+Tag+输出
    		 */
    		StringBuffer rst = new StringBuffer();
    		rst.append(level.label).append("\t");
    		// One formatter serves every thread that logs, and SimpleDateFormat is not thread-safe.
    		String date;
    		synchronized (df) {
    			date = df.format(System.currentTimeMillis());
    		}
    		rst.append(date).append("\t");
    		// Pid and tid are those of the calling thread, so each line shows which thread logged
    		// it.
    		rst.append(Process.myPid()).append("\t");
    		rst.append(Process.myTid()).append("\t");
    		rst.append(tag).append("\t");
    		rst.append(msg);
    		if (e != null) {
    			rst.append(System.getProperty("line.separator"));
    			rst.append(Log.getStackTraceString(e));
    		}
    		
    		return rst.toString();
        }
    }
}
