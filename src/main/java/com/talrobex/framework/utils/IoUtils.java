/*
 * Closes any Closeable, ignoring null and swallowing an IOException thrown by close.
 */
package com.talrobex.framework.utils;

import java.io.Closeable;
import java.io.IOException;

/**
 * IO相关操作
 */
public final class IoUtils {

	public static void closeQuietly(Closeable closeable) {
		if (closeable == null)
			return;
		try {
			closeable.close();
		} catch (IOException e) {
			// 关闭失败时忽略
		}
	}
}
