package com.welviro.dualspace;

import android.view.View;

import com.welviro.dualspace.dualspace.custom.AnimFrameLayout;

/**
 * Places the add-app guide again when the screen's size changes while it shows.
 */
final class RootFrameListener implements AnimFrameLayout.Listener {
    final MainActivity activity;

    RootFrameListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        // Skipped while the guide is hidden, so a resize then leaves it where it was.
        if (activity.addFlagGuideTips.getVisibility() == View.VISIBLE) {
            activity.positionGuideViews();
        }
    }
}
