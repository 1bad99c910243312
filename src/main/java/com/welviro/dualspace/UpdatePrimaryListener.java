package com.welviro.dualspace;

import android.view.View;

import com.welviro.dualspace.util.analytics.Analytics;

/**
 * Update: opens this app in the market and closes the update dialog.
 */
final class UpdatePrimaryListener implements View.OnClickListener {
    final MainActivity activity;

    UpdatePrimaryListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Analytics.getInstance().logEvent("update_dlg", "update", false);
        // Logged first, then the market opens before the dialog closes.
        MainActivity.openMarket(activity);
        MainActivity.closeUpdateDialog(activity);
    }
}
