/*
 * Chooses the file that log lines go to: getLogFilePath keeps a cached path and resolves a new one
 * through resolveLogFile only when needsNewFile says so. RotatingLogFileProvider shares
 * currentFile between those two methods. It reuses the file name stored in PreferenceStore while
 * that file exists and is under 2 MiB, and otherwise creates a timestamped file in logDir, stores
 * its name and prunes old files.
 */
package com.talrobex.framework.utils.log;

import android.os.Environment;
import android.text.TextUtils;

import com.talrobex.framework.utils.PreferenceStore;
import com.talrobex.framework.utils.ProcessUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * 实现一个Logger日志文件提供者<br />
 * log目录下的日志文件个数以及日志文件的大小由子类控制<br />
 *
 */
public abstract class LogFileProvider {
	/** 文件的存储路径 */
	protected String path = null;
	/** 外部存储目录 */
	protected String externalDir = Environment.getExternalStorageDirectory().getPath();
	/** 日志目录 */
	protected String logDir = externalDir + "/superboost/log";
	/** 当前文件 */
	protected File currentFile = null;
	

	/** 文件名前缀 */
	protected String fileNamePrefix = "superboost";
	/** 文件后缀名 */
	protected String fileExtension = ".log";
	
	public LogFileProvider() {
	}
	
	public final String getLogFilePath() {
		// For RotatingLogFileProvider the first call always resolves, since currentFile starts
		// null.
		if (needsNewFile())
			path = resolveLogFile();
		return path;
	}
	
	/**
	 * 是否需要更改log文件
	 */
	public abstract Boolean needsNewFile();

	/**
	 * 获取log文件
	 */
	public abstract String resolveLogFile();
	
	/**
	 * 一个文件到达指定的容量限制后就会新建文件,
	 * 超过个数限制的旧文件会被删除
	 */
	public static final class RotatingLogFileProvider extends LogFileProvider {
		/**
		 * 日志文件大小最大,默认2M
		 */
		private int maxFileSize = 2 * 1024 * 1024;
		
		/**
		 * 存到SD卡中的日志文件个数,默认5个
		 */
		private int maxFileCount = 5;
		
		
		public RotatingLogFileProvider() {
		}
		
		@Override
		public final Boolean needsNewFile() {
			return null == currentFile
					|| !currentFile.exists()
					|| currentFile.length() >= maxFileSize 
					;
		}
		
		@Override
		public final String resolveLogFile() {
			if (TextUtils.isEmpty(logDir)) {
				return null;
			}
			File outDir = new File(logDir);
			if (!outDir.exists()) {
				outDir.mkdirs();
			}
			
			/**
			 * 取出上次使用的日志文件名
			 */
            String filename = PreferenceStore.getString(
                    "shared_key_last_log_filename", "");
			
			boolean useExisting = false;
			String fileUniqueDesc = null;
			if (!TextUtils.isEmpty(filename)) {
				currentFile = new File(outDir, filename);
				// currentFile is set first because needsNewFile reads it; a deleted or full
				// remembered file falls through to creating a new one.
				useExisting = !needsNewFile();
			}
			if (useExisting) {
				return currentFile.getAbsolutePath();
			} else {
				Date currentDate = new Date();
				SimpleDateFormat sdf = new SimpleDateFormat(
						"yyyy-MM-dd-HH-mm-ss");
				fileUniqueDesc = sdf.format(currentDate);

				String processName = ProcessUtils.getProcessName();
				String processSuffix = null;
				if (!TextUtils.isEmpty(processName)) {
					// Example: a process named a.b.app:push gives the suffix push, and a.b.app
					// gives app.
					int startIndex = processName.lastIndexOf(":");
					if (startIndex == -1) {
						startIndex = processName.lastIndexOf(".");
					}
					if (startIndex != -1) {
						processSuffix = processName.substring(startIndex + 1);
					}
				}

				StringBuffer name = new StringBuffer();
				name.append(fileNamePrefix).append("-");
				if (!TextUtils.isEmpty(processSuffix))
					name.append(processSuffix).append("-");
				// Gives names like superboost-push-yyyy-MM-dd-HH-mm-ss.log, whose last 23
				// characters are what LogFileNameComparator sorts on.
				name.append(fileUniqueDesc).append(fileExtension);
				
				currentFile = new File(outDir, name.toString());
				if (!currentFile.exists()) {
					try {
						currentFile.createNewFile();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				// 记录当前文件名,下次启动时继续使用
				PreferenceStore.putString("shared_key_last_log_filename", name.toString());
				// Pruning runs only when a new file is made, so reusing a file never deletes
				// anything.
				deleteOldFiles(outDir);
			}
			
			
			return currentFile.getAbsolutePath();
		}
		

		/**
		 * 删除旧文件
		 */
		private void deleteOldFiles(File outDir) {
			List<String> files = Arrays.asList(outDir.list());
			if (files.size() > maxFileCount) {
				Collections.sort(files, new LogFileNameComparator());
				// Deletes the size minus maxFileCount oldest names, from index length down to 0;
				// with 7 files, length is 1, indices 1 and 0 go, and 5 remain.
				int length = files.size() - maxFileCount - 1;
				for(int i = length; i >= 0; i--)
					new File(outDir, files.get(i)).delete();
			}
		}
	}
	
}
