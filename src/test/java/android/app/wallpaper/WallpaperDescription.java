package android.app.wallpaper;

/**
 * Robolectric 4.18.1's WallpaperManager shadow names this SDK 36 class, which the SDK 35 jar
 * lacks; this empty class lets WallpaperManager.getInstance run.
 */
public final class WallpaperDescription {
}
