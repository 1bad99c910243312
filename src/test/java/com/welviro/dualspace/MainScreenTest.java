/*
 * Checks what the main screen builds from prefs and the device. Only chosen apps that are still
 * installed get cells, with the add cell last. Each page gets one indicator dot, and the window
 * background is a blurred copy of the wallpaper. A page holds twelve cells, so twelve apps push
 * the add cell onto a second page. Only x86 ABIs trigger the unsupported-device toast.
 */
package com.welviro.dualspace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welviro.dualspace.core.AppPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Test
    @Config(shadows = WallpaperShadow.class)
    public void showsChosenAppsThatAreStillInstalledAndTheBlurredWallpaper() throws Exception {
        TestDevice.installApps(true, "Mail", "Maps", "Chat");
        TestDevice.uninstall("com.example.maps");
        // Left half black, right half white, so the top row's midpoint sits on a hard edge.
        Bitmap wallpaper = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        wallpaper.eraseColor(Color.BLACK);
        for (int y = 0; y < 64; y++) {
            for (int x = 32; x < 64; x++) {
                wallpaper.setPixel(x, y, Color.WHITE);
            }
        }
        WallpaperManager.getInstance(TestDevice.context()).setBitmap(wallpaper);

        MainActivity activity = TestDevice.startMain().get();

        assertEquals(Arrays.asList("Mail", "Chat", "Add"), TestDevice.labels(activity));
        assertEquals(1, activity.pageIndicator.getChildCount());
        Bitmap background = ((BitmapDrawable) activity.findViewById(android.R.id.content).getBackground()).getBitmap();
        // The background is a new bitmap, not the wallpaper object itself.
        assertNotSame(wallpaper, background);
        // At the top row's horizontal middle the source switches from black to white. An unblurred
        // copy gives 0 or 255 there; a blurred one gives something in between.
        int edge = Color.red(background.getPixel(background.getWidth() / 2, 0));
        assertTrue("the black/white edge is blurred: " + edge, edge > 0 && edge < 255);
    }

    @Test
    public void aTwelfthAppMovesTheAddCellToASecondPageWithItsOwnDot() throws Exception {
        String[] labels = new String[12];
        for (int i = 0; i < 12; i++) {
            labels[i] = "App" + i;
        }
        TestDevice.installApps(true, labels);
        MainActivity activity = TestDevice.startMain().get();
        assertEquals(12, TestDevice.labels(activity).size());
        ViewGroup secondPage = (ViewGroup) activity.viewPager.getChildAt(1);
        // Twelve app cells fill the first page, leaving only the add cell for the second.
        assertEquals(1, secondPage.getChildCount());
        assertEquals("Add", ((TextView) secondPage.getChildAt(0)).getText().toString());
        assertEquals(2, activity.pageIndicator.getChildCount());
        // The first page's dot is drawn more opaque than the second's.
        assertTrue(activity.pageIndicator.getChildAt(0).getAlpha() > activity.pageIndicator.getChildAt(1).getAlpha());
    }

    @Test
    public void onlyX86DevicesAreToldTheyAreUnsupported() {
        AppPrefs.setFirstRunShown();
        TestDevice.startMain();
        // Robolectric's default ABIs bring no toast; after x86_64 is set as the supported ABI, the
        // next start shows x86_unsupport.
        assertNull(ShadowToast.getLatestToast());
        ShadowBuild.setSupportedAbis(new String[] {"x86_64"});
        MainActivity activity = TestDevice.startMain().get();
        assertEquals(activity.getString(R.string.x86_unsupport), ShadowToast.getTextOfLatestToast());
    }
}
