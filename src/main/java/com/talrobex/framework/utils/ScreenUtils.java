/*
 * Converts density-independent pixels to whole screen pixels, rounding to the nearest.
 */
package com.talrobex.framework.utils;

import android.content.Context;

/**
 * 屏幕尺寸换算
 */
public final class ScreenUtils {

	public static int dpToPx(Context context, float dp) {
		// Adding 0.5 before the cast rounds: 3 dp at density 1.5 is 4.5, which gives 5.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
