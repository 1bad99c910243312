/*
 * Wraps the banner network type and starts an ad load into either a Google AdView or an Appnext
 * BannerView, one bind overload per view class.
 */
package com.welviro.dualspace.ad;

import com.appnext.banners.BannerView;
import com.google.android.gms.ads.AdView;

/**
 * A banner ad of one network: type 2 Google, 3 Appnext.
 */
public final class AdHolder {
    private final int type;

    AdHolder(int type) {
        this.type = type;
    }

    public final int getType() {
        return type;
    }

    public final void bind(AdView view) {
        view.loadAd();
    }

    public final void bind(BannerView view) {
        view.loadAd();
    }
}
