package com.mivorio.dev678369.app787377;

import android.app.Activity;
import android.content.Intent;

/**
 * Platform differences in setting the wallpaper. On the platforms this app supports the SDK check
 * already allows the "Set as" chooser, and WallpaperManager is the fallback when no activity
 * handles it.
 */
public final class CompatUtil {
    private CompatUtil() {
    }

    /**
     * Whether the chooser is to be used even where the SDK check does not allow it.
     */
    public static boolean supportsChooser() {
        // Always false, so only the SDK check decides whether the chooser is used.
        return false;
    }

    /**
     * Whether showWallpaperFallback replaces WallpaperManager when no chooser handler exists.
     */
    public static boolean useWallpaperFallback() {
        // Always false, so WallpaperManager remains the fallback when no chooser handler exists.
        return false;
    }

    /**
     * Opens the system's wallpaper picker.
     */
    public static void showWallpaperFallback(final Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_SET_WALLPAPER));
    }
}
