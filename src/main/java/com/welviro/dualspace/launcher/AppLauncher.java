package com.welviro.dualspace.launcher;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import com.talrobex.framework.utils.AppContext;
import com.talrobex.framework.utils.log.Logger;

/**
 * Starts a chosen app. The virtual space that runs a second copy of an app is not part of this
 * code: in its place the package's own launch intent is started.
 */
public final class AppLauncher {

    public interface Callback {
        void onLaunchResult(String packageName, boolean success);
    }

    /**
     * One instance is created when the class loads.
     */
    private static final AppLauncher instance = new AppLauncher();

    public static AppLauncher getInstance() {
        return instance;
    }

    public final void launch(String packageName, Callback callback) {
        Context context = AppContext.getContext();
        // This is null when the package has no launch activity or is not installed.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        boolean success = false;
        if (intent != null) {
            // The activity is started from the application context rather than an activity, hence
            // NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
                success = true;
            } catch (ActivityNotFoundException e) {
                Logger.warn("AppLauncher", "cannot start " + packageName, e);
            }
        }
        // The callback is always called exactly once, and it must not be null. It gets false when
        // there is no intent or the start failed.
        callback.onLaunchResult(packageName, success);
    }
}
