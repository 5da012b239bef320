/*
 * Robolectric checks of the launcher dashboard and its helpers: the listed entry and its launch,
 * the share menu, Up on child screens, texture limit capture, and grid column counts. launch
 * resolves the package's launch intent, confirms that it names MivorioDashboardActivity, and runs
 * the activity through setup so its menu and layout exist. The texture test resets the shared
 * static limits before and after, because ImageLoadTask.sampleSize reads them.
 */
package com.mivorio.dev678369.app787377;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.lang.ref.WeakReference;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private MivorioDashboardActivity launch() {
        final Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(MivorioDashboardActivity.class.getName(), intent.getComponent().getClassName());
        // setup drives create, start and resume and makes the activity visible, so the recycler is
        // laid out and has children.
        return Robolectric.buildActivity(MivorioDashboardActivity.class, intent).setup().get();
    }

    @Test
    public void listsThePhotoIndexAndOpensIt() {
        final MivorioDashboardActivity activity = launch();
        final RecyclerView recycler = activity.findViewById(R.id.recycler);
        // A single child, because the dashboard lists one entry.
        assertEquals(1, recycler.getChildCount());
        final TextView entry = (TextView) recycler.getChildAt(0);
        assertEquals(context.getString(R.string.Gallery147263_activity_title), entry.getText().toString());

        entry.performClick();
        // The start is expected right after the click, so the interstitial's pending action must
        // already have run.
        assertEquals(Gallery147263.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shareMenuSharesTheApp() {
        final MivorioDashboardActivity activity = launch();
        assertTrue(shadowOf(activity).clickMenuItem(R.id.share));
        final Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the ACTION_SEND intent in EXTRA_INTENT, in the same shape
        // DeviceFeatures.createShareIntent builds.
        final Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(context.getString(R.string.app_name)));
    }

    @Test
    public void dashboardIndexAndUp() {
        final MivorioDashboardActivity dashboard = launch();
        assertEquals(0, dashboard.dashboardIndex);
        // isMainActivity is true here, so setupToolbar turned Up off.
        assertEquals(0, dashboard.getSupportActionBar().getDisplayOptions() & android.support.v7.app.ActionBar.DISPLAY_HOME_AS_UP);

        // A raw Class array, because generic arrays cannot be created; each element is a
        // MivorioActivity subclass.
        for (Class<? extends MivorioActivity> screen : new Class[] {Gallery147263.class, Gallery147263_Content.class}) {
            final MivorioActivity activity = Robolectric.buildActivity(screen).setup().get();
            assertTrue(screen.getName(), (activity.getSupportActionBar().getDisplayOptions() & android.support.v7.app.ActionBar.DISPLAY_HOME_AS_UP) != 0);
            // MivorioActivity.onOptionsItemSelected answers android.R.id.home by finishing the
            // activity.
            assertTrue(shadowOf(activity).clickMenuItem(android.R.id.home));
            assertTrue(screen.getName(), activity.isFinishing());
        }
    }

    @Test
    public void maxTextureSizeLayoutRecordsLimitsOnFirstHardwareDraw() {
        final MaxTextureSizeLinearLayout layout = new MaxTextureSizeLinearLayout(context, null);
        // Drawing must start enabled, or onDraw would never be called to record the limits.
        assertTrue(!layout.willNotDraw());
        TextureLimits.maxBitmapWidth = 0;
        TextureLimits.maxBitmapHeight = 0;
        // An anonymous Canvas reports hardware acceleration and a 4096x2048 limit.
        layout.onDraw(new Canvas() {
            @Override
            public boolean isHardwareAccelerated() {
                return true;
            }

            @Override
            public int getMaximumBitmapWidth() {
                return 4096;
            }

            @Override
            public int getMaximumBitmapHeight() {
                return 2048;
            }
        });
        assertEquals(4096, TextureLimits.maxBitmapWidth);
        assertEquals(2048, TextureLimits.maxBitmapHeight);
        // After recording, the layout turns drawing off, so later frames skip onDraw.
        assertTrue(layout.willNotDraw());
        TextureLimits.maxBitmapWidth = 0;
        TextureLimits.maxBitmapHeight = 0;
    }

    private static int spanCount(final Context context, final int recyclerWidth, final int minSpanCount) {
        final RecyclerView recycler = new RecyclerView(context);
        recycler.layout(0, 0, recyclerWidth, 100);
        final ColumnGridLayoutManager manager = new ColumnGridLayoutManager(context, minSpanCount);
        // The weak reference is set directly instead of attaching the manager, so
        // calculateSpanCount sees the recycler laid out at the given width.
        manager.recyclerViewRef = new WeakReference<>(recycler);
        return manager.calculateSpanCount(minSpanCount);
    }

    @Test
    @Config(qualifiers = "sw600dp-w1200dp-h800dp-mdpi")
    public void tabletWidensTheGridUntilTheColumnWidthMovesAway() {
        // Screen 1200 px, minimum 2: columns of about 600 px are wanted.
        assertEquals(4, spanCount(context, 2400, 2));
        // The example in calculateSpanCount: 500 px is closer than 333, and the difference grows.
        assertEquals(2, spanCount(context, 1000, 2));
    }

    @Test
    public void phoneKeepsTheMinimumSpanCount() {
        // Robolectric's default qualifiers are below sw600dp, so even a 2400 px recycler keeps the
        // minimum of 2.
        assertEquals(2, spanCount(context, 2400, 2));
    }
}
