package com.talrobex.framework.utils.log;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 日志文件写入器<br />
 * One background thread runs the write tasks, so entries reach the file in the order they were
 * logged.
 */
public final class LogWriter {
	private static final ExecutorService executor = Executors.newSingleThreadExecutor();

	public static File getFile(String path) {
		// Only builds the File object; nothing is created on disk.
		return new File(path);
	}

	public static void write(String path, String content) {
		// Without a path (no log directory) there is nowhere to write.
		if (path == null)
			return;
		// Returns at once. The write runs later on the single writer thread.
		executor.execute(new FileWriteTask(path, content));
	}
}
