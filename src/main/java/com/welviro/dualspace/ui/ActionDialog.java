/*
 * Builds one of two fixed start dialogs from string resources. Type 0 shows the update text with a
 * primary and a secondary button; any other type shows the welcome text with the secondary button
 * hidden. Neither button does anything until the caller sets its listener.
 */
package com.welviro.dualspace.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.welviro.dualspace.R;

/**
 * A start dialog with a title, a text and buttons: type 0 asks to update (Update, Later), type 1
 * welcomes a new user (one button).
 */
public class ActionDialog extends Dialog {
    private final TextView primary;
    private final TextView secondary;

    public ActionDialog(Context context, int type) {
        super(context, R.style.dialog);
        setContentView(R.layout.dialog_action);
        // A tap outside does not close it, so the buttons' listeners decide when it goes.
        setCanceledOnTouchOutside(false);
        primary = (TextView) findViewById(R.id.btn_primary);
        secondary = (TextView) findViewById(R.id.btn_secondary);
        TextView title = (TextView) findViewById(R.id.tv_title);
        TextView message = (TextView) findViewById(R.id.tv_message);
        // Only 0 selects the update dialog; every other value gives the welcome one.
        if (type == 0) {
            title.setText(R.string.update_title);
            message.setText(R.string.update_message);
            primary.setText(R.string.update);
            secondary.setText(R.string.later);
        } else {
            title.setText(R.string.first_run_title);
            message.setText(R.string.first_run_message);
            primary.setText(R.string.first_run_button);
            // With the button gone, a secondary listener set on this type never fires.
            secondary.setVisibility(View.GONE);
        }
    }

    public final void setPrimaryListener(View.OnClickListener listener) {
        primary.setOnClickListener(listener);
    }

    public final void setSecondaryListener(View.OnClickListener listener) {
        secondary.setOnClickListener(listener);
    }
}
