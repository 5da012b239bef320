package com.mivorio.dev678369.app787377;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;

/**
 * Decodes an asset image off the main thread, sampled down to the view's size and to the texture
 * limits when they are known, and caches it. The result is set on the view only while the view's
 * tag still names this asset; the tag is then cleared.
 */
public class ImageLoadTask extends AsyncTask<ImageCache, Void, BitmapDrawable> {
    private final WeakReference<ImageView> viewReference;
    private final String assetPath;
    private final Resources resources;
    private int requiredWidth;
    private int requiredHeight;

    public ImageLoadTask(final ImageView imageView, final String assetPath) {
        // Held weakly so a pending task does not keep a discarded view alive.
        this.viewReference = new WeakReference<ImageView>(imageView);
        this.assetPath = assetPath;
        this.resources = imageView.getResources();
    }

    @Override
    protected void onPreExecute() {
        final ImageView imageView = viewReference.get();
        if (imageView != null) {
            requiredWidth = imageView.getWidth();
            requiredHeight = imageView.getHeight();
            final ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            // Before its first layout the view's size is that of its layout params.
            if ((requiredWidth == 0) && (layoutParams != null)) {
                requiredWidth = layoutParams.width;
                requiredHeight = layoutParams.height;
            }
        }
    }

    @Override
    protected BitmapDrawable doInBackground(final ImageCache... caches) {
        try {
            final BitmapFactory.Options options = new BitmapFactory.Options();
            // This pass reads only the bounds, so the sample size is chosen before any pixels are
            // decoded; the asset is opened twice.
            options.inJustDecodeBounds = true;
            decode(options);
            options.inSampleSize = sampleSize(options.outWidth, options.outHeight);
            options.inJustDecodeBounds = false;
            final BitmapDrawable drawable = new BitmapDrawable(resources, decode(options));
            // Put from the worker thread; android.util.LruCache synchronizes its own operations.
            caches[0].put(assetPath, drawable);
            return drawable;
        } catch (final IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    private Bitmap decode(final BitmapFactory.Options options) throws IOException {
        final InputStream in = resources.getAssets().open(assetPath);
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }

    /**
     * Halves the image while it stays at least the required size, then while it exceeds the
     * texture limits.
     */
    int sampleSize(final int width, final int height) {
        // For example, a 4000x3000 image in a 1000x700 view goes to 2, then 4 (1000x750); 8 would
        // fall below the view. A width limit of 800 would take it to 8.
        int sampleSize = 1;
        // Zero or negative sizes, such as an unmeasured view or MATCH_PARENT in the layout params,
        // skip the fitting step.
        if ((requiredWidth > 0) && (requiredHeight > 0)) {
            while ((width / (sampleSize * 2) >= requiredWidth) && (height / (sampleSize * 2) >= requiredHeight)) {
                sampleSize *= 2;
            }
        }
        if ((TextureLimits.maxBitmapWidth > 0) && (TextureLimits.maxBitmapHeight > 0)) {
            while ((width / sampleSize > TextureLimits.maxBitmapWidth) || (height / sampleSize > TextureLimits.maxBitmapHeight)) {
                sampleSize *= 2;
            }
        }
        return sampleSize;
    }

    @Override
    protected void onPostExecute(final BitmapDrawable drawable) {
        final ImageView imageView = viewReference.get();
        // Skipped when the view's tag no longer names this asset, so a reused view keeps its newer
        // image.
        if ((drawable != null) && (imageView != null) && assetPath.equals(imageView.getTag())) {
            imageView.setImageDrawable(drawable);
            imageView.setTag(null);
        }
    }
}
