package com.welviro.dualspace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;

import com.welviro.dualspace.core.AppPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Test
    @Config(shadows = WallpaperShadow.class)
    public void showsChosenAppsThatAreStillInstalledAndTheBlurredWallpaper() throws Exception {
        TestDevice.installApp("com.example.mail", "Mail");
        TestDevice.installApp("com.example.chat", "Chat");
        TestDevice.installApp("com.example.maps", "Maps");
        AppPrefs.setFirstRunShown();
        AppPrefs.setChosenApps("com.example.mail,com.example.maps,com.example.chat");
        TestDevice.uninstall("com.example.maps");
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
        assertNotSame(wallpaper, background);
        int edge = Color.red(background.getPixel(background.getWidth() / 2, 0));
        assertTrue("the black/white edge is blurred: " + edge, edge > 0 && edge < 255);
    }
}
