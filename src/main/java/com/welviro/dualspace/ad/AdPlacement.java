package com.welviro.dualspace.ad;

/**
 * Where an ad shows; each placement has its own intervals in AppPrefs.
 */
public enum AdPlacement {
    /**
     * The name is part of AppPrefs keys, e.g. insert_ad_interval_MAIN, so renaming it loses the
     * stored intervals.
     */
    MAIN
}
