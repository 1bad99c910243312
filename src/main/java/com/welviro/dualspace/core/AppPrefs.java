/*
 * Stores the app's flags, counters, chosen-app list and timestamps in the private app_prefs file,
 * opened through AppContext on every call, so nothing here works before the application sets that
 * context. Times are wall-clock milliseconds from System.currentTimeMillis, with 0 meaning never
 * stamped. Writes use apply, so a following read sees the value at once while the disk write
 * happens later.
 */
package com.welviro.dualspace.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.talrobex.framework.utils.AppContext;
import com.welviro.dualspace.ad.AdPlacement;

import java.util.concurrent.TimeUnit;

/**
 * The app's settings and state, kept in SharedPreferences. Settings that no code writes return
 * their defaults.
 */
public final class AppPrefs {
    /**
     * One file serves every accessor, so keys must stay distinct across them.
     */
    private static SharedPreferences prefs() {
        return AppContext.getContext().getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    private static boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    private static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    /**
     * Missing keys read 0, which isNewUser takes as no first start yet.
     */
    private static long getLong(String key) {
        return prefs().getLong(key, 0);
    }

    private static void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    private static void stamp(String key) {
        putLong(key, System.currentTimeMillis());
    }

    /**
     * True in the first 24 hours after the first start, which is stamped on the first call.
     */
    public static boolean isNewUser() {
        // With the first start at T, a call at T plus 23 hours returns true and at T plus 25 hours
        // false.
        long firstStart = getLong("first_start_time");
        if (firstStart == 0) {
            stamp("first_start_time");
            return true;
        }
        // A clock set back before the stamp gives a negative difference, so the user counts as new
        // again.
        return System.currentTimeMillis() - firstStart < TimeUnit.DAYS.toMillis(1);
    }

    public static boolean isFirstRunShown() {
        return getBoolean("first_run_shown", false);
    }

    /**
     * One-way: no method here clears first_run_shown.
     */
    public static void setFirstRunShown() {
        putBoolean("first_run_shown", true);
    }

    /**
     * AdManager holds back a loaded insert ad while this is true.
     */
    public static boolean isDialogShown() {
        return getBoolean("dialog_shown", false);
    }

    public static void setDialogShown(boolean shown) {
        putBoolean("dialog_shown", shown);
    }

    /**
     * Comma-joined package names; empty when none were ever saved.
     */
    public static String getChosenApps() {
        return prefs().getString("chosen_apps", "");
    }

    public static void setChosenApps(String packageNames) {
        prefs().edit().putString("chosen_apps", packageNames).apply();
    }

    public static void onAppLaunch() {
        // Reads the current count and writes it plus one, so the first launch stores 1.
        prefs().edit().putInt("launch_count", getLaunchCount() + 1).apply();
    }

    public static int getLaunchCount() {
        return prefs().getInt("launch_count", 0);
    }

    public static long getLastStatsTime() {
        return getLong("last_stats_time");
    }

    public static void updateStatsTime() {
        stamp("last_stats_time");
    }

    public static int getNewestVersion() {
        return prefs().getInt("newest_version", 0);
    }

    public static void setNewestVersion(int versionCode) {
        prefs().edit().putInt("newest_version", versionCode).apply();
    }

    public static void onUpdateDialogShown() {
        stamp("last_update_dialog_time");
    }

    /**
     * Praise prompts default to enabled, with a 3-day interval.
     */
    public static boolean isPraiseEnabled() {
        return getBoolean("praise_enabled", true);
    }

    public static int getPraiseIntervalDays() {
        return prefs().getInt("praise_interval_days", 3);
    }

    public static long getLastPraiseTime() {
        return getLong("last_praise_time");
    }

    public static void updatePraiseTime() {
        stamp("last_praise_time");
    }

    public static boolean isPraised() {
        return getBoolean("praised", false);
    }

    public static void setPraised() {
        putBoolean("praised", true);
    }

    public static boolean isInsertAdEnabled() {
        return getBoolean("insert_ad_enabled", true);
    }

    public static boolean isLaunchAdEnabled() {
        return getBoolean("launch_ad_enabled", true);
    }

    public static boolean isBannerEnabled() {
        return getBoolean("banner_enabled", true);
    }

    /**
     * 2 is the Google banner, 3 the Appnext one.
     */
    public static int getBannerType() {
        return prefs().getInt("banner_type", 2);
    }

    public static int getInsertAdInterval(AdPlacement placement) {
        // The key ends with the enum constant's name, so MAIN reads insert_ad_interval_MAIN,
        // defaulting to 30.
        return prefs().getInt("insert_ad_interval_" + placement, 30);
    }

    public static int getLaunchAdInterval(AdPlacement placement) {
        // Same scheme under launch_ad_interval_, also 30 by default.
        return prefs().getInt("launch_ad_interval_" + placement, 30);
    }

    public static long getLastInsertAdTime() {
        return getLong("last_insert_ad_time");
    }

    /**
     * Stamped each time AdManager shows a loaded insert ad.
     */
    public static void updateInsertAdTime() {
        stamp("last_insert_ad_time");
    }

    public static long getLastLaunchAdTime() {
        return getLong("last_launch_ad_time");
    }

    /**
     * Stamped by AdManager.showInsertAd.
     */
    public static void updateLaunchAdTime() {
        stamp("last_launch_ad_time");
    }

    public static boolean isVip() {
        return getBoolean("vip", false);
    }

    public static void setVip(boolean vip) {
        putBoolean("vip", vip);
    }

    public static void setShowVipDialog(boolean show) {
        putBoolean("show_vip_dialog", show);
    }

    public static int getBillingState() {
        return prefs().getInt("billing_state", 0);
    }

    /**
     * Each number gets its own key, so flag 5 is stored as flag_5.
     */
    public static void setValue(int flag, boolean value) {
        putBoolean("flag_" + flag, value);
    }
}
