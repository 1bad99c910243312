/*
 * Drives the delete bar during a grid drag: the start clears its highlight and shows it, each move
 * relights it by hit-testing the pointer, and the drop hides it and removes the item from
 * AppListManager when isOverDeleteBar holds.
 */
package com.welviro.dualspace;

import com.welviro.dualspace.core.AppListManager;
import com.welviro.dualspace.dualspace.model.AppItem;
import com.welviro.dualspace.ui.DragGridView;

/**
 * A drag shows the delete bar, which lights up while the app is over it; dropping the app there
 * removes it.
 */
final class AppDragListener implements DragGridView.DragListener {
    final MainActivity activity;

    AppDragListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDragStart(Object item) {
        MainActivity.setDeleteFocused(activity, false);
        MainActivity.showDeleteView(activity);
    }

    @Override
    public final void onDragMove(int rawX, int rawY) {
        MainActivity.setDeleteFocused(activity, isOverDeleteBar(rawX, rawY));
    }

    @Override
    public final void onDrop(Object item, int rawX, int rawY) {
        MainActivity.hideDeleteView(activity);
        if (isOverDeleteBar(rawX, rawY)) {
            AppListManager.getInstance().remove((AppItem) item);
        }
    }

    /**
     * Hit test in screen coordinates: the bar's on-screen origin plus its size forms a half-open
     * box, and a hidden bar never matches. With the bar at (0, 1800), 1080 wide and 120 high,
     * (500, 1850) is inside but (500, 1920) is not.
     */
    private boolean isOverDeleteBar(int rawX, int rawY) {
        int[] location = new int[2];
        activity.deleteBar.getLocationOnScreen(location);
        return activity.deleteBar.isShown()
                && rawX >= location[0] && rawX < location[0] + activity.deleteBar.getWidth()
                && rawY >= location[1] && rawY < location[1] + activity.deleteBar.getHeight();
    }
}
