/*
 * Tells whether a package is installed by asking the PackageManager for its info and treating
 * NameNotFoundException as absent.
 */
package com.talrobex.framework.utils;

import android.content.pm.PackageManager;

/**
 * 应用包相关操作
 */
public final class PackageUtils {

	public static boolean isInstalled(String packageName) {
		try {
			AppContext.getContext().getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
