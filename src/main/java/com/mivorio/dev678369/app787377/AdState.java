package com.mivorio.dev678369.app787377;

/**
 * When an interstitial runs its pending action (see InterstitialHelperBase.showAd).
 */
public final class AdState {
    /** At once, before the ad. */
    public static final int IMMEDIATE = 0;
    /** As soon as the ad has been asked for. */
    public static final int AFTER_REQUEST = 1;
    /** When the ad is shown. */
    public static final int ON_SHOWN = 2;
    /** When the ad is shown or closed, whichever comes first. */
    public static final int ON_SHOWN_OR_CLOSED = 3;

    /**
     * Constants only. They are plain ints, so any int outside 0 to 3 names no state.
     */
    private AdState() {
    }
}
