/*
 * Runnable posted with a delay by showDeleteView. It makes the delete bar and its icon visible,
 * then starts the slide-in animation given to its constructor.
 */
package com.welviro.dualspace;

import android.view.View;
import android.view.animation.TranslateAnimation;

final class ShowDeleteViewRunnable implements Runnable {
    final MainActivity activity;
    final TranslateAnimation animation;

    ShowDeleteViewRunnable(MainActivity activity, TranslateAnimation animation) {
        this.activity = activity;
        this.animation = animation;
    }

    @Override
    public final void run() {
        activity.deleteBar.setVisibility(View.VISIBLE);
        activity.deleteImage.setVisibility(View.VISIBLE);
        activity.deleteBar.startAnimation(this.animation);
    }

}
