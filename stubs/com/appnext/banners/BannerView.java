/*
 * Stand-in for Appnext's banner view; no ad network is reached. loadAd() shows a plain teal bar
 * marked "Ad", destroy() clears it.
 */
package com.appnext.banners;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class BannerView extends TextView {

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(0xFFFFFFFF);
    }

    public void loadAd() {
        setBackgroundColor(0xFF00796B);
        setPadding(0, 24, 0, 24);
        setText("Ad");
    }

    public void destroy() {
        setBackground(null);
        setText(null);
    }
}
