/*
 * Routes the back key on the update dialog to MainActivity.closeUpdateDialog.
 */
package com.welviro.dualspace;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Back on the update dialog does what Later does.
 */
final class UpdateKeyListener implements DialogInterface.OnKeyListener {
    final MainActivity activity;

    UpdateKeyListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        // A press sends down then up; only the up closes, and true for both stops the dialog's
        // default back handling.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            MainActivity.closeUpdateDialog(activity);
        }
        return true;
    }
}
