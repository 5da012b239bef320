package com.mivorio.dev678369.app787377;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.util.LruCache;

/**
 * The app-wide cache of decoded asset images, keyed by asset path and bounded by bitmap bytes.
 */
public class ImageCache {
    /**
     * The limit is an eighth of the heap in bytes, because sizeOf counts each bitmap's bytes. For
     * example, a 256 MB heap gives 32 MB.
     */
    private final LruCache<String, BitmapDrawable> cache = new LruCache<String, BitmapDrawable>((int) (Runtime.getRuntime().maxMemory() / 8)) {
        @Override
        protected int sizeOf(final String assetPath, final BitmapDrawable drawable) {
            return drawable.getBitmap().getByteCount();
        }
    };

    public static ImageCache getInstance(final Context context) {
        final MivorioApplication application = (MivorioApplication) context.getApplicationContext();
        // Created on first use and kept on the Application, so every Context of the app gets the
        // same cache.
        if (application.imageCache == null) {
            application.imageCache = new ImageCache();
        }
        return application.imageCache;
    }

    /**
     * Returns the cached drawable for the asset, or starts the task, which loads it later, and
     * returns null.
     */
    public BitmapDrawable getBitmap(final String assetPath, final ImageLoadTask task) {
        final BitmapDrawable drawable = cache.get(assetPath);
        if (drawable == null) {
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, this);
        }
        return drawable;
    }

    void put(final String assetPath, final BitmapDrawable drawable) {
        cache.put(assetPath, drawable);
    }
}
