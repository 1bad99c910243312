/*
 * An ImageView that, on leaving the window, removes itself as the callback of both its background
 * and its image drawable, so those drawables no longer call back into a detached view.
 */
package com.talrobex.framework.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class LDImageView extends ImageView {

    public LDImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LDImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Drawable d = getBackground();
        if (d != null) {
            d.setCallback(null);
        }
        d = getDrawable();
        if (d != null) {
            d.setCallback(null);
        }
    }
}
