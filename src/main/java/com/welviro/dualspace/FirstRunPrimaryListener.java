package com.welviro.dualspace;

import android.view.View;

/**
 * The welcome dialog's button: closes it and shows the grid with the add-app guide.
 */
final class FirstRunPrimaryListener implements View.OnClickListener {
    final MainActivity activity;

    FirstRunPrimaryListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Same call as Back, so both ways out of the welcome dialog end alike.
        MainActivity.closeFirstRunDialog(activity);
    }
}
