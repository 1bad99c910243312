/*
 * Orders log file names by their last 23 characters, the timestamp and extension that
 * RotatingLogFileProvider writes.
 */
package com.talrobex.framework.utils.log;

import java.util.Comparator;

/**
 * 按文件名末尾的时间部分比较日志文件名
 *
 */
final class LogFileNameComparator implements Comparator<String> {
	@Override
	public final int compare(String str1, String str2) {
		int strLength = 23;
		// A name shorter than that makes the result 1, whatever the other name is.
		if (str1.length() < strLength || str2.length() < strLength)
			return 1;
		return str1.substring(str1.length() - strLength).compareTo(
				str2.substring(str2.length() - strLength));
	}
}
