package com.mivorio.dev678369.app787377;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;

/**
 * Glide module that makes images decode as ARGB_8888 instead of the default format.
 */
public class GlideConfiguration implements com.bumptech.glide.d.a
{

    @Override
    public final void a(final GlideBuilder builder)
    {
        builder.g = DecodeFormat.PREFER_ARGB_8888;
    }
}
