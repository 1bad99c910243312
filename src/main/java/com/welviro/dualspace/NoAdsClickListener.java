/*
 * Click listener for the no-ads icon: it logs the click, then opens the VIP purchase dialog
 * through the activity.
 */
package com.welviro.dualspace;

import android.view.View;

import com.welviro.dualspace.util.analytics.Analytics;

final class NoAdsClickListener implements View.OnClickListener {

    final MainActivity activity;

    NoAdsClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        Analytics.getInstance().logEvent("vip_no_ads", "no_ads_icon_click", false);
        activity.showVipDialog();
    }
}
