/*
 * Content provider serving files from the app's assets. The asset path is the URI path with its
 * leading slash removed, and every item is reported as image/jpeg. query returns a one-row cursor
 * with the display name, size when known, MIME type and a data column. The open methods return an
 * AssetManager descriptor and turn IO failures into FileNotFoundException. The insert, update and
 * delete methods change nothing.
 */
package com.mivorio.dev678369.app787377;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;

import java.io.FileNotFoundException;
import java.io.IOException;

public class FileAssetProvider extends ContentProvider {
    private AssetManager assetManager;

    private static String getErrorMessage(Uri uri) {
        // Formats the URI into the localized error string.
        return MivorioApplication.getInstance().getString(R.string.unable_to_open_file, uri);
    }

    public boolean onCreate() {
        this.assetManager = getContext().getAssets();
        return true;
    }

    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Example: URI path "/img/a.jpg" becomes asset path "img/a.jpg".
        String path = uri.getPath().substring(1);
        long fileSize = 0;
        if (path != null) {
            try {
                // openFd fails for assets stored compressed. The exception is swallowed, leaving
                // the size at 0.
                AssetFileDescriptor openFd = this.assetManager.openFd(path);
                if (openFd != null) {
                    fileSize = openFd.getLength();
                    openFd.close();
                }
            } catch (IOException e) {
            }
        }
        String[] columns = new String[]{"_display_name", "_size", "mime_type", "_data"};
        // The _size column is left out when the size is 0, whether the file is empty or could not
        // be opened.
        if (fileSize == 0) {
            columns = new String[]{"_display_name", "mime_type", "_data"};
        }
        MatrixCursor cursor = new MatrixCursor(columns);
        if (fileSize == 0) {
            // The display name and the data column both hold the URI's last path segment.
            cursor.addRow(new Object[]{uri.getLastPathSegment(), "image/jpeg", uri.getLastPathSegment()});
        } else {
            cursor.addRow(new Object[]{uri.getLastPathSegment(), fileSize, "image/jpeg", uri.getLastPathSegment()});
        }
        return cursor;
    }

    public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {
        String path = uri.getPath().substring(1);
        if (path == null) {
            throw new FileNotFoundException(getErrorMessage(uri));
        }
        try {
            // The caller owns the returned descriptor and must close it.
            return this.assetManager.openFd(path);
        } catch (IOException e) {
            throw new FileNotFoundException(getErrorMessage(uri));
        }
    }

    public ParcelFileDescriptor openFile(Uri uri, String mode) {
        return null;
    }

    public AssetFileDescriptor openTypedAssetFile(Uri uri, String mimeType, Bundle opts) throws FileNotFoundException {
        String path = uri.getPath().substring(1);
        if (path == null) {
            throw new FileNotFoundException(getErrorMessage(uri));
        }
        try {
            return this.assetManager.openFd(path);
        } catch (IOException e) {
            throw new FileNotFoundException(getErrorMessage(uri));
        }
    }

    public String getType(Uri uri) {
        // Every URI is reported as JPEG, matching the type given in query.
        return "image/jpeg";
    }

    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
