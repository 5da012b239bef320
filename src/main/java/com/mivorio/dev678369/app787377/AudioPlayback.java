package com.mivorio.dev678369.app787377;

public final class AudioPlayback {
    /** The states of a playback, as broadcast by the audio service. */
    public enum PlaybackState {
        /**
         * The test sends these by name(), so renaming one changes the broadcast value.
         */
        Stopped, Playing, Paused
    }

    private AudioPlayback() {
    }
}
