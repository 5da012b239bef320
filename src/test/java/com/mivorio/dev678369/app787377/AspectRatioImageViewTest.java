/*
 * Measures AspectRatioImageView with exact specs and checks the size it picks from its drawable,
 * its flags attribute, its padding and an optional ancestor cap. Each case returns a WxH string,
 * so one assertion covers both dimensions. The expected sizes differ from the exact specs, so the
 * view's own sizing rule wins over the spec.
 */
package com.mivorio.dev678369.app787377;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.AttributeSetBuilder;

@RunWith(RobolectricTestRunner.class)
public class AspectRatioImageViewTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private AspectRatioImageView view(final String flags, final Drawable drawable, final AttributeSetBuilder attributes) {
        // The flags value is passed as a string attribute, as it would come from XML.
        final AspectRatioImageView view = new AspectRatioImageView(context, attributes.addAttribute(R.attr.flags, flags).build());
        view.setImageDrawable(drawable);
        return view;
    }

    private AspectRatioImageView view(final String flags, final Drawable drawable) {
        return view(flags, drawable, Robolectric.buildAttributeSet());
    }

    private Drawable image(final int width, final int height) {
        return new BitmapDrawable(context.getResources(), Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));
    }

    private static String measure(final View view, final int width, final int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        return view.getMeasuredWidth() + "x" + view.getMeasuredHeight();
    }

    @Test
    public void fitsTheWholeDrawableInsideTheBox() {
        // A 2:1 drawable in a 400x100 box is limited by the height, giving 200x100.
        assertEquals("200x100", measure(view("3", image(200, 100)), 400, 100));
    }

    @Test
    public void heightFollowsWidthPlusPadding() {
        final AspectRatioImageView view = view("1", image(300, 150));
        view.setPadding(10, 10, 10, 10);
        // Content width is 620 - 20 = 600; at 2:1 that gives 300, and adding 20 of padding makes
        // 320.
        assertEquals("620x320", measure(view, 620, 1000));
    }

    @Test
    public void widthFollowsHeight() {
        // A height of 300 at the drawable's 2:1 ratio gives a width of 600.
        assertEquals("600x300", measure(view("2", image(300, 150)), 1000, 300));
    }

    @Test
    public void namedAncestorCapsTheSize() {
        final FrameLayout ancestor = new FrameLayout(context);
        ancestor.setId(R.id.pager);
        final AspectRatioImageView view = view("3", image(200, 100), Robolectric.buildAttributeSet()
                .addAttribute(R.attr.parentViewId, "@id/pager").addAttribute(R.attr.widthRatio, "0.5"));
        view.setPadding(10, 10, 10, 10);
        ancestor.addView(view);
        ancestor.setLayoutParams(new FrameLayout.LayoutParams(600, FrameLayout.LayoutParams.MATCH_PARENT));
        // Half of 600, less 20 of padding: 280 wide at most.
        assertEquals("300x160", measure(view, 1000, 1000));
    }

    @Test
    public void drawableWithoutIntrinsicSizeTakesTheBox() {
        // A ColorDrawable has no intrinsic size, so the view keeps the whole 400x100 box.
        assertEquals("400x100", measure(view("3", new ColorDrawable(0xff000000)), 400, 100));
    }
}
