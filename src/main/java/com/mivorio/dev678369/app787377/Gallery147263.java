package com.mivorio.dev678369.app787377;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Gallery147263 extends MivorioActivity implements OnPhotoClickListener {
	
	/**
	 * Evaluated once when the class loads; it also controls whether thumbnails get a context menu.
	 */
	private final static boolean wallpaperEnabled = !DeviceFeatures.isWallpaperUnsupported();
	private final static boolean shareEnabled = true;
	
	private final static MivorioActivity.AdHelper adHelper = new MivorioActivity.AdHelper();
	
	PhotoIndexAdapter adapter;
	protected RecyclerView recyclerView;
	protected RecyclerView.LayoutManager layoutManager;
	int permissionRequestCode;
	private int pendingPosition;
	
    int configId = -1;
    
    private int cachedId = -1;
    
    private boolean wallpaperPending = false;
    
    private final BroadcastReceiver wallpaperReceiver = new WallpaperChangeReceiver();
    
    private int itemWidth = 0;
    
    private int spanCount = 0;

    private int layoutMode = 1; /* linear = 0, grid = 1 */
    
    public static final class PhotoIndexAdapter extends RecyclerView.Adapter {

        private final LayoutInflater inflater;

        private ImageCache imageCache = null;
        
        int arrayResId = R.array.Gallery147263_photo_index_files;
        
        String[] fileNames;
        
        Resources resources;
        
        private int itemWidth;
        
        private OnPhotoClickListener listener;

        public PhotoIndexAdapter(final Context context, final int itemWidth, final OnPhotoClickListener listener) {
        	inflater = LayoutInflater.from(context);
            this.imageCache = ImageCache.getInstance(context);
            resources = context.getResources();
            fileNames = resources.getStringArray(arrayResId);
            this.itemWidth = itemWidth;
            this.listener = listener;
        }

        @Override
		public final int getItemCount() {
            return fileNames.length;
        }

        @Override
        public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        	final PhotoViewHolder photoViewHolder = (PhotoViewHolder) holder;
       		// check for null
        	if (photoViewHolder != null) {
        		if (photoViewHolder.thumbnail != null) {
	        		// pick up image file at index and post to imageview.
	        		{
	    				// The same folder prefix as getPhotoPath, but file names come from the
	    				// index array, not the full-size photo array.
	    				final String assetPath = "Gallery147263/gallery_787377_678369_147263/" + fileNames[position];
	    				final ImageLoadTask task = new ImageLoadTask(photoViewHolder.thumbnail, assetPath);
	    				// The tag records which asset this view expects, so a late task result for
	    				// a recycled view can be told apart from the current one.
	    				photoViewHolder.thumbnail.setTag(assetPath);
						// Returns a cached drawable immediately or null, in which case the task
						// delivers the bitmap later through the tag check.
						final BitmapDrawable bitmapDrawable = imageCache.getBitmap(assetPath, task);
						if (bitmapDrawable != null) {
							photoViewHolder.thumbnail.setImageDrawable(bitmapDrawable);
							photoViewHolder.thumbnail.setTag(null); /* Clear the tag - we have displayed the bitmap so no need for task to communicate result */
						}
					}
        		}
        	}
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.index_grid_entry, parent, false);
            return new PhotoViewHolder(view, itemWidth, listener);
        }

        public static final class PhotoViewHolder extends RecyclerView.ViewHolder 
        		implements View.OnClickListener, View.OnCreateContextMenuListener {
        	
        	ImageView thumbnail = null;
        	
        	private OnPhotoClickListener clickListener;
        	
            public PhotoViewHolder(final View itemView, final int itemWidth, final OnPhotoClickListener listener) {
                super(itemView);
                this.clickListener = listener;
                itemView.setOnClickListener(this);
                if (wallpaperEnabled || shareEnabled) {
                		itemView.setOnCreateContextMenuListener(this);
                }
                thumbnail = itemView.findViewById(R.id.thumbnail);
                if (thumbnail != null) {
	        		// Square thumbnails sized from the activity's computed itemWidth keep the grid
	        		// cells uniform.
	        		final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(itemWidth, itemWidth);
	        		thumbnail.setLayoutParams(layoutParams);
                }
            }

            @Override
            public final void onClick(final View v) {
                if (clickListener != null) {
                    final int position = getAdapterPosition();
                    // The position may be -1 if the holder was detached during a layout pass; the
                    // click is passed on unchecked.
                    clickListener.onItemClick(position);
                }
            }

			@Override
			public final void onCreateContextMenu(
					final ContextMenu menu, 
					final View v,
					final ContextMenu.ContextMenuInfo menuInfo) {
				final int position = getAdapterPosition();
				menu.setHeaderTitle(R.string.photo_context_menu_title);
				if (wallpaperEnabled) {
                    // The menu item id carries the adapter position; the group id selects the
                    // action: 1 for wallpaper, 3 for share.
                    menu.add(1, position, 0, R.string.photo_context_menu_wallpaper);
				}
			    if (shareEnabled) {
	                menu.add(3, position, 0, R.string.photo_context_menu_share);
			    }
			}
        }
    }
    
    private final class WallpaperChangeReceiver extends BroadcastReceiver {

		@Override
		public final void onReceive(final Context context, final Intent intent) {
			/* Post a toast indicating update is done but only if it was
			 * applied from inside the app. Use variable to track this.
			 */			
			if (wallpaperPending) {
	    	    Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
	    	    wallpaperPending = false;
			}			
		}    	
    }

    @Override
    protected final boolean isMainActivity() {
    	return false;
    }
    
    @Override
    public final String[] getActivityClasses() {
    	return getResources().getStringArray(R.array.activity_000_classes);
    }
    
    @Override
    protected final String getActivityType() {
    	return "Photo Index";
    }

    @Override
    protected final String getActivityTitle() {
    	return getString(R.string.Gallery147263_activity_title);
    }
    
    @Override
	protected final boolean isAdEnabled() {
		return adHelper.isEnabled(this, "none");
	}

    /**
     * Gets the path for a specified photo in this gallery.
     * @param _id - the id of the photo to get the path for
     * @return - the asset path of the photo, or "" if its entry is empty
     */
    private String getPhotoPath(final int _id) {
		String path = "";
		final String[] fileNames = getResources().getStringArray(R.array.Gallery147263_photo_files);
		// _id must be a valid index into the photo files array; an out-of-range value throws.
		if (!"".equals(fileNames[_id])) {
			path = "Gallery147263/gallery_787377_678369_147263/" + fileNames[_id];
		}
     	return path;
    }

	/**
	 * Sets the specified photo as the wallpaper
	 * @param _id - the id of the photo to set as wallpaper
	 */
    private void setAsWallpaper(final int _id) {
		if (wallpaperEnabled) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || CompatUtil.supportsChooser()) {
				/* On Android 2.3+ or where the platform supports it, start a common intent chooser. */			
	    		if (wallpaperEnabled) {
	    			final String path = getPhotoPath(_id);
		       		// path is compared by reference; it only matches because getPhotoPath returns
		       		// its literal "" when the entry is empty, so a non-empty path built by
		       		// concatenation never compares equal.
		       		if (path != "") {
			        	// exportPhoto returns null when the photo could not be copied out.
			        	final Uri uri = exportPhoto(_id, wallpaperEnabled);
			        	if (uri == null) {
			        		Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
			        		return;
			        	}
						// Get the real file path of the image
						final File fullFile = new File(uri.getPath());
						final String imagePath = fullFile.getAbsolutePath();
						/* Get a uri of the file that is suitable for use by the build in
						 * "Set as ..." chooser. Strategy is to see if there is a media store entry
						 * with the path we are using - if so re-use that. Otherwise create a new
						 * entry representing this image.
						 */
					    Uri contentUri = null;
						final String[] projection = new String[] {MediaStore.Images.Media._ID};
						/* Find the ID of the image */
						final Cursor imageCursor = getContentResolver().query(
								MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
								projection,
								MediaStore.Images.Media.DATA + "=? ",
								new String[] {imagePath},
								null);
						if (imageCursor != null && imageCursor.moveToFirst()) {
								final int columnIndex = imageCursor.getColumnIndex(MediaStore.Images.Media._ID);
								final int imageId = imageCursor.getInt(columnIndex);
								// Reuses the existing media store row for this file path instead
								// of inserting a duplicate entry.
								contentUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(imageId));
						} else if (fullFile.exists()) {
								/* No media store entry for the image file - create one */
							    ContentValues values = new ContentValues();
							    values.put(MediaStore.Images.Media.DATA, imagePath);
							    // insert may return null; in that case no chooser is started and
							    // nothing is shown to the user.
							    contentUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
						}
						if (imageCursor != null) {
							imageCursor.close();
						}
						if (contentUri != null) {
						    final Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
						    intent.setDataAndType(contentUri, "image/*");
						    intent.putExtra("mimeType", "image/*");
							    // Grant read and write access to the uri
						    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION); 
							final Intent chooser = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
						    // The chooser is started with NEW_TASK, so the "Set as" activity runs
						    // outside this activity's task.
						    chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						    try {
								startActivity(chooser);
							} catch (final ActivityNotFoundException e) {
								/* No picture chooser is available on this platform so fall back to standard mechanism. */
								if (CompatUtil.useWallpaperFallback()) {
									CompatUtil.showWallpaperFallback(Gallery147263.this);
								} else {
			    					try {
									    if (path != "") {
									    	try {
									    		// Set before setStream so that the
									    		// ACTION_WALLPAPER_CHANGED broadcast it triggers is
									    		// recognised by WallpaperChangeReceiver as coming
									    		// from this app.
									    		wallpaperPending = true;
									    		final InputStream is = getResources().getAssets().open(path);
									    		try {
									    			WallpaperManager.getInstance(this).setStream(is);
									    		} finally {
									    			is.close();
									    		}
				    						} catch (final IOException e2) {
				    							// Cleared again on failure so that a later wallpaper
				    							// change made outside the app does not show the
				    							// success toast.
				    							wallpaperPending = false;
				    							Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
				    						}
			    						}
				    				} catch (final NullPointerException e2) {
				    					// A null pointer while setting the wallpaper is ignored.
				    				}				    				
								}
							}
						}
		       		}					
	    		}
			} else {
				/* On these platforms we have to set the wallpaper using a "WallpaperManager" which can result
				 * in a broadcast. There is a receiver set-up on the activity to receive this update so we
				 * can notify the user of the update.
				 */
				final String path = getPhotoPath(_id);
			    if (path != "") {
			    	try {
			    		// Same flag protocol as the fallback path: set before the change and
			    		// cleared if opening the asset fails.
			    		wallpaperPending = true;
			    		final InputStream is = getResources().getAssets().open(path);
			    		try {
			    			WallpaperManager.getInstance(this).setStream(is);
			    		} finally {
			    			is.close();
			    		}
					} catch (final IOException e) {
						wallpaperPending = false;
						Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
					}
				}
			}
	    }
    }

	/**
	 * Utility function to generate a unique file path based on a base name and a file extension
	 * @param filePath
	 * @param baseName
	 */
	private static String uniqueFilePath(
			final String filePath,
			final String baseName,
			final String extension) {
		String fileName = baseName + extension;
		int cnt = 0;
		File file = new File(filePath, fileName);
		// Appends an increasing counter until the name is free, for example wallpaper.jpg, then
		// wallpaper1.jpg, then wallpaper2.jpg, so existing exports are never overwritten.
		while (file.exists()) {
			fileName = baseName + (++cnt) + extension;
			file = new File(filePath, fileName);
		}
		return "file://" + filePath + File.separator + fileName;
	}

	/**
	 * Utility function to copy an asset out to disk.
	 * @param source - an asset file descriptor
	 * @param dest - a file object representing the output file
	 * @throws IOException 
	 */
	private static void copyStream(final AssetFileDescriptor source, final File dest) throws IOException {
		InputStream is = null;
		OutputStream os = null;
		try {
			byte[] buffer = new byte[8192];
			is = new BufferedInputStream(source.createInputStream());
			os = new BufferedOutputStream(new FileOutputStream(dest));
			int len;
			while ((len = is.read(buffer)) != -1) {
				os.write(buffer, 0, len);
			}
		} catch (final IOException e) {
			e.printStackTrace();
			throw e;
		} finally {
			try {
				if (is != null) { 
					is.close();
				}
				if (os != null) {
					os.close();
				}
			} catch (final IOException e) {
				e.printStackTrace();
				throw e;
			}
		}
	}

	/**
	 * Exports the given photo index from the activities gallery to the public pictures directory on the sdcard.
	 * @param photoIndex
	 * @param isWallpaper - True if this is exporting the photo for use as wallpaper. Otherwise it's share intent or similar.
	 * @return A uri for the saved image, or null if something went wrong
	 */
	private Uri exportPhoto(final int photoIndex, final boolean isWallpaper) {
		Uri result = null;
		File targetFile = null;
		final String assetPath = getPhotoPath(photoIndex);
		if (assetPath != "") {
			final Uri assetUri = Uri.parse(assetPath);
			if (assetUri != null) {
				final String baseName = assetUri.getLastPathSegment();
				String fileName, extension;
				if (isWallpaper) {
					/* We are using this photo as wallpaper - so make a wallpaper named jpg */
					if (baseName != null && !"".equals(baseName)) {
						// Assumes the asset name contains a dot; without one, lastIndexOf returns
						// -1 and substring throws.
						extension = baseName.substring(baseName.lastIndexOf("."));
						fileName = "wallpaper";
					} else {
						extension = ".jpg";
						fileName = "wallpaper";
					}
				} else {
					/* We are using this photo for share intent or similar - so try to use original
					 * name and a sensible extension.
					 */
					if (baseName != null && !"".equals(baseName)) {
						extension = baseName.substring(baseName.lastIndexOf("."));
						fileName = baseName;
					} else {
						extension = ".jpg";
						fileName = "image";
					}
				}
				File picturesPath;
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
					/* Pick up the standard android pictures directory on the sdcard */
					picturesPath = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), 
							File.separator +"Illuminati Wallpapers");
				} else {
					/* We can't use Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) as it isn't
					 * available so just using fixed path on Android2.1
					 */
					picturesPath = new File(Environment.getExternalStorageDirectory()+ File.separator+ "Pictures" 
							+ File.separator +"Illuminati Wallpapers");
				}
				if (!picturesPath.exists()) {
					// The mkdirs result is ignored; if the directory cannot be created, copyStream
					// fails with an IOException and null is returned.
					picturesPath.mkdirs();
				}
				String filePath = picturesPath.getAbsolutePath();
				if (filePath != null) {
					filePath = uniqueFilePath(filePath, fileName, extension);
				}
				if (filePath != null) {
					result = Uri.parse(filePath);
					if (result != null) {
						targetFile = new File(result.getPath());
					}
				}
				if (targetFile != null) {
					try {
						// openFd only works for assets stored uncompressed in the APK; a
						// compressed asset makes this throw an IOException.
						final AssetFileDescriptor source = getResources().getAssets().openFd(assetPath);
						copyStream(source, targetFile);
						/* Send broadcast to media scanner to add this file */
						final Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, result);
						sendBroadcast(intent);
					} catch (final IOException e) {
						e.printStackTrace();
						targetFile.delete();
						result = null;
					}
				}
			}
		}
		return result;
	}
	
	/**
	 * Called to handle item click from the index
	 * @param index - the index position of the clicked item in question.
	 */
	@Override
	public final void onItemClick(final int index) {
		/* Load the content class based on its runtime name and launch it. */
			try {
				// The content activity is looked up by name at runtime; if the class is absent,
				// the click is silently ignored.
				final Class<?> clazz = Class.forName("com.mivorio.dev678369.app787377.Gallery147263_Content");
				/* Create an intent to start the content activity for this index item */
				final Intent intent = new Intent(this, clazz);
				// CLEAR_TOP reuses an existing content activity in the task instead of stacking
				// another copy.
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("index_position", index);
				ActivityLauncher.start(this, intent);
			} catch (final ClassNotFoundException e) {
			}
	}

	@Override
	protected final void setContentLayout() {
		/* Sets the photo index layout. */
		setContentView(R.layout.photo_index_main);
	}
	
    @Override
    public void onBackPressed() {
      	super.onBackPressed();
    }

	@Override
	public boolean onContextItemSelected(final MenuItem item) {
		final int id = item.getItemId();
		// An item id of -1 means no adapter position was recorded for the menu entry, since
		// onCreateContextMenu uses getAdapterPosition(), which returns -1 when the holder has no
		// position.
		if (id == RecyclerView.NO_POSITION) {
			return super.onContextItemSelected(item);
		} else {
		    switch(item.getGroupId()) {
		        case 1:
		        	if (wallpaperEnabled) {
		        		// The request code must match the case in onRequestPermissionsResult,
		        		// which resumes the wallpaper action for pendingPosition once permission
		        		// is granted.
		        		permissionRequestCode = 2;
		        		// pendingPosition is kept in a field because the permission dialog and its
		        		// callback return asynchronously after this method has finished.
		        		pendingPosition = id;
			            if (ContextCompat.checkSelfPermission(this,
			                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
			                    != PackageManager.PERMISSION_GRANTED) {

			                // Should we show an explanation?
			                if (ActivityCompat.shouldShowRequestPermissionRationale(this,
			                        Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
			                    // Show an explanation to the user; after the user
			                    // sees the explanation, the permission is requested again.
				    			final String message = getString(R.string.file_save_permission_request);
				    	        final DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
									@Override
									public final void onClick(final DialogInterface dialog, final int which) {
					        	        switch (which) {
					        	        	case DialogInterface.BUTTON_POSITIVE:
								                    // Permission sufficiently explained - ask for permission.
								                    ActivityCompat.requestPermissions(Gallery147263.this,
								                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
								                            permissionRequestCode);
						        				break;
					        	        }
									}
				    	        };
								// The positive and negative buttons share the listener; only the
								// positive button requests the permission.
								final AlertDialog.Builder builder = new AlertDialog.Builder(this);
				    			builder
										.setMessage(message)
				    			        .setPositiveButton(android.R.string.ok, listener)
				    			        .setNegativeButton(android.R.string.cancel, listener)
				              			.create()
				              			.show();
			                } else {
			                    // No explanation needed, we can request the permission.
			                    ActivityCompat.requestPermissions(this,
			                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
			                            2);
			                }
			            } else {
			            	setAsWallpaper(pendingPosition);
			            }
		        	}
		            return true;
		        case 2:
		            return true;
		        case 3:
		        	if (shareEnabled) {
		        		Intent shareIntent = null;
		        		final Intent sendIntent = new Intent(Intent.ACTION_SEND);
		        		sendIntent.setType("image/jpeg");
		        		final String path = getPhotoPath(id);
		        		if (path != "") {
		        			sendIntent.putExtra(Intent.EXTRA_STREAM,
		        					Uri.parse("content://com.mivorio.dev678369.app787377.provider.FileAssetProvider/" + path));
		        			shareIntent = Intent.createChooser(sendIntent, getString(R.string.share_using));
		        		}
				        /* If intent is valid start shareintent, otherwise do nothing. */
				        if (shareIntent != null) {
				        	startActivity(shareIntent);
				        }
		        	}
		            return true;
		        default:
		            return super.onContextItemSelected(item);
		    }
		}
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    final IntentFilter filter =  new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
	    // Registered here and unregistered in onDestroy, so the receiver lives as long as the
	    // activity.
	    registerReceiver(wallpaperReceiver, filter);
	    if (configId == -1) {
	    	configId = AppConstants.getConfigId(this);
	    }
	    initLayout();
	    recyclerView = findViewById(R.id.recycler);
	    if (recyclerView != null) {
	        /* Work out how wide photo index items should be. */
	        final Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
	        // Item width starts at a third of the shorter screen side, so at least three items fit
	        // across in either orientation.
	        itemWidth = Math.min(display.getWidth()/3, display.getHeight()/3);
	        // Example: a 1080x1920 display gives itemWidth 360 and spanCount 3; a 1920x1080
	        // display gives itemWidth 360, 1920/360 = 5 with a remainder, so the span is bumped to
	        // 6 below.
	        spanCount = display.getWidth()/itemWidth;
	        // Rounds the span up whenever the integer division dropped a remainder, so the row is
	        // filled by shrinking items rather than leaving a gap.
	        if (spanCount < (double) display.getWidth()/itemWidth) {
	        	++spanCount;
	        }
	        // Recomputes the width from the rounded-up span so the items exactly cover the screen
	        // width; in the 1920 example each becomes 320.
	        itemWidth = display.getWidth()/spanCount;
	        recyclerView.setHasFixedSize(true);
	        switch (layoutMode) {
		        case 0 :
		        	layoutManager = new LinearLayoutManager(this);
		        	break;
		        case 1:
		        	layoutManager = new GridLayoutManager(this, spanCount);
		        	break;
		        default:
		        	layoutManager = new LinearLayoutManager(this);
		        	break;
	        }
	        recyclerView.setLayoutManager(layoutManager);
	        adapter = new PhotoIndexAdapter(this, itemWidth, this);
	    	if (layoutMode == 1) {
	    		recyclerView.addItemDecoration(new SpacingItemDecoration(this, 4f));
	    	}
	        recyclerView.setAdapter(adapter);
		}
	    final LinearLayout contentAdLayout = findViewById(R.id.contentAdLayout);
	    AdManager.loadAds(this, contentAdLayout);
	}

	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {
	    return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onDestroy() {
	    super.onDestroy();
	    // Must be paired with the registration in onCreate, or the receiver would leak after the
	    // activity is destroyed.
	    unregisterReceiver(wallpaperReceiver);
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onPause() {
	    super.onPause();
	}

    @Override
	public void onRequestPermissionsResult(final int requestCode, final String[] permissions,
                                           final int[] grantResults) {
	    switch (requestCode) {
	        case 2: 
	            // If request is cancelled, the result arrays are empty.
	            if (grantResults.length > 0
	                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
	            	// The permission is now granted to set as wallpaper.
	            	setAsWallpaper(pendingPosition);
	            }
	            return;
	        default:
	        	super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	    	}
    }
    
	@Override
	protected void onResume() {
	    super.onResume();
	}

    @Override
	protected void onStart() {
	    super.onStart();
	}

    @Override
	protected void onStop() {
	    super.onStop();
	}
    
}
