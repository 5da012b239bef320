/*
 * Tests the full-screen viewer Gallery147263_Content: the page it opens on, each page's title,
 * caption and sampled photo, the caption toggle that applies to all live pages and survives
 * recreation, and the photo's context menu. The static helpers open the viewer with or without an
 * index_position extra, reach a page's fragment view through the pager adapter, and drive a
 * context menu by long press. WallpaperShareTest reuses these helpers.
 */
package com.mivorio.dev678369.app787377;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PhotoViewerTest {
    static ActivityController<Gallery147263_Content> open(final int index) {
        final Intent intent = new Intent();
        // A negative index leaves the extra out, to test the viewer's fallback when no position is
        // given.
        if (index >= 0) {
            intent.putExtra("index_position", index);
        }
        return Robolectric.buildActivity(Gallery147263_Content.class, intent).setup();
    }

    static View page(final Gallery147263_Content viewer, final int position) {
        // Casts the adapter's item for the position to PhotoViewerFragment and returns its root
        // view, where the tests find the title, caption and photo.
        return ((PhotoViewerFragment) viewer.pagerAdapter.instantiateItem(viewer.pager, position)).getView();
    }

    static boolean captionShown(final Gallery147263_Content viewer, final int position) {
        return page(viewer, position).findViewById(R.id.caption_panel).getVisibility() == View.VISIBLE;
    }

    /** Long-presses the view and lists the group ids of the context menu's entries. */
    static List<Integer> contextMenuGroups(final View view) {
        assertTrue(view.performLongClick());
        // The context menu shows as an AlertDialog whose list adapter holds MenuItem entries; each
        // entry's group id tells which action it is.
        final ListAdapter entries = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getAdapter();
        final List<Integer> groups = new ArrayList<>();
        for (int i = 0; i < entries.getCount(); i++) {
            groups.add(((MenuItem) entries.getItem(i)).getGroupId());
        }
        return groups;
    }

    /** Long-presses the view and picks the context menu's entry of the given group. */
    static void chooseFromContextMenu(final View view, final int groupId) {
        // indexOf gives -1 when the group is not offered, and the next assert turns that into a
        // failure.
        final int position = contextMenuGroups(view).indexOf(groupId);
        assertTrue(position >= 0);
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(position);
    }

    @Test
    public void opensAtTheGivenPhotoWithItsTitleAndCaption() throws Exception {
        final Gallery147263_Content viewer = open(2).get();
        assertEquals(2, viewer.pager.getCurrentItem());
        final View page = page(viewer, 2);
        assertEquals(viewer.getResources().getStringArray(R.array.Gallery147263_photo_titles)[2], ((TextView) page.findViewById(R.id.title)).getText().toString());
        assertEquals(viewer.getResources().getStringArray(R.array.Gallery147263_photo_captions)[2], ((TextView) page.findViewById(R.id.caption)).getText().toString());
        final ImageView photo = page.findViewById(R.id.photo);
        PhotoIndexTest.await(() -> photo.getDrawable() != null);
        assertEquals(700, ((BitmapDrawable) photo.getDrawable()).getBitmap().getWidth());

        // Without the extra, the pager starts at page 0.
        assertEquals(0, open(-1).get().pager.getCurrentItem());
    }

    @Test
    public void captionsToggleOnEveryLivePageAndSurviveRecreation() {
        final ActivityController<Gallery147263_Content> controller = open(1);
        Gallery147263_Content viewer = controller.get();
        assertTrue(!captionShown(viewer, 1));
        // Returns true when the captions item is handled; one toggle is expected to show the
        // caption on all three pages, not only the current one.
        assertTrue(viewer.onOptionsItemSelected(new RoboMenuItem(R.id.captions)));
        assertTrue(captionShown(viewer, 0) && captionShown(viewer, 1) && captionShown(viewer, 2));

        // After recreation the caption must still be shown, and the next toggle hides it on every
        // page.
        controller.recreate();
        viewer = controller.get();
        assertTrue(captionShown(viewer, 1));
        viewer.onOptionsItemSelected(new RoboMenuItem(R.id.captions));
        assertTrue(!captionShown(viewer, 0) && !captionShown(viewer, 1) && !captionShown(viewer, 2));
    }

    @Test
    public void selectingAPageAppliesTheCaptionState() {
        final Gallery147263_Content viewer = open(0).get();
        viewer.onOptionsItemSelected(new RoboMenuItem(R.id.captions));
        ((PhotoViewerFragment) viewer.pagerAdapter.instantiateItem(viewer.pager, 1)).setCaptionVisible(false, false);
        viewer.pager.setCurrentItem(1);
        assertTrue(captionShown(viewer, 1));
    }

    @Test
    public void longPressOnThePhotoOpensTheContextMenu() {
        final Gallery147263_Content viewer = open(0).get();
        // Groups 1 and 3 are the entries WallpaperShareTest picks: 1 sets the wallpaper and 3
        // shares the photo.
        assertEquals(Arrays.asList(1, 3), contextMenuGroups(page(viewer, 0).findViewById(R.id.photo)));
    }
}
