/*
 * Stand-in for Google's banner ad view; no ad network is reached. loadAd() shows a plain grey bar
 * marked "Ad", destroy() clears it.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(0xFFFFFFFF);
    }

    public void loadAd() {
        setBackgroundColor(0xFF546E7A);
        setPadding(0, 24, 0, 24);
        setText("Ad");
    }

    public void destroy() {
        setBackground(null);
        setText(null);
    }
}
