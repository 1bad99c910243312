package com.talrobex.framework.utils;

import android.content.Context;

/**
 * Holds the application context, set once by the application class.
 */
public final class AppContext {
	/**
	 * Null until SuperBoostApplication.onCreate sets it. Every helper that reads it needs it set
	 * first.
	 */
	private static Context context;

	public static Context getContext() {
		return context;
	}

	public static void setContext(Context appContext) {
		context = appContext;
	}
}
