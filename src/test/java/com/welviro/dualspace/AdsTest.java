/*
 * Checks when ads appear on the main screen. During the first day neither the insert ad nor the
 * banner shows. After it, one start shows the insert ad and stamps its time without a banner, and
 * a later start inside the interval shows a banner instead. A stored banner_type chooses which
 * banner view is filled. No insert ad is requested while the welcome dialog is up. The launch ad,
 * which finishes the activity, shows on only the first of two launches. The first day is skipped
 * by back-dating first_start_time in the app_prefs file.
 */
package com.welviro.dualspace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.welviro.dualspace.core.AppPrefs;
import com.welviro.dualspace.ui.ActionDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * Back-dates the first start by two days, which puts the install past its first day.
     */
    private static void pastFirstDay() {
        TestDevice.context().getSharedPreferences("app_prefs", 0).edit()
                .putLong("first_start_time", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(2)).commit();
    }

    private static boolean insertAdShows() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Any showing latest dialog that is not an ActionDialog counts as the insert ad.
        return dialog != null && dialog.isShowing() && !(dialog instanceof ActionDialog);
    }

    @Test
    public void insertAdAndBannerShowOnlyPastTheFirstDayAndOncePerInterval() {
        AppPrefs.setFirstRunShown();
        ActivityController<MainActivity> controller = TestDevice.startMain();
        assertFalse(insertAdShows());
        assertEquals("", controller.get().mainAdBanner.getText().toString());
        controller.pause().stop().destroy();

        pastFirstDay();
        MainActivity activity = TestDevice.startMain().get();
        assertTrue(insertAdShows());
        long stamped = AppPrefs.getLastInsertAdTime();
        assertTrue(stamped > 0);
        // No banner is loaded while the insert ad is requested.
        assertEquals("", activity.mainAdBanner.getText().toString());
        // Clears the recorded dialogs so the next check sees only what the following start opens.
        ShadowDialog.reset();

        activity = TestDevice.startMain().get();
        assertFalse(insertAdShows());
        // An unchanged stamp shows the second start, inside the interval, requested no new insert
        // ad.
        assertEquals(stamped, AppPrefs.getLastInsertAdTime());
        assertEquals("Ad", activity.mainAdBanner.getText().toString());
        assertEquals("", activity.appnextBanner.getText().toString());

        // banner_type 3 moves the banner from mainAdBanner to appnextBanner on the next start.
        TestDevice.context().getSharedPreferences("app_prefs", 0).edit().putInt("banner_type", 3).commit();
        activity = TestDevice.startMain().get();
        assertEquals("", activity.mainAdBanner.getText().toString());
        assertEquals("Ad", activity.appnextBanner.getText().toString());
    }

    @Test
    public void noInsertAdOverADialog() {
        pastFirstDay();
        MainActivity activity = TestDevice.startMain().get();
        assertTrue(activity.firstRunDialog.isShowing());
        // First run is not marked here, so the welcome dialog is up; a zero stamp proves no insert
        // ad was requested.
        assertEquals(0, AppPrefs.getLastInsertAdTime());
    }

    @Test
    public void launchAdShowsOncePerInterval() throws Exception {
        TestDevice.installApps(true, "Mail");
        for (int i = 0; i < 2; i++) {
            MainActivity activity = TestDevice.startMain().get();
            GridView page = (GridView) activity.viewPager.getChildAt(0);
            page.performItemClick(page.getChildAt(0), 0, 0);
            activity.sendBroadcast(new Intent(MainActivity.dualAppOnResumeAction).putExtra("pkg_name", "com.example.mail"));
            TestDevice.idle();
            // Only the first pass finishes the activity with the launch ad; the second falls
            // inside the interval.
            assertEquals(i == 0, activity.isFinishing());
        }
    }
}
