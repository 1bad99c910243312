/*
 * Checks removing a chosen app by dragging its cell onto the delete bar. A long press starts a
 * drag and shows the bar. Moving over the bar tints the delete icon with the focus color, and
 * moving away restores white. Releasing over the bar drops the app from the grid and from the
 * chosen-apps pref. A drop elsewhere keeps every app, and the add cell cannot be dragged. The
 * helpers call the grid's listener and touch handler directly, then advance the main looper 700 ms
 * so delayed work runs before each check.
 */
package com.welviro.dualspace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.GridView;

import com.welviro.dualspace.core.AppPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class RemoveAppTest {
    MainActivity activity;
    GridView page;

    @Before
    public void startWithThreeApps() throws Exception {
        TestDevice.installApps(true, "Mail", "Chat", "Maps");
        activity = TestDevice.startMain().get();
        page = (GridView) activity.viewPager.getChildAt(0);
    }

    private boolean longPress(int position) {
        // The long-click listener's return value tells whether a drag started.
        boolean dragging = page.getOnItemLongClickListener().onItemLongClick(page, page.getChildAt(position), position, position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        return dragging;
    }

    private void touch(int action, int y) {
        // x stays at 100 and only y varies; the event goes straight to the grid's onTouchEvent.
        page.onTouchEvent(MotionEvent.obtain(0, 0, action, 100, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
    }

    @Test
    public void droppingAnAppOnTheDeleteBarRemovesIt() {
        assertTrue(longPress(1));
        assertTrue(TestDevice.shows(activity.deleteBar));
        // Half the bar's height is the y the test uses as over the bar; 300 is used as away from
        // it.
        int overBar = activity.deleteBar.getHeight() / 2;
        touch(MotionEvent.ACTION_MOVE, overBar);
        assertEquals(new PorterDuffColorFilter(activity.getResources().getColor(R.color.Drag_del_focus), PorterDuff.Mode.SRC_ATOP),
                activity.deleteImage.getColorFilter());
        touch(MotionEvent.ACTION_MOVE, 300);
        assertEquals(new PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP), activity.deleteImage.getColorFilter());
        touch(MotionEvent.ACTION_MOVE, overBar);
        touch(MotionEvent.ACTION_UP, overBar);

        assertFalse(TestDevice.shows(activity.deleteBar));
        assertEquals(Arrays.asList("Mail", "Maps", "Add"), TestDevice.labels(activity));
        // The pref keeps the remaining packages comma-joined, in grid order.
        assertEquals("com.example.mail,com.example.maps", AppPrefs.getChosenApps());
    }

    @Test
    public void aDropElsewhereKeepsEveryAppAndTheAddCellIsNotDragged() {
        // With three apps, position 3 is the add cell; the listener declines it and no bar
        // appears.
        assertFalse(longPress(3));
        assertFalse(TestDevice.shows(activity.deleteBar));
        longPress(0);
        touch(MotionEvent.ACTION_UP, 300);
        assertEquals(Arrays.asList("Mail", "Chat", "Maps", "Add"), TestDevice.labels(activity));
    }
}
