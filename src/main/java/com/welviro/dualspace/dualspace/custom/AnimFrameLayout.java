/*
 * Passes each size change of the layout to one optional listener, after the frame itself has
 * handled it; with no listener set it acts as a plain FrameLayout.
 */
package com.welviro.dualspace.dualspace.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A FrameLayout that tells its listener when its size changes.
 */
public class AnimFrameLayout extends FrameLayout {

    public interface Listener {
        void onSizeChanged(int width, int height, int oldWidth, int oldHeight);
    }

    private Listener listener;

    public AnimFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (listener != null) {
            // On the first layout after being added, the old width and height are 0.
            listener.onSizeChanged(w, h, oldw, oldh);
        }
    }
}
