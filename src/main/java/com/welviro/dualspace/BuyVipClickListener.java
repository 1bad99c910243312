/*
 * Handles the buy button of the VIP dialog: logs the click, asks PayInAppManager to start the
 * purchase from the activity, then dismisses the dialog.
 */
package com.welviro.dualspace;

import android.view.View;

import com.welviro.dualspace.util.analytics.Analytics;
import com.welviro.dualspace.vip.BuyVipDialog;
import com.welviro.dualspace.vip.PayInAppManager;

/**
 * Buy: starts the no-ads purchase and closes the dialog.
 */
final class BuyVipClickListener implements View.OnClickListener {
    final MainActivity activity;
    final BuyVipDialog dialog;

    BuyVipClickListener(MainActivity activity, BuyVipDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        Analytics.getInstance().logEvent("vip_no_ads", "vip_buy_click", false);
        PayInAppManager.getInstance().launchPurchase(activity);
        // Dismissed only after the purchase is launched, so the dialog stays up if launchPurchase
        // throws.
        dialog.dismiss();
    }
}
