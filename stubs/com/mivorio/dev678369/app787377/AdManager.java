// Stand-in for the ad service, which this build does not have: no ad is ever served, so every ad
// layout handed in is hidden, and refreshing or finishing an interstitial does nothing.
package com.mivorio.dev678369.app787377;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

public final class AdManager {
    private AdManager() {
    }

    public static void loadAds(final Activity activity, final LinearLayout adLayout) {
        hide(adLayout);
    }

    public static void showContentAd(final Activity activity, final LinearLayout adLayout) {
        hide(adLayout);
    }

    public static void setupAdLayout(final Activity activity, final LinearLayout adLayout, final AdConfig.AdPlacement placement) {
        hide(adLayout);
    }

    public static void refreshAds() {
    }

    public static void onInterstitialDone() {
    }

    private static void hide(final LinearLayout adLayout) {
        if (adLayout != null) {
            adLayout.setVisibility(View.GONE);
        }
    }
}
