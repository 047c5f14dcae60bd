/*
 * Shrinks an image by loading it through Fresco at the requested width and height, then storing
 * the decoded bitmap with PhotoUtils before reporting a path to the listener.
 */
package com.garbevia.client.business.model;

import android.content.Context;

import com.garbevia.client.framework.image.fresco.FrescoImageDelegate;
import com.garbevia.client.framework.mvvm.BaseModel;
import com.garbevia.client.utils.PhotoUtils;

public class FileCompressModel extends BaseModel {


    public void compressImage(Context context, String path, int width, int height, OnCompressListener onCompressListener) {
        FrescoImageDelegate.get().loadBitmapFromFile(context, path, width, height, bitmap -> {
            boolean stored = PhotoUtils.storeBitmap(context, bitmap, null);
            // The reported path is the stored file, or the original when storing failed.
            onCompressListener.onCompressed(stored ? PhotoUtils.mCurrentPhotoPath : path);
        });
    }

    /**
     * Called from inside the Fresco bitmap callback, on whatever thread that callback uses.
     */
    public interface OnCompressListener {
        void onCompressed(String compressedPath);
    }
}
