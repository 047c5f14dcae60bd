/*
 * Shows a bitmap as a sticker that can be dragged, scaled, rotated and deleted. Setting a bitmap
 * sizes the sticker to the bitmap's pixels. Each draw stretches the bitmap to the sticker's
 * current size, rotates it about its top-left and translates it to the sticker's top-left corner.
 * onDestroy recycles the bitmap, so the caller must not use it after the sticker is destroyed.
 */
package com.garbevia.client.expression.sticker;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;

import com.garbevia.client.expression.view.StickerController;

public class ImageSticker extends AdditionalSticker implements Runnable{

    private long framesDisplayDuration = -1;
    private Handler handler = new Handler(Looper.getMainLooper());
    private Runnable runnable = this::requestDraw;




    /**
     * bitmap scale transform matrix
     */
    private Matrix mBitmapMatrix;
    /**
     * bitmap paint
     */
    private Paint mBitmapPaint;
    /**
     * bitmap
     */
    private Bitmap mBitmap;

    /**
     * @param view view
     */
    public ImageSticker(StickerController view) {
        super(view);
        mBitmapMatrix = new Matrix();
        mBitmapPaint = new Paint();
        mBitmapPaint.setAntiAlias(true);

    }

    public void setBitmap(final Bitmap bitmap) {
        // The bitmap must not be null, because its size is read at once; taking its size makes the
        // first draw scale by exactly 1.
        mBitmap = bitmap;
        setWidth(bitmap.getWidth());
        setHeight(bitmap.getHeight());

    }

    @Override
    public void onDestroy() {
        if (mBitmap != null && !mBitmap.isRecycled())
            mBitmap.recycle();
    }

    @Override
    protected void onChildDraw(Canvas canvas) {
        if (mBitmap != null) {
            // For example, a 100x50 bitmap in a sticker scaled to 200x100 gets scale factors of 2
            // and 2.
            float xScaleRatio = (float) this.getWidth() / mBitmap.getWidth();
            float yScaleRatio = (float) this.getHeight() / mBitmap.getHeight();
            mBitmapMatrix.setScale(xScaleRatio, yScaleRatio);
            mBitmapMatrix.postRotate(getDegrees());
            mBitmapMatrix.postTranslate(getTopLeft().x, getTopLeft().y);
            canvas.drawBitmap(mBitmap, mBitmapMatrix, mBitmapPaint);
        }
    }

    private void drawGif() {
        new Thread(ImageSticker.this).start();
    }

    @Override
    public void run() {
    }
}
