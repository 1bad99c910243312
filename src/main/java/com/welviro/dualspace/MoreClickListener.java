/*
 * Shows a popup menu anchored to the More button with Feedback and Rate, built anew on each click
 * with this object as its item listener; Feedback starts FeedbackActivity and any other item opens
 * the market through MainActivity.
 */
package com.welviro.dualspace;

import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import com.welviro.dualspace.feedback.FeedbackActivity;

/**
 * The More button's menu: Feedback opens the feedback screen, Rate the market.
 */
final class MoreClickListener implements View.OnClickListener, PopupMenu.OnMenuItemClickListener {
    /**
     * Item ids given to the menu and matched in onMenuItemClick.
     */
    static final int FEEDBACK = 1;
    static final int RATE = 2;

    final MainActivity activity;

    MoreClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        PopupMenu menu = new PopupMenu(activity, v);
        menu.getMenu().add(0, FEEDBACK, 0, R.string.feedback);
        menu.getMenu().add(0, RATE, 0, R.string.rate);
        menu.setOnMenuItemClickListener(this);
        menu.show();
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        // Only two items are added, so everything not FEEDBACK is RATE.
        if (item.getItemId() == FEEDBACK) {
            activity.startActivity(FeedbackActivity.createIntent());
        } else {
            MainActivity.openMarket(activity);
        }
        return true;
    }
}
