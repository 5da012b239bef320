package com.mivorio.dev678369.app787377;

/**
 * The largest bitmap the GPU can draw, recorded by MaxTextureSizeLinearLayout; 0 until known.
 */
public final class TextureLimits {
    /**
     * Read by ImageLoadTask.sampleSize, which skips the texture step while either is 0.
     */
    public static int maxBitmapWidth;
    public static int maxBitmapHeight;

    private TextureLimits() {
    }
}
