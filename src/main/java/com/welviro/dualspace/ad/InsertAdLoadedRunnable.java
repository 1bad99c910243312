/*
 * Callback passed to InterstitialAd.loadAd that hands the activity and loaded ad back to
 * AdManager.onInsertAdLoaded, which clears the requesting flag and tries to show the ad.
 */
package com.welviro.dualspace.ad;

import android.app.Activity;

import com.google.android.gms.ads.InterstitialAd;

/**
 * Tells the AdManager that an insert ad has loaded.
 */
final class InsertAdLoadedRunnable implements Runnable {
    final AdManager manager;
    final Activity activity;
    final InterstitialAd ad;

    InsertAdLoadedRunnable(AdManager manager, Activity activity, InterstitialAd ad) {
        this.manager = manager;
        this.activity = activity;
        this.ad = ad;
    }

    @Override
    public final void run() {
        manager.onInsertAdLoaded(activity, ad);
    }
}
