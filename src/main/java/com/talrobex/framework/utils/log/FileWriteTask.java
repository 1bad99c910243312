/*
 * Runnable that appends one string as a line to the file LogWriter.getFile returns for the stored
 * path.
 */
package com.talrobex.framework.utils.log;

import com.talrobex.framework.utils.IoUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;

/**
 * 写入日志文件的任务
 */
final class FileWriteTask implements Runnable {
	/** 文件路径 */
    final String filePath;
    /** 写入的内容 */
    final String content;

    /**
     * 写入日志文件的任务
     * @param filePath 文件路径
     * @param content 写入的内容
     */
    FileWriteTask(String filePath, String content) {
        this.filePath = filePath;
        this.content = content;
    }

    @Override
    public final void run() {
		PrintWriter out = null;
		
		File f = LogWriter.getFile(filePath);
		try {
			// The true flag opens the file in append mode, so earlier log lines are kept.
			out = new PrintWriter(new BufferedWriter(new FileWriter(f, true)));
			out.println(content);
			out.flush();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Runs even after a failure; out is still null if opening the file failed.
			IoUtils.closeQuietly(out);
		}
    }
}
