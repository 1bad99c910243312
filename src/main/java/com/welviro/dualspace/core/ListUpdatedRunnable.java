package com.welviro.dualspace.core;

import com.welviro.dualspace.dualspace.model.AppItem;

import java.util.List;

/**
 * Delivers one change of the app list to the listeners on the main thread.
 */
final class ListUpdatedRunnable implements Runnable {
    final AppListManager manager;
    final List<AppItem> list;
    final boolean installed;

    ListUpdatedRunnable(AppListManager manager, List<AppItem> list, boolean installed) {
        this.manager = manager;
        // The snapshot taken when the update was posted, not the live list.
        this.list = list;
        this.installed = installed;
    }

    @Override
    public final void run() {
        // Runs on the main looper, so listeners are called on the main thread.
        manager.notifyListeners(list, installed);
    }
}
