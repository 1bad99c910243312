/*
 * Keeps the user's chosen apps in memory and as comma-joined package names in AppPrefs. install
 * and remove change the list, save it, then post a snapshot to the main thread, where
 * ListUpdatedRunnable calls notifyListeners; after an install listeners are also told to dismiss
 * the install dialog. stopRefresh cancels snapshots not yet delivered.
 */
package com.welviro.dualspace.core;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.talrobex.framework.utils.AppContext;
import com.welviro.dualspace.dualspace.model.AppItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The apps the user chose, kept by package name in {@link AppPrefs}. Changes reach every
 * {@link AppListListener} on the main thread.
 */
public final class AppListManager {

    /**
     * Gets each new list on the main thread; dismissInstallDialog follows only an install.
     */
    public interface AppListListener {
        void onAppListUpdated(List list);

        void dismissInstallDialog();
    }

    private static AppListManager instance;

    private final List<AppItem> apps = new ArrayList<AppItem>();
    private final List<AppListListener> listeners = new ArrayList<AppListListener>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Reads the chosen apps back, dropping those no longer installed.
     */
    private AppListManager() {
        PackageManager pm = AppContext.getContext().getPackageManager();
        // An empty setting splits into no names, so a first run starts with an empty list.
        for (String packageName : TextUtils.split(AppPrefs.getChosenApps(), ",")) {
            try {
                // Packages no longer installed are skipped here but stay in the saved string until
                // the next persist.
                apps.add(new AppItem(pm, pm.getApplicationInfo(packageName, 0)));
            } catch (PackageManager.NameNotFoundException e) {
                // 已卸载
            }
        }
    }

    public static synchronized AppListManager getInstance() {
        if (instance == null) {
            instance = new AppListManager();
        }
        return instance;
    }

    public final List<AppItem> getApps() {
        return new ArrayList<AppItem>(apps);
    }

    /**
     * Launchable apps on the device, other than this one and those already chosen.
     */
    public final List<AppItem> getInstallableApps() {
        Context context = AppContext.getContext();
        PackageManager pm = context.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        List<String> taken = packageNames();
        // The own package counts as taken, so this app is never offered.
        taken.add(context.getPackageName());
        List<AppItem> result = new ArrayList<AppItem>();
        for (ResolveInfo info : pm.queryIntentActivities(intent, 0)) {
            if (!taken.contains(info.activityInfo.packageName)) {
                // Marking the package taken keeps an app with two launcher activities from
                // appearing twice.
                taken.add(info.activityInfo.packageName);
                result.add(new AppItem(pm, info.activityInfo.applicationInfo));
            }
        }
        return result;
    }

    public final void install(AppItem item) {
        // No duplicate check: adding an already chosen app again keeps both entries.
        apps.add(item);
        update(true);
    }

    public final void remove(AppItem item) {
        apps.remove(item);
        update(false);
    }

    /**
     * The snapshot is copied now, so a later change does not alter what this post delivers.
     */
    private void update(boolean installed) {
        persist();
        handler.post(new ListUpdatedRunnable(this, getApps(), installed));
    }

    final void notifyListeners(List<AppItem> list, boolean installed) {
        // Iterates a copy so a listener may register or unregister during the callback.
        for (AppListListener listener : new ArrayList<AppListListener>(listeners)) {
            listener.onAppListUpdated(list);
            if (installed) {
                listener.dismissInstallDialog();
            }
        }
    }

    /**
     * Drops the updates not yet delivered, so none reaches a paused screen.
     */
    public final void stopRefresh() {
        // Only delivery is cancelled; the changes stay saved in AppPrefs.
        handler.removeCallbacksAndMessages(null);
    }

    public final void persist() {
        AppPrefs.setChosenApps(TextUtils.join(",", packageNames()));
    }

    private List<String> packageNames() {
        List<String> names = new ArrayList<String>();
        for (AppItem item : apps) {
            names.add(item.info.packageName);
        }
        return names;
    }

    public final void addListener(AppListListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public final void removeListener(AppListListener listener) {
        listeners.remove(listener);
    }
}
