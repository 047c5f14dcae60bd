// Stand-in for uCrop (not served by any registry): shows the image under the crop overlay, lets
// the user drag and pinch-zoom it, rotates it on request, always keeps the crop rectangle covered,
// and crops the covered area out to a file.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import com.yalantis.ucrop.callback.BitmapCropCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class GestureCropImageView extends ImageView {
    // Larger images are decoded downsampled (by powers of two) to at most this many pixels a side.
    private static final int MAX_DECODE_SIDE = 2048;

    private final Matrix imageMatrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector scrollDetector;
    private OverlayView overlayView;
    private Bitmap bitmap;
    private String outputPath;
    private boolean placed;
    private boolean scaleEnabled = true;

    public GestureCropImageView(Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                imageMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                setImageMatrix(imageMatrix);
                return true;
            }
        });
        scrollDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                imageMatrix.postTranslate(-distanceX, -distanceY);
                setImageMatrix(imageMatrix);
                return true;
            }
        });
    }

    void setOverlayView(OverlayView overlayView) {
        this.overlayView = overlayView;
        overlayView.setOnCropRectChangedListener(() -> {
            if (placed) {
                setImageToWrapCropBounds(false);
            } else {
                placeImage();
            }
        });
    }

    /**
     * This stand-in has no rotate gesture (the app turns it off); rotation comes only from
     * postRotate.
     */
    public void setRotateEnabled(boolean rotateEnabled) {
    }

    public void setScaleEnabled(boolean scaleEnabled) {
        this.scaleEnabled = scaleEnabled;
    }

    /**
     * Decodes the input image (a file Uri), turned upright by its EXIF orientation, and remembers
     * the output as the crop target.
     */
    public void setImageUri(Uri inputUri, Uri outputUri) throws Exception {
        String path = inputUri.getPath();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_DECODE_SIDE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap decoded = BitmapFactory.decodeFile(path, options);
        if (decoded == null) {
            throw new IOException("Cannot decode " + inputUri);
        }
        int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL);
        int degrees = orientation == ExifInterface.ORIENTATION_ROTATE_90 ? 90
                : orientation == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                : orientation == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
        if (degrees != 0) {
            Matrix rotation = new Matrix();
            rotation.setRotate(degrees);
            decoded = Bitmap.createBitmap(decoded, 0, 0, decoded.getWidth(), decoded.getHeight(), rotation, true);
        }
        bitmap = decoded;
        outputPath = outputUri.getPath();
        placed = false;
        setImageBitmap(bitmap);
        overlayView.onImageLoaded((float) bitmap.getWidth() / bitmap.getHeight());
    }

    public void setImageOutputPath(String outputPath) {
        this.outputPath = outputPath;
    }

    /**
     * Rotates the image about the centre of the crop rectangle.
     */
    public void postRotate(float degrees) {
        RectF crop = overlayView.getCropViewRect();
        imageMatrix.postRotate(degrees, crop.centerX(), crop.centerY());
        setImageMatrix(imageMatrix);
    }

    /**
     * Zooms and moves the image just enough that it covers the whole crop rectangle. The change is
     * applied at once whether or not animate is set.
     */
    public void setImageToWrapCropBounds(boolean animate) {
        if (bitmap == null || overlayView.getCropViewRect().isEmpty()) {
            return;
        }
        RectF crop = overlayView.getCropViewRect();
        RectF bounds = cropBoundsInImage();
        float factor = Math.max(bounds.width() / bitmap.getWidth(), bounds.height() / bitmap.getHeight());
        if (factor > 1) {
            imageMatrix.postScale(factor, factor, crop.centerX(), crop.centerY());
            bounds = cropBoundsInImage();
        }
        // The shift is worked out in image pixels, then turned into a view-space move.
        float[] shift = {
                bounds.left < 0 ? bounds.left : Math.max(0, bounds.right - bitmap.getWidth()),
                bounds.top < 0 ? bounds.top : Math.max(0, bounds.bottom - bitmap.getHeight())};
        imageMatrix.mapVectors(shift);
        imageMatrix.postTranslate(shift[0], shift[1]);
        setImageMatrix(imageMatrix);
    }

    /**
     * Writes the part of the image inside the crop rectangle, at the image's own resolution, to the
     * output path on a worker thread, then reports to the callback on the main thread.
     */
    public void cropAndSaveImage(Bitmap.CompressFormat format, int quality, BitmapCropCallback callback) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        if (bitmap == null || outputPath == null || overlayView.getCropViewRect().isEmpty()) {
            mainHandler.post(() -> callback.onCropFailure(new IllegalStateException("Nothing to crop")));
            return;
        }
        Bitmap source = bitmap;
        Matrix matrix = new Matrix(imageMatrix);
        RectF crop = new RectF(overlayView.getCropViewRect());
        RectF cropInImage = cropBoundsInImage();
        File output = new File(outputPath);
        new Thread(() -> {
            try {
                float[] values = new float[9];
                matrix.getValues(values);
                float scale = (float) Math.hypot(values[Matrix.MSCALE_X], values[Matrix.MSKEW_Y]);
                int width = Math.max(1, Math.round(crop.width() / scale));
                int height = Math.max(1, Math.round(crop.height() / scale));
                Matrix toOutput = new Matrix(matrix);
                toOutput.postTranslate(-crop.left, -crop.top);
                toOutput.postScale(1 / scale, 1 / scale);
                Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                new Canvas(result).drawBitmap(source, toOutput, new Paint(Paint.FILTER_BITMAP_FLAG));
                try (OutputStream out = new FileOutputStream(output)) {
                    result.compress(format, quality, out);
                }
                result.recycle();
                mainHandler.post(() -> callback.onBitmapCropped(Uri.fromFile(output),
                        Math.round(cropInImage.left), Math.round(cropInImage.top), width, height));
            } catch (Exception | OutOfMemoryError e) {
                mainHandler.post(() -> callback.onCropFailure(e));
            }
        }).start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        if (scaleEnabled) {
            scaleDetector.onTouchEvent(event);
        }
        scrollDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            setImageToWrapCropBounds(true);
        }
        return true;
    }

    /**
     * Fits the image to cover the crop rectangle, centred on it, with no rotation.
     */
    private void placeImage() {
        RectF crop = overlayView.getCropViewRect();
        if (bitmap == null || crop.isEmpty()) {
            return;
        }
        float scale = Math.max(crop.width() / bitmap.getWidth(), crop.height() / bitmap.getHeight());
        imageMatrix.setScale(scale, scale);
        imageMatrix.postTranslate(crop.centerX() - bitmap.getWidth() * scale / 2,
                crop.centerY() - bitmap.getHeight() * scale / 2);
        setImageMatrix(imageMatrix);
        placed = true;
    }

    /**
     * The bounding box, in image pixels, of the crop rectangle's four corners.
     */
    private RectF cropBoundsInImage() {
        RectF crop = overlayView.getCropViewRect();
        float[] corners = {crop.left, crop.top, crop.right, crop.top, crop.right, crop.bottom, crop.left, crop.bottom};
        Matrix inverse = new Matrix();
        imageMatrix.invert(inverse);
        inverse.mapPoints(corners);
        RectF bounds = new RectF(corners[0], corners[1], corners[0], corners[1]);
        for (int i = 2; i < corners.length; i += 2) {
            bounds.union(corners[i], corners[i + 1]);
        }
        return bounds;
    }
}
