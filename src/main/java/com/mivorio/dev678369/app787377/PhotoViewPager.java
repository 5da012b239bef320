package com.mivorio.dev678369.app787377;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The photo viewer's pager.
 */
public class PhotoViewPager extends ViewPager {
    /**
     * Cleared by the viewer whenever a page is selected.
     */
    Object e;

    public PhotoViewPager(final Context context) {
        super(context);
    }

    /**
     * This constructor is the one layout inflation uses, so the pager can be declared in XML.
     */
    public PhotoViewPager(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }
}
