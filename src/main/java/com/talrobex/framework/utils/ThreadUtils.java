package com.talrobex.framework.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * 线程相关操作
 */
public final class ThreadUtils {
	private static final Handler mainHandler = new Handler(Looper.getMainLooper());

	/**
	 * Posts the task to the main looper, whichever thread calls.
	 */
	public static void runOnUiThread(Runnable task) {
		// This always queues the task, even from the main thread, so it never runs inline.
		mainHandler.post(task);
	}
}
