package com.welviro.dualspace.vip;

final class DismissRunnable implements Runnable {

    DismissRunnable(PayInAppManager m1) {
        super();
        manager = m1;
    }

    // Runnable
    public final void run() {
        manager.activity.hideVipEntry();
    }

    final PayInAppManager manager;

}
