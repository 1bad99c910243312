/*
 * Handles the VIP dialog's close button: it turns off the stored flag for showing the dialog, logs
 * an analytics event, then dismisses the dialog.
 */
package com.welviro.dualspace.vip;

import android.view.View;

import com.welviro.dualspace.core.AppPrefs;
import com.welviro.dualspace.util.analytics.Analytics;

final class CloseClickListener implements View.OnClickListener {
    final BuyVipDialog dialog;
    CloseClickListener(BuyVipDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        AppPrefs.setShowVipDialog(false);
        Analytics.getInstance().logEvent("vip_no_ads", "vip_view_close", false);
        dialog.dismiss();
    }
}
