/*
 * Keeps the library's string settings in the private framework_prefs file, opened through
 * AppContext on each call.
 */
package com.talrobex.framework.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The library's own settings, kept in SharedPreferences.
 */
public final class PreferenceStore {

	private static SharedPreferences prefs() {
		return AppContext.getContext().getSharedPreferences("framework_prefs", Context.MODE_PRIVATE);
	}

	public static String getString(String key, String defValue) {
		return prefs().getString(key, defValue);
	}

	public static void putString(String key, String value) {
		// apply writes to disk later, but a following getString already sees the new value.
		prefs().edit().putString(key, value).apply();
	}
}
