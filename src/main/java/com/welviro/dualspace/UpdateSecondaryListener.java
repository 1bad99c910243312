/*
 * The update dialog's Later button, which only calls MainActivity.closeUpdateDialog; unlike Update
 * it logs nothing and opens no market.
 */
package com.welviro.dualspace;

import android.view.View;

/**
 * Later: closes the update dialog.
 */
final class UpdateSecondaryListener implements View.OnClickListener {
    final MainActivity activity;

    UpdateSecondaryListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        MainActivity.closeUpdateDialog(activity);
    }
}
