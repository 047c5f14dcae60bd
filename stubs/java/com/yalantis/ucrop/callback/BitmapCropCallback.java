// Stand-in for uCrop (not served by any registry): told on the main thread how
// GestureCropImageView.cropAndSaveImage ended.
package com.yalantis.ucrop.callback;

import android.net.Uri;

public interface BitmapCropCallback {

    /**
     * @param resultUri file Uri of the written image
     * @param offsetX left of the crop area (its bounding box when rotated) in source-image pixels (after downsampling)
     * @param offsetY top of the crop area in source-image pixels (after downsampling)
     * @param imageWidth width of the written image
     * @param imageHeight height of the written image
     */
    void onBitmapCropped(Uri resultUri, int offsetX, int offsetY, int imageWidth, int imageHeight);

    void onCropFailure(Throwable t);
}
