package com.mivorio.dev678369.app787377;

import android.app.Activity;
import android.content.Context;
import android.view.MenuItem;

/**
 * Settings of this build of the app.
 */
public final class AppConstants {
    private AppConstants() {
    }

    /**
     * This build has a single configuration.
     */
    public static int getConfigId(final Context context) {
        // The context is unused; every caller gets 0.
        return 0;
    }

    /**
     * Handles the app's own dashboard menu items; this app defines none.
     */
    public static boolean handleCustomMenuItem(final Activity activity, final MenuItem item) {
        // Returning false leaves the item to the caller's own handling.
        return false;
    }
}
