/*
 * Shows a swipeable gallery of photos bundled as assets, with one PhotoViewerFragment per page,
 * and lets the user share the current photo or set it as wallpaper. The photo list comes from
 * three parallel string-array resources (files, titles, captions) that the adapter indexes by page
 * position, and getPhotoPath builds asset paths from the same file array. Caption visibility is a
 * single activity-wide flag: the options menu toggles it, the adapter's weak fragment cache
 * carries it to live pages, and the saved instance state keeps it across recreation. Setting a
 * wallpaper first checks the storage permission, then copies the asset to a public pictures folder
 * and finds or inserts its media-store row before offering an attach-data chooser, falling back to
 * WallpaperManager when no activity handles it. A registered receiver confirms success when the
 * system wallpaper changes.
 */
package com.mivorio.dev678369.app787377;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class Gallery147263_Content extends MivorioActivity implements ViewPager.OnPageChangeListener
{
    /**
     * Registered in onCreate for ACTION_WALLPAPER_CHANGED and unregistered in onDestroy; it shows
     * the success toast only when this activity started the change itself.
     */
    private final class WallpaperChangeReceiver extends BroadcastReceiver
    {
        @Override
        public final void onReceive (Context context, Intent intent)
        {
            // Clearing the flag after the toast means a later wallpaper change made elsewhere,
            // without a new request from here, gives no toast.
            if (wallpaperPending)
            {
                Toast.makeText (context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show ();
                wallpaperPending = false;
            }
        }
    }

    int currentIndex = -1;

    /**
     * Static, so every instance of this activity shares one helper.
     */
    private static MivorioActivity.InterstitialHelper interstitialHelper = new MivorioActivity.InterstitialHelper();

    PhotoPagerAdapter pagerAdapter;

    PhotoViewPager pager;

    /**
     * Set to 2 before each request, and onRequestPermissionsResult matches the literal 2 in its
     * switch, so the two values must stay equal.
     */
    private int permissionRequestCode;

    /**
     * Builds a fresh PhotoViewerFragment for each page from the resource arrays and remembers the
     * fragment last handed out for each position, so the caption toggle can reach live pages.
     */
    public final class PhotoPagerAdapter extends FragmentStatePagerAdapter
    {
        /**
         * Keyed by page position. The weak references let destroyed fragments be collected, so
         * get() may return null and every reader must check for it.
         */
        Map<Integer, WeakReference<Fragment>> fragmentCache = new HashMap<> ();

        public PhotoPagerAdapter (FragmentManager fm)
        {
            super (fm);
        }

        @Override
        public final Object instantiateItem (ViewGroup container, int position)
        {
            // The base class returns the fragment it still holds for this position or else creates
            // one through getItem. applyCaptionState also calls this method to look up a page,
            // which re-records that page here.
            Object fragment = super.instantiateItem (container, position);
            if (fragment != null)
            {
                PhotoViewerFragment viewer = (PhotoViewerFragment) fragment;

                // An older reference for the same position is cleared before it is replaced, so
                // the map holds one entry per position.
                WeakReference<Fragment> fragmentWeakReference = fragmentCache.get (position);
                if (fragmentWeakReference != null)
                {
                    fragmentWeakReference.clear ();
                }

                fragmentCache.put (position, new WeakReference<Fragment> (viewer));
            }
            return fragment;
        }

        @Override
        public final void destroyItem (ViewGroup container, int position, Object object)
        {
            super.destroyItem (container, position, object);
            // Only the reference is cleared and the map entry stays, so a later lookup of this
            // position finds a reference whose get() returns null.
            WeakReference<Fragment> fragmentWeakReference = fragmentCache.get (position);
            if (fragmentWeakReference != null)
            {
                fragmentWeakReference.clear ();
            }
        }

        @Override
        public final Fragment getItem (int position)
        {
            // Stays null when resources are unavailable or an array is missing. The three arrays
            // are indexed by the same position, so titles and captions need at least as many
            // entries as the file array that getCount counts.
            PhotoViewerFragment newFragment = null;
            Resources res = getResources ();
            if (res != null)
            {
                String[] photoFiles = res.getStringArray (R.array.Gallery147263_photo_files);
                String[] photoTitles = res.getStringArray (R.array.Gallery147263_photo_titles);
                String[] photoCaptions = res.getStringArray (R.array.Gallery147263_photo_captions);
                if ((photoFiles != null) && (photoTitles != null) && (photoCaptions != null))
                {
                    // The asset path is the gallery folder, a fixed subfolder and the file name,
                    // joined with File.separator. getPhotoPath builds the same string, and the two
                    // must match for sharing and wallpaper to use the image the page shows.
                    // Passing the current caption flag makes a new page start in the activity-wide
                    // caption state.
                    newFragment = PhotoViewerFragment.newInstance ("Gallery147263" + File.separator + "gallery_" + "787377" + '_' + "678369" + '_' + "147263" + File.separator + photoFiles[position], photoTitles[position], photoCaptions[position], captionsVisible, imageCache);
                }
            }
            return newFragment;
        }

        @Override
        public final int getCount ()
        {
            // Read from resources on every call, so the page count always equals the length of the
            // file array.
            return getResources ().getStringArray (R.array.Gallery147263_photo_files).length;
        }
    }

    /**
     * When true, onCreate opens the pager at the index_position extra of the starting intent.
     */
    private boolean applyIntentIndex = true;

    /**
     * Fixed at construction from the device check; it gates the wallpaper menu items and the
     * wallpaper action.
     */
    private boolean wallpaperEnabled = !DeviceFeatures.isWallpaperRestricted ();

    private boolean shareEnabled = true;

    /**
     * Also decides whether the captions menu item exists: when false, onCreateOptionsMenu removes
     * it and the user cannot toggle captions.
     */
    private boolean captionsEnabledByDefault = false;

    private final BroadcastReceiver wallpaperReceiver = new WallpaperChangeReceiver ();

    private boolean wallpaperPending = false;

    /**
     * Current caption visibility for every page. It is seeded from the default and overwritten in
     * onCreate and onRestoreInstanceState.
     */
    private boolean captionsVisible = captionsEnabledByDefault;

    /**
     * Null until onCreate obtains it, and it must be set before the adapter creates fragments,
     * because getItem hands it to each one.
     */
    private ImageCache imageCache = null;

    @Override
    public final void onPageScrollStateChanged (int position)
    {

    }

    @Override
    public final void onPageScrolled (int position, float positionOffset, int positionOffsetPixels)
    {
        // During a swipe, the page at position and the incoming page at position + 1 are both on
        // screen, so both get the current caption state without animation. applyCaptionState
        // ignores position + 1 past the last page.
        applyCaptionState (position, captionsVisible, false);
        applyCaptionState (position + 1, captionsVisible, false);
    }

    @Override
    protected final boolean isDetailActivity ()
    {
        return true;
    }

    @Override
    public final void onPageSelected (int position)
    {
        pager.e = null;
        // Re-applies the flag to the settled page, so the page matches it even if its fragment was
        // created while the flag had an older value.
        applyCaptionState (position, captionsVisible, false);
    }

    @Override
    public final String[] getActivityClasses ()
    {
        return getResources ().getStringArray (R.array.activity_000_classes);
    }

    @Override
    protected final String getActivityType ()
    {
        return "Photo";
    }

    @Override
    protected final String getActivityTitle ()
    {
        return getString (R.string.Gallery147263_activity_title);
    }

    @Override
    protected final boolean showInterstitial ()
    {
        return interstitialHelper.show (this, "none");
    }

    @Override
    protected final void setActivityContentView ()
    {
        setContentView (R.layout.photo_main);
    }

    @Override
    protected final int getThemeStyle ()
    {
        // Maps each unpinned detail theme, with or without a background image, to its pinned
        // counterpart; any other theme from the parent is returned unchanged.
        int theme = super.getThemeStyle ();
        if (theme == R.style.DetailOverrides_UnpinnedWithBackgroundImage)
        {
            theme = R.style.DetailOverrides_PinnedWithBackgroundImage;
        }
        else if (theme == R.style.DetailOverrides_UnpinnedNoImage)
        {
            theme = R.style.DetailOverrides_PinnedNoImage;
        }
        return theme;
    }

    private Uri copyAssetToGallery (int position, boolean isWallpaper)
    {
        Uri newFileUri = null;
        File newFile = null;
        String assetFile = getPhotoPath (position);
        if (assetFile != "")
        {
            Uri assetUri = Uri.parse (assetFile);
            if (assetUri != null)
            {
                String filename = assetUri.getLastPathSegment ();
                // The extension includes the dot: for sunset.png, ext is ".png".
                String ext = filename.substring (filename.lastIndexOf ('.'));

                File destDirectory;
                if (isWallpaper)
                {
                    if ((filename == null) || "".equals (filename))
                    {
                        filename = "wallpaper";
                        ext = ".jpg";
                    }
                    else
                    {
                        // For example, sunset.png becomes base "wallpaper" with ".png", and
                        // uniqueFileUri then yields wallpaper.png, wallpaper1.png and so on as
                        // copies pile up.
                        ext = filename.substring (filename.lastIndexOf ('.'));
                        filename = "wallpaper";
                    }
                }
                else
                {
                    if ((filename == null) || "".equals (filename))
                    {
                        filename = "image";
                        ext = ".jpg";
                    }
                }

                // From API 8 the public pictures directory comes from
                // getExternalStoragePublicDirectory; older versions build the same path from the
                // storage root and the DIRECTORY_PICTURES name.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO)
                {
                    destDirectory = new File (Environment.getExternalStoragePublicDirectory (Environment.DIRECTORY_PICTURES), File.separator + "Illuminati Wallpapers");
                }
                else
                {
                    destDirectory = new File (Environment.getExternalStorageDirectory () + File.separator + Environment.DIRECTORY_PICTURES + File.separator + "Illuminati Wallpapers");
                }

                // The result of mkdirs is ignored. If the folder cannot be made, opening the
                // output stream in copyStream throws, and the IOException path below cleans up.
                if (!destDirectory.exists ())
                {
                    // noinspection ResultOfMethodCallIgnored
                    destDirectory.mkdirs ();
                }

                String destUri = destDirectory.getAbsolutePath ();
                if (destUri != null)
                {
                    destUri = uniqueFileUri (destUri, filename, ext);
                }

                if (destUri != null)
                {
                    newFileUri = Uri.parse (destUri);
                    if (newFileUri != null)
                    {
                        newFile = new File (newFileUri.getPath ());
                    }
                }

                if (newFile != null)
                {
                    try
                    {
                        AssetManager assetManager = getResources ().getAssets ();
                        // openFd works only for assets stored uncompressed in the package; a
                        // compressed asset makes it throw an IOException, which takes the failure
                        // path.
                        AssetFileDescriptor assetDescriptor = assetManager.openFd (assetFile);
                        copyStream (assetDescriptor, newFile);
                        // The scan broadcast lets the media store index the new file.
                        // setAsWallpaper still queries for the row and inserts one itself if the
                        // scan has not finished.
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, newFileUri));
                    }
                    catch (IOException e)
                    {
                        e.printStackTrace ();
                        newFile.delete ();
                        newFileUri = null;
                    }
                }
            }
        }

        return newFileUri;
    }

    private static String uniqueFileUri (String path, String filename, String ext)
    {
        String fileUri;
        File imageFile;

        imageFile = new File (path, filename + ext);
        int count = 0;
        while (imageFile.exists ())
        {
            count++;
            imageFile = new File (path, filename + count + ext);
        }
        fileUri = "file://" + path + File.separator + imageFile.getName ();
        return fileUri;
    }

    /**
     * Out-of-range positions are ignored, which lets onPageScrolled pass position + 1 on the last
     * page. For a position without a live fragment, instantiateItem makes a new one through
     * getItem.
     */
    private void applyCaptionState (int position, boolean visible, boolean animate)
    {
        if ((position >= 0) && (position < pagerAdapter.getCount ()))
        {
            Object fragment = pagerAdapter.instantiateItem (pager, position);
            if (fragment != null)
            {
                PhotoViewerFragment viewer = (PhotoViewerFragment) fragment;
                viewer.setCaptionVisible (visible, animate);
            }
        }
    }

    /**
     * Copies every byte from the asset descriptor's stream to dest in 8 KB chunks. Errors are
     * printed and rethrown so the caller can delete the partial file. Both streams are closed in
     * finally, and a failure while closing is rethrown too.
     */
    private static void copyStream (final AssetFileDescriptor source, final File dest)
            throws IOException
    {
        BufferedInputStream in = null;
        BufferedOutputStream out = null;
        try
        {
            byte[] buffer = new byte[8192];
            in = new BufferedInputStream (source.createInputStream ());
            out = new BufferedOutputStream (new FileOutputStream (dest));
            int read;
            while ((read = in.read (buffer)) != -1)
            {
                out.write (buffer, 0, read);
            }
        }
        catch (IOException ioe)
        {
            ioe.printStackTrace ();
            throw ioe;
        }
        finally
        {
            try
            {
                if (in != null)
                {
                    in.close ();
                }
                if (out != null)
                {
                    out.close ();
                }
            }
            catch (IOException e)
            {
                e.printStackTrace ();
                throw e;
            }
        }
    }

    /**
     * Returns a chooser wrapping an ACTION_SEND of type image/jpeg. Its stream is a content URI on
     * the app's FileAssetProvider authority with the asset path appended, so sharing reads the
     * asset through that provider without copying it to storage. Returns null when sharing is off
     * or the index yields no path.
     */
    private Intent createShareIntent (int fileIndex)
    {
        Intent shareIntent = null;
        if (shareEnabled)
        {
            if (shareEnabled)
            {
                shareIntent = new Intent (Intent.ACTION_SEND);
                shareIntent.setType ("image/jpeg");
                String assetFile = getPhotoPath (fileIndex);
                if (assetFile != "")
                {
                    shareIntent.putExtra (Intent.EXTRA_STREAM, Uri.parse ("content://com.mivorio.dev678369.app787377.provider.FileAssetProvider/" + assetFile));
                }
                else
                {
                    shareIntent = null;
                }
            }
            if (shareIntent != null)
            {
                shareIntent = Intent.createChooser (shareIntent, getString (R.string.share_using));
            }
        }

        return shareIntent;
    }


    /**
     * Returns "" for an index outside the file array or an empty entry; callers test for that
     * result before using the path. For index 2 with files a.jpg, b.jpg, c.jpg, the result is the
     * gallery folder, the fixed subfolder and c.jpg joined by File.separator.
     */
    private String getPhotoPath (int index)
    {
        String fileUri = "";
        String[] photoFiles = getResources ().getStringArray (R.array.Gallery147263_photo_files);
        if ((index >= 0) && (index < photoFiles.length))
        {
            if (photoFiles[index] != "")
            {
                StringBuilder sb = new StringBuilder ("Gallery147263").append (File.separator).append ("gallery_").append ("787377")
                        .append ('_').append ("678369").append ('_').append ("147263").append (File.separator).append (photoFiles[index]);
                fileUri = sb.toString ();
            }
        }
        return fileUri;
    }

    /**
     * Does nothing while wallpaper is disabled. On API 9 and up, or where CompatUtil reports
     * chooser support, it copies the photo to public storage, resolves a media-store content URI
     * for the copy and offers ACTION_ATTACH_DATA through a chooser. Otherwise it writes the asset
     * straight to WallpaperManager. Copy and write failures show the failed-to-set toast, and a
     * direct write sets wallpaperPending so the receiver confirms success.
     */
    private void setAsWallpaper (int index)
    {
        if (wallpaperEnabled)
        {
            if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) || CompatUtil.supportsChooser())
            {
                if (wallpaperEnabled)
                {
                    String assetFile = getPhotoPath (index);
                    if (assetFile != "")
                    {
                        // wallpaperEnabled is true at this point, so the copy is named after
                        // "wallpaper".
                        Uri wallUri = copyAssetToGallery (index, wallpaperEnabled);
                        Uri imageUri = null;

                        // wallUri is null when the asset could not be copied.
                        if (wallUri == null)
                        {
                            Toast.makeText (this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show ();
                            return;
                        }
                        File imageFile = new File (wallUri.getPath ());
                        String filePath = imageFile.getAbsolutePath ();

                        ContentResolver cr = getContentResolver ();

                        // Looks up the copy by its absolute path in the DATA column, to reuse an
                        // existing media-store row such as one made after the scan broadcast.
                        Cursor cur = cr.query (MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.ImageColumns.DATA + "=? ", new String[]{filePath}, null);

                        if ((cur != null) && cur.moveToFirst ())
                        {
                            int id = cur.getInt (cur.getColumnIndex (MediaStore.MediaColumns._ID));
                            imageUri = Uri.withAppendedPath (MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf (id));
                        }
                        else if (imageFile.exists ())
                        {
                            // When no row exists yet but the file does, a row pointing at the path
                            // is inserted and its URI used. If neither holds, imageUri stays null
                            // and no chooser is shown.
                            ContentValues values = new ContentValues ();
                            values.put (MediaStore.MediaColumns.DATA, filePath);
                            imageUri = cr.insert (MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                        }
                        if (cur != null)
                        {
                            cur.close ();
                        }

                        if (imageUri != null)
                        {
                            Intent setAsIntent = new Intent (Intent.ACTION_ATTACH_DATA);

                            setAsIntent.setDataAndType (imageUri, "image/*");
                            setAsIntent.putExtra ("mimeType", "image/*");
                            // The grant flags let the chosen app open the media-store URI.
                            setAsIntent.addFlags (Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

                            Intent chooserIntent = Intent.createChooser (setAsIntent, getString (R.string.set_as_chooser_title));
                            chooserIntent.addFlags (Intent.FLAG_ACTIVITY_NEW_TASK);

                            try
                            {
                                startActivity (chooserIntent);
                            }
                            catch (ActivityNotFoundException anfe)
                            {
                                // No activity handles ACTION_ATTACH_DATA: the code either shows
                                // the device fallback screen or writes the asset stream directly.
                                if (CompatUtil.useWallpaperFallback ())
                                {
                                    CompatUtil.showWallpaperFallback (this);
                                }
                                else
                                {
                                    try
                                    {
                                        if (assetFile != "")
                                        {
                                            try
                                            {
                                                // Set before setStream so the wallpaper-changed
                                                // broadcast that follows produces the success toast;
                                                // it is reset when the write fails.
                                                wallpaperPending = true;
                                                AssetManager assetManager = getResources ().getAssets ();
                                                InputStream is = assetManager.open (assetFile);
                                                WallpaperManager wm = WallpaperManager.getInstance (this);
                                                try
                                                {
                                                    wm.setStream (is);
                                                }
                                                finally
                                                {
                                                    // The asset stream is closed whether setStream
                                                    // succeeds or throws.
                                                    is.close ();
                                                }
                                            }
                                            catch (IOException e)
                                            {
                                                wallpaperPending = false;
                                                Toast.makeText (this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show ();
                                            }
                                        }
                                    }
                                    catch (NullPointerException e)
                                    {
                                        // Ignore any errors
                                    }
                                }
                            }
                        }
                    }
                }
            }
            else
            {
                // Below API 9 without chooser support, the copy and the media store are skipped
                // and the asset stream is written directly.
                String assetFile = getPhotoPath (index);
                if (assetFile != "")
                {
                    try
                    {
                        wallpaperPending = true;
                        AssetManager assetManager = getResources ().getAssets ();
                        InputStream is = assetManager.open (assetFile);
                        WallpaperManager wm = WallpaperManager.getInstance (this);
                        try
                        {
                            wm.setStream (is);
                        }
                        finally
                        {
                            is.close ();
                        }
                    }
                    catch (IOException e)
                    {
                        wallpaperPending = false;
                        Toast.makeText (this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show ();
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed ()
    {
        super.onBackPressed ();
    }

    @Override
    public boolean onContextItemSelected (MenuItem item)
    {
        boolean result = false;

        int currentItem = pager.getCurrentItem ();
        if (currentItem != -1)
        {
            // Group ids come from onCreateContextMenu: 1 is wallpaper and 3 is share. Group 2 is
            // consumed without any action, and other groups go to the parent.
            switch (item.getGroupId ())
            {
                case 1:
                    if (wallpaperEnabled)
                    {
                        checkPermissionAndSetWallpaper ();
                    }
                    result = true;
                    break;
                case 2:
                    result = true;
                    break;
                case 3:
                    if (shareEnabled)
                    {
                        Intent intent = createShareIntent (currentItem);
                        if (intent != null)
                        {
                            startActivity (intent);
                        }
                    }
                    result = true;
                    break;
                default:
                    result = super.onContextItemSelected (item);
                    break;
            }
        }
        else
        {
            result = super.onContextItemSelected (item);
        }

        return result;
    }

    @Override
    public void onCreate (Bundle savedInstanceState)
    {
        super.onCreate (savedInstanceState);

        setupToolbar ();

        if (savedInstanceState != null)
        {
            // A restored state takes precedence over the default; a bundle without the key counts
            // as captions shown.
            captionsVisible = savedInstanceState.getBoolean ("CaptionState", true);
        }
        else
        {
            captionsVisible = captionsEnabledByDefault;
        }

        // Must come before the adapter is attached, because getItem passes the cache to every new
        // fragment.
        imageCache = ImageCache.getInstance (this);

        IntentFilter intentFilter = new IntentFilter (Intent.ACTION_WALLPAPER_CHANGED);
        // Registered here and unregistered in onDestroy, so the registration spans the activity's
        // whole life.
        registerReceiver (wallpaperReceiver, intentFilter);

        pagerAdapter = new PhotoPagerAdapter (getSupportFragmentManager ());
        pager = findViewById (R.id.pager);
        // 16 dp converted to pixels for the display density, for example 32 px at density 2.0.
        pager.setPageMargin ((int)TypedValue.applyDimension (TypedValue.COMPLEX_UNIT_DIP, 16, getResources ().getDisplayMetrics()));
        pager.setAdapter (pagerAdapter);
        pager.setOnPageChangeListener (this);
        if (applyIntentIndex)
        {
            Bundle extras = getIntent ().getExtras ();
            int index = -1;
            if (extras != null)
            {
                // A missing extra gives -1, which leaves the pager on its first page; otherwise
                // the pager jumps straight to the requested photo without a smooth scroll.
                index = extras.getInt ("index_position", -1);
            }
            if (index != -1)
            {
                pager.setCurrentItem (index, false);
            }
        }

        AdManager.setupAdLayout(this, findViewById(R.id.contentAdLayout), AdConfig.AdPlacement.CONTENT);
    }

    @Override
    public void onCreateContextMenu (ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo)
    {
        super.onCreateContextMenu (menu, v, menuInfo);
        menu.setHeaderTitle (R.string.photo_context_menu_title);

        if (wallpaperEnabled)
        {
            // Group ids 1 and 3 must match the cases in onContextItemSelected.
            menu.add (1, 0, 0, R.string.photo_context_menu_wallpaper);
        }

        if (shareEnabled)
        {
            menu.add (3, 0, 0, R.string.photo_context_menu_share);
        }
    }

    @Override
    public boolean onCreateOptionsMenu (Menu menu)
    {
        // Inflates the options menu, removes the items for features that are off, and adds a share
        // action that is always shown in the action bar.
        MenuInflater inflater = getMenuInflater ();
        inflater.inflate (R.menu.photo_viewer_options_menu, menu);
        if (menu != null)
        {
            if (!captionsEnabledByDefault)
            {
                menu.removeItem (R.id.captions);
            }
            if (!wallpaperEnabled)
            {
                menu.removeItem (R.id.set_as_wallpaper);
            }
        }

        if (shareEnabled)
        {
            MenuItem item = menu.add (0, R.id.share, 0, R.string.options_menu_share);
            if (item != null)
            {
                item.setShowAsAction (MenuItem.SHOW_AS_ACTION_ALWAYS);
                if (item != null)
                {
                    item.setShowAsAction (MenuItem.SHOW_AS_ACTION_ALWAYS);
                    item.setIcon (R.drawable.ic_share_black_24dp);
                }
            }
        }

        return super.onCreateOptionsMenu (menu);
    }

    @Override
    public void onDestroy ()
    {
        super.onDestroy ();

        unregisterReceiver (wallpaperReceiver);
    }

    @Override
    public boolean onOptionsItemSelected (MenuItem item)
    {
        boolean result = false;
        switch (item.getItemId ())
        {
            case R.id.captions:
                // The captions option toggles the visibility for all fragments, and is also used as the default for any
                // fragments that appear later in the view pager.
                captionsVisible = !captionsVisible;
                result = true;
                // The current page animates its change. Every other cached fragment that is still
                // alive updates instantly, and pages without a live fragment pick up the flag when
                // getItem creates them.
                int currentIndex = pager.getCurrentItem ();
                applyCaptionState (currentIndex, captionsVisible, true);
                for (int loop = 0; loop < pagerAdapter.getCount (); loop++)
                {
                    WeakReference<Fragment> fragmentWeakReference = pagerAdapter.fragmentCache.get (loop);
                    Object fragment = (fragmentWeakReference != null) ? fragmentWeakReference.get () : null;
                    if (loop != currentIndex)
                    {
                        if (fragment != null)
                        {
                            PhotoViewerFragment viewer = (PhotoViewerFragment) fragment;
                            viewer.setCaptionVisible (captionsVisible, false);
                        }
                    }
                }
                break;
            case R.id.share:
                Intent intent = createShareIntent (pager.getCurrentItem ());
                startActivity (intent);
                result = true;
                break;
            case R.id.set_as_wallpaper:
                checkPermissionAndSetWallpaper ();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected (item);
                break;
        }
        return result;
    }

    @Override
    protected void onPause ()
    {
        super.onPause ();
    }

    @Override
    protected void onResume ()
    {
        super.onResume ();
    }

    @Override
    protected void onRestoreInstanceState (Bundle savedInstanceState)
    {
        if (savedInstanceState != null)
        {
            // Applies the saved caption flag before the parent restores the rest of the state.
            captionsVisible = savedInstanceState.getBoolean ("CaptionState", true);
        }
        super.onRestoreInstanceState (savedInstanceState);
    }

    @Override
    public void onSaveInstanceState (Bundle outState)
    {
        super.onSaveInstanceState (outState);
        if (outState != null)
        {
            // Read back in onCreate and onRestoreInstanceState, with a default of true.
            outState.putBoolean ("CaptionState", captionsVisible);
        }
    }

    /**
     * Sets the wallpaper at once when WRITE_EXTERNAL_STORAGE is granted, because the copy goes to
     * public storage. Otherwise it requests the permission, first showing an explanation dialog
     * when the system says one is due. After a grant, onRequestPermissionsResult sets the
     * wallpaper for the page that is current at that time.
     */
    private void checkPermissionAndSetWallpaper()
    {
        permissionRequestCode = 2;

        final String writeExternalPermission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        if (ContextCompat.checkSelfPermission (this, writeExternalPermission) != PackageManager.PERMISSION_GRANTED)
        {
            // Permission is not granted

            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, writeExternalPermission))
            {
                final String message = getString (R.string.file_save_permission_request);

                DialogInterface.OnClickListener dialogOnClickListener = new DialogInterface.OnClickListener()
                {
                    @Override
                    public final void onClick(DialogInterface dialog, int whichButton)
                    {
                        // Only OK requests the permission; Cancel closes the dialog and no
                        // wallpaper is set.
                        switch (whichButton)
                        {
                            case DialogInterface.BUTTON_POSITIVE:
                                ActivityCompat.requestPermissions (Gallery147263_Content.this, new String[]{writeExternalPermission}, permissionRequestCode);
                                break;
                        }
                    }
                };

                new AlertDialog.Builder (this).setMessage (message).setPositiveButton (android.R.string.ok, dialogOnClickListener).setNegativeButton (android.R.string.cancel, dialogOnClickListener).create ().show ();
            }
            else
            {
                // No explanation needed, we can request the permission.
                ActivityCompat.requestPermissions (this, new String[]{writeExternalPermission}, permissionRequestCode);
            }
        }
        else
        {
            setAsWallpaper (pager.getCurrentItem ());
        }
    }

    @Override
    public void onRequestPermissionsResult (int requestCode, String[] permissions, int[] grantResults)
    {
        switch (requestCode)
        {
            case 2:
                // An empty grantResults, as after a cancelled request, does nothing.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                {
                    setAsWallpaper (pager.getCurrentItem ());
                }
                break;

            default:
                super.onRequestPermissionsResult (requestCode, permissions, grantResults);
                break;
        }
    }

    @Override
    protected void onStart ()
    {
        super.onStart ();
    }

    @Override
    protected void onStop ()
    {
        super.onStop ();
    }
}
