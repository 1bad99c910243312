/*
 * Routes the back key on the welcome dialog to MainActivity.closeFirstRunDialog.
 */
package com.welviro.dualspace;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Back on the welcome dialog does what its button does.
 */
final class FirstRunKeyListener implements DialogInterface.OnKeyListener {
    final MainActivity activity;

    FirstRunKeyListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        // One press sends a down then an up; only the up closes, and returning true for both keeps
        // the dialog's own back handling from running.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            MainActivity.closeFirstRunDialog(activity);
        }
        return true;
    }
}
