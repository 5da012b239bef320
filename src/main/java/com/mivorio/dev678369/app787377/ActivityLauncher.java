package com.mivorio.dev678369.app787377;

import android.app.Activity;
import android.content.Intent;

/**
 * Starts screens through the app's interstitial: the start is the ad's pending action, so it runs
 * before, after or instead of the ad.
 */
public final class ActivityLauncher {
    static final InterstitialHelperBase interstitial = new NoFillInterstitialHelper();

    private ActivityLauncher() {
    }

    /**
     * The intent starts inside the ad's pending action, so the ad helper decides when, or whether,
     * it runs.
     */
    public static void start(final Activity activity, final Intent intent) {
        interstitial.showAd(new Runnable() {
            @Override
            public void run() {
                activity.startActivity(intent);
            }
        });
    }
}
