/*
 * Screen size queries made through the context's resources.
 */
package com.mivorio.dev678369.app787377;

import android.content.Context;

public final class ScreenUtils {
    private ScreenUtils() {
    }

    public static boolean isTablet(final Context context) {
        // Smallest width ignores orientation, so a device counts as a tablet in portrait and
        // landscape alike.
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    /**
     * The screen width in pixels.
     */
    public static int getScreenWidth(final Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
