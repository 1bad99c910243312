/*
 * While an app is being added, turns back on the install dialog into dismissing it and showing the
 * installing tip with that app's name.
 */
package com.welviro.dualspace;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.welviro.dualspace.dualspace.model.AppItem;

/**
 * Back while an app is being added closes the dialog and shows the installing tip instead.
 */
final class InstallDialogKeyListener implements DialogInterface.OnKeyListener {
    final MainActivity activity;

    InstallDialogKeyListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        AppItem item = activity.installDialog.getInstalling();
        // With no install running, or for any other key, false leaves the key to the dialog.
        if (keyCode != KeyEvent.KEYCODE_BACK || item == null) {
            return false;
        }
        // Acts on key-up only; true for the down as well keeps the dialog from cancelling itself.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            dialog.dismiss();
            MainActivity.showInstallingTips(activity, item.name);
        }
        return true;
    }
}
