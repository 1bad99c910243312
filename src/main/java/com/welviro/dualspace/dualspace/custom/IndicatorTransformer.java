package com.welviro.dualspace.dualspace.custom;

import android.view.View;

/**
 * Styles one indicator dot: the current page's dot in full, the others faded.
 */
public class IndicatorTransformer {

    public void transform(View dot, boolean current) {
        // Dots other than the current one are drawn at 35% opacity.
        dot.setAlpha(current ? 1f : 0.35f);
        dot.setSelected(current);
    }
}
