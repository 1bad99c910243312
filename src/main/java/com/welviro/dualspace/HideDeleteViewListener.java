/*
 * Animation listener that sets the delete bar to GONE when its hide animation ends. The start and
 * repeat callbacks do nothing.
 */
package com.welviro.dualspace;

import android.view.View;
import android.view.animation.Animation;

final class HideDeleteViewListener implements Animation.AnimationListener {
    final MainActivity activity;

    HideDeleteViewListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        activity.deleteBar.setVisibility(View.GONE);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
