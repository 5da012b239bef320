/*
 * Checks whether the device lets the app set a wallpaper by asking WallpaperManager through the
 * Application instance, and builds the chooser that shares the app by its name and store link.
 */
package com.mivorio.dev678369.app787377;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;

/**
 * What the device allows, and the app's own share intent.
 */
public final class DeviceFeatures {
    private DeviceFeatures() {
    }

    /**
     * Needs MivorioApplication.onCreate to have run first, because getInstance returns null before
     * then.
     */
    public static boolean isWallpaperUnsupported() {
        return !WallpaperManager.getInstance(MivorioApplication.getInstance()).isWallpaperSupported();
    }

    public static boolean isWallpaperRestricted() {
        return !WallpaperManager.getInstance(MivorioApplication.getInstance()).isSetWallpaperAllowed();
    }

    /**
     * A chooser for sharing the app: its name and its store page.
     */
    public static Intent createShareIntent(final Context context) {
        final String appName = context.getString(R.string.app_name);
        final Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, appName);
        // The text is the app name, a space, and the Play Store details link ending in this
        // package's name.
        sendIntent.putExtra(Intent.EXTRA_TEXT, appName + " https://play.google.com/store/apps/details?id=" + context.getPackageName());
        return Intent.createChooser(sendIntent, context.getString(R.string.share_using));
    }
}
