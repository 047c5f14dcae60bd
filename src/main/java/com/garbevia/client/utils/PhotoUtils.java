package com.garbevia.client.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 拍照与图片文件
 */
public final class PhotoUtils {

    /**
     * Request code of the camera intent; the fragment's onActivityResult reads the photo under it.
     */
    private static final int REQUEST_TAKE_PHOTO = 1;

    private static final String FILE_PROVIDER_AUTHORITY = "com.garbevia.client.fileprovider";

    /**
     * Path of the last file made by createImageTempFile or written by storeBitmap.
     */
    public static String mCurrentPhotoPath;

    /**
     * A new empty JPEG file, named by the current time, in the app's external pictures folder.
     */
    public static File createImageTempFile(Context context) throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        File storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        storageDir.mkdirs();
        File image = File.createTempFile("JPEG_" + timeStamp + "_", ".jpg", storageDir);
        mCurrentPhotoPath = image.getAbsolutePath();
        return image;
    }

    /**
     * Opens the camera to write a photo into a new temp file; the result comes back to the
     * fragment under REQUEST_TAKE_PHOTO. Nothing happens when no camera app is there or the file
     * can't be made.
     */
    public static void dispatchTakePictureIntent(Fragment fragment) {
        Context context = fragment.getActivity();
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePictureIntent.resolveActivity(context.getPackageManager()) == null) {
            return;
        }
        File photoFile;
        try {
            photoFile = createImageTempFile(context);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        Uri photoUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            photoUri = FileProvider.getUriForFile(context, FILE_PROVIDER_AUTHORITY, photoFile);
            takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            photoUri = Uri.fromFile(photoFile);
        }
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        fragment.startActivityForResult(takePictureIntent, REQUEST_TAKE_PHOTO);
    }

    /**
     * True when the camera has written something into the current photo file.
     */
    public static boolean isPhotoExists() {
        if (TextUtils.isEmpty(mCurrentPhotoPath)) {
            return false;
        }
        File file = new File(mCurrentPhotoPath);
        return file.exists() && file.length() > 0;
    }

    /**
     * Writes the bitmap as JPEG to path, or to a new temp file when path is null, and keeps the
     * written path in mCurrentPhotoPath. Returns false, keeping mCurrentPhotoPath, when writing fails.
     */
    public static boolean storeBitmap(Context context, Bitmap bitmap, String path) {
        try {
            File file = path == null ? createImageTempFile(context) : new File(path);
            try (OutputStream out = new FileOutputStream(file)) {
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                    throw new IOException("Bitmap could not be written to " + file);
                }
            }
            mCurrentPhotoPath = file.getAbsolutePath();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Width and height of a GIF from its header (logical screen size, little-endian), or null when
     * the file can't be read as a GIF.
     */
    public static int[] getPixelsOfGif(String path) {
        byte[] header = new byte[10];
        try (InputStream in = new FileInputStream(path)) {
            if (in.read(header) < header.length || header[0] != 'G' || header[1] != 'I' || header[2] != 'F') {
                return null;
            }
        } catch (IOException e) {
            return null;
        }
        int width = (header[6] & 0xFF) | ((header[7] & 0xFF) << 8);
        int height = (header[8] & 0xFF) | ((header[9] & 0xFF) << 8);
        return new int[]{width, height};
    }
}
