/*
 * Shows five star images tagged 1 to 5, all lit at first. Tapping one sets the rating to its tag,
 * lights that many stars from the left and switches the button text. The caller's button listener
 * gets the button tap; the rating itself is not kept in a field.
 */
package com.welviro.dualspace.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welviro.dualspace.R;

/**
 * Five stars, all chosen at first, and one button: Submit at five stars, Feedback below.
 */
public class FiveStarDialog extends Dialog implements View.OnClickListener {
    private final LinearLayout stars;
    private final TextView button;

    public FiveStarDialog(Context context) {
        super(context, R.style.dialog);
        setContentView(R.layout.dialog_five_star);
        stars = (LinearLayout) findViewById(R.id.ll_stars);
        button = (TextView) findViewById(R.id.btn_five_star);
        for (int i = 0; i < 5; i++) {
            ImageView star = new ImageView(context);
            // Tags run 1 to 5, so the tag is the rating that a tap on this star gives.
            star.setTag(i + 1);
            star.setOnClickListener(this);
            stars.addView(star);
        }
        setRating(5);
    }

    private void setRating(int rating) {
        for (int i = 0; i < stars.getChildCount(); i++) {
            ((ImageView) stars.getChildAt(i)).setImageResource(i < rating ? R.drawable.star_on : R.drawable.star_off);
        }
        // Tapping the third star lights stars 0 to 2 and shows the feedback label; only the fifth
        // brings back submit.
        button.setText(rating == 5 ? R.string.submit : R.string.feedback);
    }

    /**
     * A tap on a star sets the rating to that star.
     */
    @Override
    public final void onClick(View star) {
        setRating((Integer) star.getTag());
    }

    public final void setOnButtonClickListener(View.OnClickListener listener) {
        button.setOnClickListener(listener);
    }
}
