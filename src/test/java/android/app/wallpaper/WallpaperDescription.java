package android.app.wallpaper;

/**
 * Test-only placeholder. Robolectric 4.18.1's ShadowWallpaperManager names this Android 16 class in
 * its method signatures, and SDK 35's android-all lacks it, so WallpaperManager could not load
 * under Robolectric without it. Nothing creates one.
 */
public final class WallpaperDescription {
}
