/*
 * Holds one installed app's ApplicationInfo together with its label and icon, both read once from
 * the PackageManager when the item is built.
 */
package com.welviro.dualspace.dualspace.model;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

/**
 * An app on the device, with its label and icon.
 */
public final class AppItem {
    public final String name;
    public final ApplicationInfo info;
    public final Drawable icon;

    public AppItem(PackageManager pm, ApplicationInfo info) {
        this.name = pm.getApplicationLabel(info).toString();
        this.info = info;
        this.icon = pm.getApplicationIcon(info);
    }
}
