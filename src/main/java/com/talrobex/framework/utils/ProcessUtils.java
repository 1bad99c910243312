package com.talrobex.framework.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

/**
 * 进程相关操作
 */
public final class ProcessUtils {

	/**
	 * The name of this process, or null when the system does not list it.
	 */
	public static String getProcessName() {
		ActivityManager am = (ActivityManager) AppContext.getContext()
				.getSystemService(Context.ACTIVITY_SERVICE);
		// getRunningAppProcesses may return null, so it is checked before the loop.
		if (am == null || am.getRunningAppProcesses() == null)
			return null;
		for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
			// Matching on pid picks this process out from the app's other processes.
			if (info.pid == Process.myPid())
				return info.processName;
		}
		return null;
	}
}
