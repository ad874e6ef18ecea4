package android.app.wallpaper;

/**
 * For the test host only: Robolectric 4.18.1's wallpaper shadow names this API 36 class in its
 * method signatures and android-all 35 lacks it, so without it WallpaperManager can't load.
 */
public final class WallpaperDescription {
}
