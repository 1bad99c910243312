package com.welviro.dualspace.ad;

import android.app.Activity;

import com.google.android.gms.ads.InterstitialAd;
import com.welviro.dualspace.core.AppPrefs;

/**
 * Loads and shows the insert ads and hands out the banner ad.
 */
public final class AdManager {
    private static AdManager instance;
    /**
     * Static. It is set when a load starts and cleared only when a load finishes.
     */
    private static boolean requesting;

    /** An insert ad that has loaded and not shown yet. */
    private InterstitialAd loadedAd;

    public static synchronized AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    /**
     * True while an insert ad is loading.
     */
    public static boolean isRequesting() {
        return requesting;
    }

    public final void loadInsertAd(Activity activity) {
        requesting = true;
        InterstitialAd ad = new InterstitialAd();
        // The activity rides along, so the ad can show on the screen that asked for it.
        ad.loadAd(new InsertAdLoadedRunnable(this, activity, ad));
    }

    final void onInsertAdLoaded(Activity activity, InterstitialAd ad) {
        requesting = false;
        loadedAd = ad;
        showLoadedAd(activity);
    }

    /**
     * Shows a loaded insert ad and stamps the time, unless a dialog is up or the screen is
     * closing; then it waits for {@link #onResume}.
     */
    private void showLoadedAd(Activity activity) {
        if (loadedAd == null || AppPrefs.isDialogShown() || activity.isFinishing()) {
            return;
        }
        loadedAd.show(activity);
        // Cleared after showing, so each loaded ad shows at most once.
        loadedAd = null;
        AppPrefs.updateInsertAdTime();
    }

    public final void onResume(Activity activity) {
        showLoadedAd(activity);
    }

    /**
     * Shows the launch ad and stamps its time.
     */
    public final void showInsertAd(Activity activity) {
        // Unlike the insert ad, this shows without waiting for a load and without the dialog
        // check.
        new InterstitialAd().show(activity);
        AppPrefs.updateLaunchAdTime();
    }

    public final AdHolder getBannerAd() {
        // A new holder on each call, whose type follows the current banner_type setting.
        return new AdHolder(AppPrefs.getBannerType());
    }
}
