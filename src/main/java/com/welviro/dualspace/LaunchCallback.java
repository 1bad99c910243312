/*
 * Receives the outcome of starting an app through AppLauncher: on failure it hides the starting
 * tip and toasts launch_failed with the item's name, and success is left alone.
 */
package com.welviro.dualspace;

import android.widget.Toast;

import com.welviro.dualspace.dualspace.model.AppItem;
import com.welviro.dualspace.launcher.AppLauncher;

/**
 * When an app could not be started, hides the starting tip and says so.
 */
final class LaunchCallback implements AppLauncher.Callback {
    final MainActivity activity;
    final AppItem item;

    LaunchCallback(MainActivity activity, AppItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public final void onLaunchResult(String packageName, boolean success) {
        if (!success) {
            activity.hideOpenTips();
            // The item's name fills the format argument of the launch_failed string.
            Toast.makeText(activity, activity.getString(R.string.launch_failed, item.name),
                    Toast.LENGTH_SHORT).show();
        }
    }
}
