/*
 * A LinearLayout that copies the canvas's maximum bitmap width and height into TextureLimits on
 * its first hardware-accelerated draw. The constructors enable drawing so onDraw runs, and onDraw
 * turns drawing off once the limits are read.
 */
package com.mivorio.dev678369.app787377;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class MaxTextureSizeLinearLayout extends LinearLayout
{

    public MaxTextureSizeLinearLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        // LinearLayout skips onDraw by default, so drawing must be enabled for the limits to be
        // read.
        setWillNotDraw(false);
    }

    public MaxTextureSizeLinearLayout(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        setWillNotDraw(false);
    }

    @Override
    public void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        // A software draw leaves drawing on, so a later hardware draw can still record the limits.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
        {
            if (canvas.isHardwareAccelerated())
            {
                TextureLimits.maxBitmapWidth = canvas.getMaximumBitmapWidth();
                TextureLimits.maxBitmapHeight = canvas.getMaximumBitmapHeight();
                // Drawing is switched off once the limits are read, so they are read at most once
                // per view.
                setWillNotDraw(true);
            }
        }
    }

}
