/*
 * Run on the UI thread to hide the VIP entry on the manager's activity.
 */
package com.welviro.dualspace.vip;

final class DismissRunnable implements Runnable {

    DismissRunnable(PayInAppManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        manager.activity.hideVipEntry();
    }

    final PayInAppManager manager;

}
