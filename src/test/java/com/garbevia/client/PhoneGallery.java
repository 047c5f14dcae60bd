package com.garbevia.client;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The host's part for the phone's gallery: Robolectric has no media provider, so MediaStore's image queries are
 * answered with the files a test names, as a phone's gallery would list them.
 */
public class PhoneGallery extends ContentProvider {
    private static final List<String> PATHS = new ArrayList<>();

    /** Lists these files in the media store. */
    public static void holds(String... paths) {
        PATHS.clear();
        PATHS.addAll(Arrays.asList(paths));
        Robolectric.setupContentProvider(PhoneGallery.class, MediaStore.AUTHORITY);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        MatrixCursor rows = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
        for (String path : PATHS) {
            rows.addRow(new Object[]{path});
        }
        return rows;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
