/*
 * Places the add-item guide overlay after layout, anchored to the last child of the ViewPager's
 * first page. It shares state with the activity: the untranslated screen positions of the two
 * guide views, which it fills on first use and then reuses, and the translations of those views.
 */
package com.welviro.dualspace;

import android.view.View;
import android.view.ViewGroup;

import com.talrobex.framework.utils.ScreenUtils;

final class GuideLayoutRunnable implements Runnable {

    final MainActivity activity;

    GuideLayoutRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // This runs posted, so the pager may still be empty. Any missing page or child ends the
        // run without showing the tips.
        if (activity.viewPager.getChildCount() <= 0) return;
        ViewGroup firstPage = (ViewGroup) activity.viewPager.getChildAt(0);
        if (firstPage == null || firstPage.getChildCount() <= 0) return;

        View addFlagView = firstPage.getChildAt(firstPage.getChildCount() - 1);
        if (addFlagView == null) return;

        activity.addFlagGuideTips.setVisibility(View.VISIBLE);

        int[] addFlagLocation = new int[2];
        addFlagView.getLocationOnScreen(addFlagLocation);
        // Positions are cached before any translation is applied, because getLocationOnScreen
        // includes translation. An x of 0 counts as not yet cached, so it is read again.
        if (activity.topGuideLocation[0] == 0 || activity.bottomGuideLocation[0] == 0) {
            activity.addFlagTopGuide.getLocationOnScreen(activity.topGuideLocation);
            activity.addFlagBottomGuide.getLocationOnScreen(activity.bottomGuideLocation);
        }
        // Move the guide views next to the last item of the first page
        int deltaX = addFlagLocation[0] - activity.topGuideLocation[0] + ScreenUtils.dpToPx(activity, 23f);
        // Example: anchor at (300, 800), top guide at (50, 200), density 2: deltaX = 300 - 50 + 46
        // = 296 and deltaY = 800 - 200 + 100 = 700.
        int deltaY = addFlagLocation[1] - activity.topGuideLocation[1] + ScreenUtils.dpToPx(activity, 50f);
        activity.addFlagTopGuide.setTranslationX(deltaX);
        activity.addFlagTopGuide.setTranslationY(deltaY);
        activity.addFlagBottomGuide.setTranslationY(deltaY);

        int[] mainViewLocation = new int[2];
        activity.mainContent.getLocationOnScreen(mainViewLocation);
        // The bottom guide lines up with mainContent's left edge when the anchor lies wholly left
        // of center, and with its right edge when wholly right. An anchor straddling the center
        // leaves the x translation unchanged.
        if (addFlagView.getRight() < activity.viewPager.getWidth()/2) { //addFlagView is at left side
            activity.addFlagBottomGuide.setTranslationX(mainViewLocation[0] - activity.bottomGuideLocation[0]);
        } else if (addFlagView.getLeft() > activity.viewPager.getWidth()/2) { //addFlagView is at right side
            int iconRealRight = activity.bottomGuideLocation[0] + activity.addFlagBottomGuide.getWidth();
            int layoutRight = mainViewLocation[0] + activity.mainContent.getWidth();
            activity.addFlagBottomGuide.setTranslationX(layoutRight - iconRealRight);
        }

        activity.addFlagGuideTips.setOnClickListener(new GuideTipsClickListener(this));
    }

}
