package com.welviro.dualspace.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.talrobex.framework.utils.log.Logger;

/**
 * A plain Java box blur, run on a copy scaled down by SCALE.
 */
public final class BlurUtils {
    private static final int SCALE = 8;
    private static final int RADIUS = 4;

    /**
     * Returns the blurred copy, or null when blurring fails.
     */
    public static Bitmap blur(Context context, Bitmap bitmap) {
        try {
            // Both sides shrink by SCALE but never below 1 pixel: 100x40 becomes 12x5, and 5x5
            // becomes 1x1.
            int w = Math.max(1, bitmap.getWidth() / SCALE);
            int h = Math.max(1, bitmap.getHeight() / SCALE);
            int[] pixels = new int[w * h];
            Bitmap.createScaledBitmap(bitmap, w, h, true).getPixels(pixels, 0, w, 0, 0, w, h);
            int[] rows = new int[w * h];
            // A horizontal pass into rows and then a vertical pass back into pixels give a square
            // box of up to 9x9.
            boxBlur(pixels, rows, w, h, 1, w);
            // Swapping length with lines and step with lineStep makes a step of w walk down a
            // column.
            boxBlur(rows, pixels, h, w, w, 1);
            // The result keeps the reduced size, not the input's.
            return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
        } catch (Throwable e) {
            Logger.warn(e);
            return null;
        }
    }

    /**
     * Averages each pixel with its RADIUS neighbours along one direction: `step` walks a line,
     * `lineStep` moves to the next of `lines` lines.
     */
    private static void boxBlur(int[] in, int[] out, int length, int lines, int step, int lineStep) {
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                // The window is clipped at the edges, and n counts only the pixels used: 9 in the
                // middle, 5 at an edge.
                for (int k = Math.max(0, i - RADIUS); k <= Math.min(length - 1, i + RADIUS); k++, n++) {
                    int p = in[base + k * step];
                    // The unsigned shift keeps alpha from being sign-extended.
                    a += p >>> 24;
                    r += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                }
                // Each channel's average is truncated by integer division.
                out[base + i * step] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }
}
