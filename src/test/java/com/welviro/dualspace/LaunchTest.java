/*
 * Checks launching chosen apps from the main grid with Mail and Chat installed and chosen. A tap
 * starts the app's package and shows the starting tip with an animated circle. A tap on an app
 * that has since been uninstalled starts nothing and explains why in a toast. After a launch, a
 * resume broadcast for the pending app shows the launch ad and finishes the activity, and the
 * screen-on broadcast finishes it too. tap reduces the next started activity to its package name,
 * or null when nothing started.
 */
package com.welviro.dualspace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;

import com.welviro.dualspace.core.AppPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    MainActivity activity;
    GridView page;

    @Before
    public void startWithTwoApps() throws Exception {
        TestDevice.installApps(true, "Mail", "Chat");
        activity = TestDevice.startMain().get();
        // The pager's first child is the grid's first page.
        page = (GridView) activity.viewPager.getChildAt(0);
    }

    private String tap(int position) {
        page.performItemClick(page.getChildAt(position), position, position);
        Intent started = shadowOf(TestDevice.context()).getNextStartedActivity();
        return started == null ? null : started.getComponent().getPackageName();
    }

    @Test
    public void tappingACellStartsItsAppOrSaysWhyNot() {
        assertEquals("com.example.mail", tap(0));
        assertEquals("Starting Mail…", activity.openTipsText.getText().toString());
        assertTrue(TestDevice.shows(activity.openTipsLayout));
        assertNotNull(activity.circleImage.getAnimation());
        assertEquals("com.example.chat", tap(1));

        TestDevice.uninstall("com.example.chat");
        // Chat's cell is still on the grid after the uninstall, but tapping it starts nothing and
        // hides the tip.
        assertEquals(null, tap(1));
        assertFalse(TestDevice.shows(activity.openTipsLayout));
        assertEquals("Chat could not be started", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void resumeBroadcastShowsTheLaunchAdOnlyForThePendingApp() {
        tap(0);
        activity.sendBroadcast(new Intent(MainActivity.dualAppOnResumeAction).putExtra("pkg_name", "com.example.chat"));
        TestDevice.idle();
        assertFalse(activity.isFinishing());
        // A resume broadcast naming another package leaves the activity open and stamps no
        // launch-ad time.
        assertEquals(0, AppPrefs.getLastLaunchAdTime());

        tap(0);
        activity.sendBroadcast(new Intent(MainActivity.dualAppOnResumeAction).putExtra("pkg_name", "com.example.mail"));
        TestDevice.idle();
        assertTrue(activity.isFinishing());
        assertTrue(AppPrefs.getLastLaunchAdTime() > 0);
    }

    @Test
    public void screenOnBroadcastClosesAndResumeHidesTheTip() {
        tap(0);
        // Calling onResume after a launch hides the starting tip.
        activity.onResume();
        assertFalse(TestDevice.shows(activity.openTipsLayout));
        activity.sendBroadcast(new Intent(MainActivity.bgScreenOnInsertAction));
        TestDevice.idle();
        assertTrue(activity.isFinishing());
    }
}
