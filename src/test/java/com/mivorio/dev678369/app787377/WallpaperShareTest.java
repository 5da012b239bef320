/*
 * Tests sharing a photo and setting it as wallpaper, from both the index grid and the viewer.
 * Sharing is expected to start an ACTION_SEND chooser whose stream URI points at
 * FileAssetProvider, which serves the asset's bytes, name, size and type. Setting a wallpaper
 * needs WRITE_EXTERNAL_STORAGE, requested with code 2. The photo is then exported to a new file in
 * the media store and offered through an ACTION_ATTACH_DATA chooser, or set directly when no
 * activity handles that intent. Context menu entries are picked by group id: 1 sets the wallpaper
 * and 3 shares.
 */
package com.mivorio.dev678369.app787377;

import static com.mivorio.dev678369.app787377.PhotoViewerTest.chooseFromContextMenu;
import static com.mivorio.dev678369.app787377.PhotoViewerTest.contextMenuGroups;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class WallpaperShareTest {
    /**
     * Content URI prefix of the app's asset provider; a share URI is this prefix followed by the
     * asset path.
     */
    private static final String PROVIDER = "content://com.mivorio.dev678369.app787377.provider.FileAssetProvider/";
    private final Application app = RuntimeEnvironment.getApplication();

    private static View thumbnailEntry(final Gallery147263 index, final int position) {
        return ((RecyclerView) index.findViewById(R.id.recycler)).findViewHolderForAdapterPosition(position).itemView;
    }

    private static Intent startedChooser(final Activity activity, final String action) {
        // Each started intent is expected to be wrapped in a chooser, with the real request in
        // EXTRA_INTENT.
        final Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        final Intent target = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(action, target.getAction());
        return target;
    }

    private static byte[] read(final InputStream in) throws Exception {
        // The try block closes the stream after reading it whole.
        try (InputStream stream = in) {
            return stream.readAllBytes();
        }
    }

    @Test
    public void sharesThePhotoThroughTheAssetProviderFromBothScreens() throws Exception {
        final Gallery147263 index = Robolectric.buildActivity(Gallery147263.class).setup().get();
        chooseFromContextMenu(thumbnailEntry(index, 1), 3);
        Intent send = startedChooser(index, Intent.ACTION_SEND);
        assertEquals("image/jpeg", send.getType());
        // Grid position 1 shares photo_2, so asset names count from 1.
        assertEquals(Uri.parse(PROVIDER + PhotoIndexTest.FOLDER + "photo_2.jpg"), send.getParcelableExtra(Intent.EXTRA_STREAM));

        final Gallery147263_Content viewer = PhotoViewerTest.open(2).get();
        assertTrue(shadowOf(viewer).clickMenuItem(R.id.share));
        send = startedChooser(viewer, Intent.ACTION_SEND);
        final Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // In the viewer, page 2 shares photo_3 through the options menu.
        assertEquals(Uri.parse(PROVIDER + PhotoIndexTest.FOLDER + "photo_3.jpg"), stream);

        final byte[] asset = read(app.getAssets().open(PhotoIndexTest.FOLDER + "photo_3.jpg"));
        // The provider is expected to stream the asset unchanged, byte for byte.
        assertArrayEquals(asset, read(app.getContentResolver().openInputStream(stream)));
        // The query reports the OpenableColumns a receiving app reads, plus a mime_type column.
        try (Cursor cursor = app.getContentResolver().query(stream, null, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals("photo_3.jpg", cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            assertEquals(asset.length, cursor.getLong(cursor.getColumnIndex(OpenableColumns.SIZE)));
            assertEquals("image/jpeg", cursor.getString(cursor.getColumnIndex("mime_type")));
        }
        assertEquals("image/jpeg", app.getContentResolver().getType(stream));
    }

    @Test
    public void providerReportsAMissingAsset() throws Exception {
        final Uri missing = Uri.parse(PROVIDER + "Gallery147263/none.jpg");
        try {
            app.getContentResolver().openInputStream(missing);
            fail();
        } catch (final FileNotFoundException e) {
            // The error message is the unable_to_open_file string formatted with the URI.
            assertEquals(app.getString(R.string.unable_to_open_file, missing), e.getMessage());
        }
    }

    @Test
    public void setAsWallpaperAsksForStoragePermissionFirst() {
        final Gallery147263 index = Robolectric.buildActivity(Gallery147263.class).setup().get();
        chooseFromContextMenu(thumbnailEntry(index, 0), 1);
        ShadowActivity.PermissionsRequest request = shadowOf(index).getLastRequestedPermission();
        // Code 2 is also the request code the grant test passes to onRequestPermissionsResult.
        assertEquals(2, request.requestCode);
        assertArrayEquals(new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
        // Without the permission, no chooser is started yet.
        assertEquals(Intent.ACTION_CHOOSER.equals(shadowOf(index).getNextStartedActivity().getAction()), false);

        // Where the platform asks for a rationale, the dialog's positive button requests.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        final Gallery147263_Content viewer = PhotoViewerTest.open(0).get();
        assertTrue(shadowOf(viewer).clickMenuItem(R.id.set_as_wallpaper));
        // Nothing is requested before the rationale dialog's button is clicked.
        assertNull(shadowOf(viewer).getLastRequestedPermission());
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the looper lets the work that the click posts run before the request is checked.
        shadowOf(Looper.getMainLooper()).idle();
        request = shadowOf(viewer).getLastRequestedPermission();
        assertEquals(2, request.requestCode);
    }

    @Test
    public void grantedWallpaperIsExportedUnderAUniqueNameAndOffered() {
        final Gallery147263 index = Robolectric.buildActivity(Gallery147263.class).setup().get();
        chooseFromContextMenu(thumbnailEntry(index, 0), 1);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Calls the result handler directly, as the platform would after the user grants the
        // permission.
        index.onRequestPermissionsResult(2, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[] {PackageManager.PERMISSION_GRANTED});

        // The first media store insert carries the exported file's path in its DATA column.
        final File first = new File(shadowOf(app.getContentResolver()).getInsertStatements().get(0).getContentValues().getAsString(MediaStore.MediaColumns.DATA));
        final File folder = first.getParentFile();
        assertEquals("wallpaper.jpg", first.getName());
        assertTrue(first.exists());
        Intent attach = startedChooser(index, Intent.ACTION_ATTACH_DATA);
        // The offered URI has the same authority as the media store insert.
        assertEquals(shadowOf(app.getContentResolver()).getInsertStatements().get(0).getUri().getAuthority(), attach.getData().getAuthority());

        final Gallery147263_Content viewer = PhotoViewerTest.open(1).get();
        assertTrue(shadowOf(viewer).clickMenuItem(R.id.set_as_wallpaper));
        // A second export into the same folder, where wallpaper.jpg already exists, is expected
        // under the name wallpaper1.jpg.
        assertTrue(new File(folder, "wallpaper1.jpg").exists());
        startedChooser(viewer, Intent.ACTION_ATTACH_DATA);
    }

    @Test
    public void withoutAChooserTheWallpaperIsSetDirectlyAndToastedOnce() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With activity checks on, starting an intent that no activity handles fails, so the
        // wallpaper is expected to be set directly through WallpaperManager.
        shadowOf(app).checkActivities(true);
        final Gallery147263 index = Robolectric.buildActivity(Gallery147263.class).setup().get();
        chooseFromContextMenu(thumbnailEntry(index, 2), 1);
        assertNotNull(shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM));

        // Two change broadcasts must still produce only one toast.
        app.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        app.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowToast.shownToastCount());
        assertTrue(ShadowToast.showedToast(app.getString(R.string.wallpaper_set_successfully)));
    }

    @Test
    public void restrictedWallpaperIsNotOffered() {
        // The finally block sets this back so that wallpaper changes are allowed again even when
        // an assertion fails.
        shadowOf(WallpaperManager.getInstance(app)).setIsSetWallpaperAllowed(false);
        try {
            final Gallery147263_Content viewer = PhotoViewerTest.open(0).get();
            // When wallpaper changes are not allowed, the options item is absent and the context
            // menu keeps only group 3, share.
            assertNull(shadowOf(viewer).getOptionsMenu().findItem(R.id.set_as_wallpaper));
            assertEquals(java.util.Arrays.asList(3), contextMenuGroups(PhotoViewerTest.page(viewer, 0).findViewById(R.id.photo)));
        } finally {
            shadowOf(WallpaperManager.getInstance(app)).setIsSetWallpaperAllowed(true);
        }
    }
}
