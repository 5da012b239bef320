// Stand-in for the ad service's interstitial, which this build does not have: no ad is ever
// ready, so showAd runs its pending action at once.
package com.mivorio.dev678369.app787377;

import android.app.Activity;

final class NoFillInterstitialHelper extends InterstitialHelperBase {
    @Override
    protected int getAdState() {
        return AdState.AFTER_REQUEST;
    }

    @Override
    protected boolean canShow(final Activity activity) {
        return false;
    }

    @Override
    protected boolean isLoaded() {
        return false;
    }

    @Override
    protected boolean isAdReady() {
        return false;
    }

    @Override
    protected void loadAd() {
    }
}
