package com.mivorio.dev678369.app787377;

/**
 * Holds only the placement enum; the private constructor prevents instances.
 */
public final class AdConfig {
    /** Where an ad layout sits on a screen. */
    public enum AdPlacement {
        CONTENT
    }

    private AdConfig() {
    }
}
