/*
 * Covers the update dialog, the rating dialog, the feedback screen, the overflow menu and the
 * daily stats report, with a local AppServer wherever a server reply is needed. Navigation is read
 * from Robolectric's record of started activities, and nextStarted reduces each intent to a class
 * name or to a package plus data URI, so store links can be compared with MARKET. Server replies
 * arrive off the main thread, so tests poll with TestDevice.await before checking prefs or what
 * the server received. Any server a test starts is stopped in stopServer after that test.
 */
package com.welviro.dualspace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welviro.dualspace.core.AppPrefs;
import com.welviro.dualspace.feedback.FeedbackActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import server.AppServer;

@RunWith(RobolectricTestRunner.class)
public class DialogsAndFeedbackTest {
    /**
     * Set only by tests that need the server; it stays null otherwise, which stopServer checks.
     */
    AppServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    private static String nextStarted() {
        Intent intent = shadowOf(TestDevice.context()).getNextStartedActivity();
        // Explicit intents are named by their class; implicit ones such as the store link by
        // package and data URI.
        return intent.getComponent() != null ? intent.getComponent().getClassName()
                : intent.getPackage() + " " + intent.getDataString();
    }

    private static final String MARKET = "com.android.vending market://details?id=com.welviro.dualspace";

    @Test
    public void updateDialogOpensTheMarketOrCloses() throws Exception {
        // The server reports newest version 2. The first start only fetches it, and the update
        // dialog appears from the next start on.
        server = TestDevice.startServer(2);
        AppPrefs.setFirstRunShown();
        assertNull(TestDevice.startMain().get().updateDialog);
        // Waits until the background check has stored the newest version in prefs.
        TestDevice.await(new Callable<Boolean>() {
            public Boolean call() {
                return AppPrefs.getNewestVersion() == 2;
            }
        });

        MainActivity activity = TestDevice.startMain().get();
        assertTrue(activity.updateDialog.isShowing());
        assertFalse(TestDevice.shows(activity.mainContent));
        // The primary button opens the store listing and closes the dialog.
        activity.updateDialog.findViewById(R.id.btn_primary).performClick();
        assertEquals(MARKET, nextStarted());
        assertFalse(activity.updateDialog.isShowing());

        activity = TestDevice.startMain().get();
        activity.updateDialog.findViewById(R.id.btn_secondary).performClick();
        assertFalse(activity.updateDialog.isShowing());
        assertTrue(TestDevice.shows(activity.mainContent));

        activity = TestDevice.startMain().get();
        // Only ACTION_UP is sent, and that alone closes the dialog and brings back the grid.
        activity.updateDialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(activity.updateDialog.isShowing());
        assertTrue(TestDevice.shows(activity.mainContent));
    }

    @Test
    public void ratingDialogRatesAtFiveStarsAndAsksForFeedbackBelow() throws Exception {
        // The store package is installed before the rating flow, which ends in a store link.
        TestDevice.installApp("com.android.vending", "Store");
        AppPrefs.setFirstRunShown();
        // Being past the first day makes the rating dialog show at start.
        TestDevice.context().getSharedPreferences("app_prefs", 0).edit()
                .putLong("first_start_time", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(2)).commit();

        MainActivity activity = TestDevice.startMain().get();
        TextView button = (TextView) activity.praiseDialog.findViewById(R.id.btn_five_star);
        ((LinearLayout) activity.praiseDialog.findViewById(R.id.ll_stars)).getChildAt(2).performClick();
        assertEquals("Feedback", button.getText().toString());
        button.performClick();
        assertEquals(FeedbackActivity.class.getName(), nextStarted());

        // Resetting last_praise_time lets the rating dialog show again on the next start.
        TestDevice.context().getSharedPreferences("app_prefs", 0).edit().putLong("last_praise_time", 0).commit();
        activity = TestDevice.startMain().get();
        button = (TextView) activity.praiseDialog.findViewById(R.id.btn_five_star);
        // Without a star tap the button reads Submit and leads to the store listing.
        assertEquals("Submit", button.getText().toString());
        button.performClick();
        assertEquals(MARKET, nextStarted());

        TestDevice.context().getSharedPreferences("app_prefs", 0).edit().putLong("last_praise_time", 0).commit();
        // After a Submit, even a reset last_praise_time brings no rating dialog back.
        assertNull(TestDevice.startMain().get().praiseDialog);
    }

    @Test
    public void feedbackRefusesEmptyTextAndSendsWrittenText() throws Exception {
        server = TestDevice.startServer(1);
        FeedbackActivity activity = Robolectric.setupActivity(FeedbackActivity.class);
        activity.findViewById(R.id.btn_send).performClick();
        // Sending with no text shows the feedback_empty toast and keeps the screen open.
        assertEquals(activity.getString(R.string.feedback_empty), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        ((EditText) activity.findViewById(R.id.et_feedback)).setText("More apps per page");
        activity.findViewById(R.id.btn_send).performClick();
        assertTrue(activity.isFinishing());
        TestDevice.await(new Callable<Boolean>() {
            public Boolean call() {
                return !server.feedback.isEmpty();
            }
        });
        // The server keeps each request body; the typed text appears in it under the JSON key
        // content.
        assertTrue(server.feedback.get(0).contains("\"content\":\"More apps per page\""));
    }

    @Test
    public void moreMenuOpensFeedbackAndTheMarket() {
        AppPrefs.setFirstRunShown();
        MainActivity activity = TestDevice.startMain().get();
        for (String expected : new String[] {FeedbackActivity.class.getName(), MARKET}) {
            activity.findViewById(R.id.dots_more).performClick();
            ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(
                    expected == MARKET ? MoreClickListener.RATE : MoreClickListener.FEEDBACK, 0);
            assertEquals(expected, nextStarted());
        }
    }

    @Test
    public void startsSendOneStatsReportADay() throws Exception {
        server = TestDevice.startServer(1);
        AppPrefs.setFirstRunShown();
        // Two starts in a row must produce only one stats report.
        TestDevice.startMain();
        TestDevice.startMain();
        TestDevice.await(new Callable<Boolean>() {
            public Boolean call() {
                return !server.stats.isEmpty();
            }
        });
        // The extra wait gives a second report time to arrive before the count is checked.
        Thread.sleep(300);
        assertEquals(1, server.stats.size());
        // No apps are chosen in this test, so the report counts 0 apps.
        assertTrue(server.stats.get(0).contains("\"apps\":0"));
    }
}
