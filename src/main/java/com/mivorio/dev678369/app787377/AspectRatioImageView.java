/*
 * Sizes an ImageView so its content keeps the drawable's aspect ratio. Constructor reads the
 * settings from XML: flag bit 1 scales height to width, bit 2 scales width to height, and both
 * together fit the image inside the available box. onMeasure first takes the space offered by the
 * measure specs, less padding. It can cap that space to a fraction of a chosen ancestor's size. It
 * then builds EXACTLY specs from the drawable's intrinsic size, or falls back to ImageView's own
 * measuring.
 */
package com.mivorio.dev678369.app787377;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class AspectRatioImageView extends ImageView {

    private final double heightRatio;
    private final int parentViewId;
    private final boolean scaleHeight;
    private final boolean scaleWidth;
    private final double widthRatio;

    public AspectRatioImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AspectRatioImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AspectRatioImageView, defStyle, 0);
        // Bit 1 of flags. Both bits may be set, which selects the fit-inside branch in onMeasure.
        this.scaleHeight = (a.getInt(R.styleable.AspectRatioImageView_flags, 0) & 1) == 1;
        this.scaleWidth = (a.getInt(R.styleable.AspectRatioImageView_flags, 0) & 2) == 2;
        // View.NO_ID means no ancestor cap is applied.
        this.parentViewId = a.getResourceId(R.styleable.AspectRatioImageView_parentViewId, View.NO_ID);
        // Both ratios default to 1.0. If both stay 1.0, the ancestor cap is skipped even when an
        // id is set.
        this.widthRatio = a.getFloat(R.styleable.AspectRatioImageView_widthRatio, 1.0f);
        this.heightRatio = a.getFloat(R.styleable.AspectRatioImageView_heightRatio, 1.0f);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        double viewWidth;
        double viewHeight;
        double parentWidth;
        double parentHeight;
        int hPadding = getPaddingLeft() + getPaddingRight();
        int vPadding = getPaddingTop() + getPaddingBottom();
        viewWidth = MeasureSpec.getSize(widthMeasureSpec) - hPadding;
        viewHeight = MeasureSpec.getSize(heightMeasureSpec) - vPadding;
        // Limit the available size to a fraction of the ancestor with the configured id
        if (!(this.parentViewId == View.NO_ID || (this.widthRatio == 1.0d && this.heightRatio == 1.0d))) {
            // Walks up from the direct parent and stops at the first ancestor whose id matches. If
            // none matches, the size is left uncapped.
            View parent = (View) getParent();
            while (parent != null) {
                if (parent.getId() == this.parentViewId) {
                    ViewGroup.LayoutParams parentLayoutParams = parent.getLayoutParams();
                    if (parentLayoutParams != null) {
                        // A fixed layout width (> 0) is preferred. MATCH_PARENT and WRAP_CONTENT
                        // are negative, so they fall back to the measured width. Example: width
                        // 600, widthRatio 0.5, padding 20 gives a cap of 280.
                        parentWidth = parentLayoutParams.width > 0 ? (parentLayoutParams.width * this.widthRatio) - hPadding : (parent.getMeasuredWidth() * this.widthRatio) - (getPaddingLeft() + getPaddingRight());
                        parentHeight = parentLayoutParams.height > 0 ? (parentLayoutParams.height * this.heightRatio) - vPadding : (parent.getMeasuredHeight() * this.heightRatio) - (getPaddingTop() + getPaddingBottom());
                        // The cap only shrinks the space and is ignored when non-positive, so a
                        // tiny ancestor cannot force a zero or negative size.
                        if (parentHeight > 0.0d && viewHeight > parentHeight) {
                            viewHeight = parentHeight;
                        }
                        if (parentWidth > 0.0d && viewWidth > parentWidth) {
                            viewWidth = parentWidth;
                        }
                    }
                    break;
                } else {
                    parent = (View) parent.getParent();
                }
            }
        }
        // With no drawable there is no aspect ratio to keep, so ImageView measures normally.
        Drawable d = getDrawable();
        if (d == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else if (this.scaleHeight && this.scaleWidth) {
            parentWidth = d.getIntrinsicWidth();
            parentHeight = d.getIntrinsicHeight();
            // Drawables with no intrinsic size report -1, which would give meaningless or infinite
            // scale factors.
            if (parentWidth <= 0.0d || parentHeight <= 0.0d) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            } else {
                // viewWidth is reused here as the horizontal scale factor.
                viewWidth = Math.abs(viewWidth / parentWidth);
                double hRatio = Math.abs(viewHeight / parentHeight);
                // The smaller factor makes the whole image fit. Example: space 300x400, drawable
                // 100x50 gives factors 3 and 8. Using 3, the size is 300x150 plus padding.
                if (viewWidth <= hRatio) {
                    hRatio = viewWidth;
                }
                // Adding 0.5 before the int cast rounds to the nearest pixel.
                super.onMeasure(MeasureSpec.makeMeasureSpec(((int) ((parentWidth * hRatio) + 0.5d)) + hPadding, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(((int) ((parentHeight * hRatio) + 0.5d)) + vPadding, MeasureSpec.EXACTLY));
            }
        } else if (this.scaleHeight) {
            parentWidth = d.getIntrinsicWidth();
            if (parentWidth > 0.0d) {
                // The width spec passes through unchanged and the height follows from it. Example:
                // drawable 200x100, width 300 gives 150.5, rounded to 150, plus vertical padding.
                super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(((int) ((d.getIntrinsicHeight() * viewWidth) / parentWidth + 0.5d)) + vPadding, MeasureSpec.EXACTLY));
            } else {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        } else if (this.scaleWidth) {
            parentHeight = d.getIntrinsicHeight();
            if (parentHeight > 0.0d) {
                // Mirror of the height case: the height spec passes through, and the width is
                // intrinsicWidth * viewHeight / intrinsicHeight, rounded, plus horizontal padding.
                super.onMeasure(MeasureSpec.makeMeasureSpec(((int) ((d.getIntrinsicWidth() * viewHeight) / parentHeight + 0.5d)) + hPadding, MeasureSpec.EXACTLY), heightMeasureSpec);
            } else {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
