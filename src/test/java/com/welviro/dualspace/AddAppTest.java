/*
 * Drives the add-app flow end to end. A new user with three installed but unchosen apps sees the
 * welcome dialog, dismisses it to reveal the grid and the add guide, picks one app from the
 * install dialog, and that choice is still there after a fresh start. A second test checks that
 * Back during an add closes the dialog and shows the adding tip, and the grid gains the app once
 * the looper runs. Each start goes through TestDevice.startMain, which clears the in-memory
 * singletons first, so persisted prefs are the only state carried from one start to the next.
 */
package com.welviro.dualspace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.welviro.dualspace.core.AppPrefs;
import com.welviro.dualspace.dualspace.model.AppItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AddAppTest {

    @Test
    public void newUserAddsAnAppThroughTheWelcomeAndTheGuide() throws Exception {
        // Passing false leaves first run unmarked and no apps chosen, so the welcome dialog must
        // appear.
        TestDevice.installApps(false, "Mail", "Chat", "Maps");
        ActivityController<MainActivity> controller = TestDevice.startMain();
        MainActivity activity = controller.get();
        assertTrue(activity.firstRunDialog.isShowing());
        assertFalse(TestDevice.shows(activity.mainContent));

        activity.firstRunDialog.findViewById(R.id.btn_primary).performClick();
        // Runs posted main-looper work before the dialog and grid visibility are checked.
        TestDevice.idle();
        assertFalse(activity.firstRunDialog.isShowing());
        assertTrue(TestDevice.shows(activity.mainContent));
        assertTrue(TestDevice.shows(activity.addFlagGuideTips));

        activity.addFlagGuideTips.performClick();
        assertFalse(TestDevice.shows(activity.addFlagGuideTips));
        ListView list = (ListView) activity.installDialog.findViewById(R.id.lv_apps);
        assertEquals(3, list.getAdapter().getCount());
        // The item is read before the click, so the test holds whatever order the adapter lists
        // the three apps in.
        AppItem picked = (AppItem) list.getAdapter().getItem(1);
        list.performItemClick(null, 1, 1);
        TestDevice.idle();
        assertFalse(activity.installDialog.isShowing());
        // The first page then holds only the picked app followed by the add cell.
        assertEquals(Arrays.asList(picked.name, "Add"), TestDevice.labels(activity));

        MainActivity.showInstallDialog(activity);
        ListAdapter left = ((ListView) activity.installDialog.findViewById(R.id.lv_apps)).getAdapter();
        assertEquals(2, left.getCount());
        // Two of the three left, and neither is the picked one, means exactly that app left the
        // offer list.
        assertFalse(picked.name.equals(((AppItem) left.getItem(0)).name) || picked.name.equals(((AppItem) left.getItem(1)).name));

        controller.pause().stop().destroy();
        MainActivity restarted = TestDevice.startMain().get();
        // A null dialog after restart shows the first-run mark was stored in prefs, since
        // startMain drops in-memory state.
        assertNull(restarted.firstRunDialog);
        assertEquals(Arrays.asList(picked.name, "Add"), TestDevice.labels(restarted));
    }

    @Test
    public void backWhileAddingClosesTheDialogAndShowsTheInstallingTip() throws Exception {
        TestDevice.installApps(false, "Mail");
        // Marking first run as shown skips the welcome dialog, so the install dialog can be opened
        // directly.
        AppPrefs.setFirstRunShown();
        MainActivity activity = TestDevice.startMain().get();
        MainActivity.showInstallDialog(activity);
        ((ListView) activity.installDialog.findViewById(R.id.lv_apps)).performItemClick(null, 0, 0);
        activity.installDialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.installDialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(activity.installDialog.isShowing());
        // The tip is checked before idling the looper; the grid is checked only after it runs.
        assertEquals("Adding Mail…", activity.openTipsText.getText().toString());
        TestDevice.idle();
        assertEquals(Arrays.asList("Mail", "Add"), TestDevice.labels(activity));
    }
}
