package com.welviro.dualspace;

import android.app.Dialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.AppServer;

/**
 * Starts the app in its host (mvn -B test -Dtest=StartApp): a device with a few launchable apps,
 * the server replacement up, MainActivity run from its launcher intent; prints what the screen
 * shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        TestDevice.installApps(false, "Mail", "Chat", "Maps");
        AppServer server = TestDevice.startServer(1);
        try {
            MainActivity activity = TestDevice.startMain().get();
            // The sleep lets the server's replies arrive in the background, and idle runs their
            // callbacks before printing.
            Thread.sleep(500);
            TestDevice.idle();
            print("Started", activity);
            activity.firstRunDialog.findViewById(R.id.btn_primary).performClick();
            TestDevice.idle();
            activity.addFlagGuideTips.performClick();
            print("Tapped Start on the welcome dialog, then the add guide", activity);
        } finally {
            server.stop();
        }
    }

    private static void print(String step, MainActivity activity) {
        // The latest dialog may already be closed, hence the isShowing check.
        Dialog dialog = ShadowDialog.getLatestDialog();
        System.out.println("== " + step);
        System.out.println("Grid shown: " + TestDevice.shows(activity.mainContent)
                + (TestDevice.shows(activity.mainContent) ? ", cells " + TestDevice.labels(activity) : ""));
        System.out.println("Dialog up: " + (dialog != null && dialog.isShowing() ? dialog.getClass().getSimpleName() : "none"));
        System.out.println("No-ads icon shown: " + TestDevice.shows(activity.notAdImage));
    }
}
