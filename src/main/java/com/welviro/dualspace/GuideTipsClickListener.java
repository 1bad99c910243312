/*
 * On a tap, hides the add-app guide and opens the install dialog, reaching the activity through
 * the GuideLayoutRunnable it holds.
 */
package com.welviro.dualspace;

import android.view.View;

/**
 * Hides the add-app guide and opens the install dialog.
 */
final class GuideTipsClickListener implements View.OnClickListener {
    final GuideLayoutRunnable runnable;

    GuideTipsClickListener(GuideLayoutRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public final void onClick(View v) {
        runnable.activity.addFlagGuideTips.setVisibility(View.GONE);
        MainActivity.showInstallDialog(runnable.activity);
    }
}
