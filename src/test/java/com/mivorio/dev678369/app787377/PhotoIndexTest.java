/*
 * Tests the photo index screen Gallery147263 under Robolectric on a 360 by 640 dp mdpi screen. It
 * covers the grid of square thumbnails, their background decode into ImageCache, the sampling of
 * large photos, the tag check that drops stale results, the tap that opens Gallery147263_Content,
 * and the adapter release on destroy. Asset loads finish off the main thread, so tests that wait
 * for a drawable go through await, which PhotoViewerTest also uses.
 */
package com.mivorio.dev678369.app787377;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class PhotoIndexTest {
    /**
     * Asset path prefix of the photos and thumbnails; WallpaperShareTest also builds provider URIs
     * from it.
     */
    static final String FOLDER = "Gallery147263/gallery_787377_678369_147263/";

    /** Runs the main looper until the condition holds, while background loads finish. */
    static void await(final java.util.function.BooleanSupplier condition) throws InterruptedException {
        // At most 500 rounds of 10 ms, about five seconds; idling the main looper lets results
        // posted to it reach the views.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Checked once more, so a condition that never holds fails with "timed out" instead of
        // passing silently.
        assertTrue("timed out", condition.getAsBoolean());
    }

    private static ImageView thumbnail(final RecyclerView recycler, final int position) {
        return recycler.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.thumbnail);
    }

    @Test
    public void showsSquareThumbnailsLoadedInTheBackgroundAndCached() throws Exception {
        final Gallery147263 index = Robolectric.buildActivity(Gallery147263.class).setup().get();
        final RecyclerView recycler = index.findViewById(R.id.recycler);
        // The adapter is expected to hold three entries, one per photo.
        assertEquals(3, recycler.getAdapter().getItemCount());
        assertTrue(recycler.getItemDecorationAt(0) instanceof SpacingItemDecoration);
        for (int i = 0; i < 3; i++) {
            final ViewGroup.LayoutParams params = thumbnail(recycler, i).getLayoutParams();
            // 360 x 640: a third of the shorter side, three across.
            assertEquals(120, params.width);
            assertEquals(120, params.height);
        }
        await(() -> thumbnail(recycler, 2).getDrawable() != null);
        final Bitmap bitmap = ((BitmapDrawable) thumbnail(recycler, 2).getDrawable()).getBitmap();
        assertEquals(160, bitmap.getWidth());
        // A finished load clears the view's tag, so a null tag marks a delivered result.
        assertNull(thumbnail(recycler, 2).getTag());

        // A second request for the same asset should be answered from the cache: getBitmap returns
        // the drawable already shown and leaves the new task PENDING, never started.
        final ImageLoadTask second = new ImageLoadTask(new ImageView(index), FOLDER + "thumb_3.jpg");
        assertSame(thumbnail(recycler, 2).getDrawable(), ImageCache.getInstance(index).getBitmap(FOLDER + "thumb_3.jpg", second));
        assertEquals(AsyncTask.Status.PENDING, second.getStatus());
    }

    @Test
    public void photosAreSampledDownToViewSizeAndTextureLimits() throws Exception {
        final ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        view.setLayoutParams(new LinearLayout.LayoutParams(200, 200));
        view.setTag(FOLDER + "photo_1.jpg");
        // 800 x 600: halved while both sides stay at least 200.
        ImageCache.getInstance(view.getContext()).getBitmap(FOLDER + "photo_1.jpg", new ImageLoadTask(view, FOLDER + "photo_1.jpg"));
        await(() -> view.getDrawable() != null);
        // 800 x 600 halves to 400 x 300; halving again would give 200 x 150, whose height is under
        // 200, so sampling stops at 400 wide.
        assertEquals(400, ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth());

        // These limits are static, so the finally block sets them back to 0 and later tests do not
        // inherit the 500 x 500 cap.
        TextureLimits.maxBitmapWidth = 500;
        TextureLimits.maxBitmapHeight = 500;
        try {
            // 600 x 900 with no view size: halved until within 500 x 500.
            final ImageView unsized = new ImageView(view.getContext());
            unsized.setTag(FOLDER + "photo_2.jpg");
            ImageCache.getInstance(view.getContext()).getBitmap(FOLDER + "photo_2.jpg", new ImageLoadTask(unsized, FOLDER + "photo_2.jpg"));
            await(() -> unsized.getDrawable() != null);
            // 600 x 900 halves to 300 x 450, which fits within 500 x 500, so the width is 300.
            assertEquals(300, ((BitmapDrawable) unsized.getDrawable()).getBitmap().getWidth());
        } finally {
            TextureLimits.maxBitmapWidth = 0;
            TextureLimits.maxBitmapHeight = 0;
        }
    }

    @Test
    public void lateResultIsShownOnlyWhileTheTagNamesItsAsset() {
        final ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        final BitmapDrawable drawable = new BitmapDrawable(view.getResources(), Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        view.setTag(FOLDER + "thumb_2.jpg");
        // The tag names thumb_2 while this task loaded thumb_1, so its late result is dropped and
        // the tag is left alone.
        new ImageLoadTask(view, FOLDER + "thumb_1.jpg").onPostExecute(drawable);
        assertNull(view.getDrawable());
        assertEquals(FOLDER + "thumb_2.jpg", view.getTag());

        // Once the asset and the tag match, the drawable is set and the tag is cleared.
        new ImageLoadTask(view, FOLDER + "thumb_2.jpg").onPostExecute(drawable);
        assertSame(drawable, view.getDrawable());
        assertNull(view.getTag());
    }

    @Test
    public void tappingAThumbnailOpensTheViewerAtThatPhoto() {
        final Gallery147263 index = Robolectric.buildActivity(Gallery147263.class).setup().get();
        final RecyclerView recycler = index.findViewById(R.id.recycler);
        recycler.findViewHolderForAdapterPosition(1).itemView.performClick();
        final Intent intent = shadowOf(index).getNextStartedActivity();
        assertEquals(Gallery147263_Content.class.getName(), intent.getComponent().getClassName());
        // The tapped position travels in the index_position extra, the same key PhotoViewerTest
        // passes to the viewer.
        assertEquals(1, intent.getIntExtra("index_position", -1));
    }

    @Test
    public void recyclerDropsItsAdapterWhenDetached() {
        final ActivityController<Gallery147263> controller = Robolectric.buildActivity(Gallery147263.class).setup();
        final RecyclerView recycler = controller.get().findViewById(R.id.recycler);
        assertNotNull(recycler.getAdapter());
        // After the full teardown, the recycler is expected to have let go of its adapter.
        controller.pause().stop().destroy();
        assertNull(recycler.getAdapter());
    }
}
