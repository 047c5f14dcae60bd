/*
 * Draws a bitmap as a rotatable sticker and owns a crop window sticker that is kept sized and
 * placed over it. Rotation keeps two angles: mDegrees is the base, changed only by quarter turns
 * and reset, and rotatedDegrees is that base plus the live offset from rotate. After a size or
 * angle change, the sticker refits itself, copies its size to the crop window, refits the window
 * to its aspect ratio and recomputes its own edges.
 */
package com.garbevia.client.experssion.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.garbevia.client.R;
import com.garbevia.client.experssion.StickerController;
import com.garbevia.client.utils.DisplayUtils;

/**
 *
 * cropper image sticker
 */
public class CropperImageSticker extends StickerParent {

    private Matrix matrix = new Matrix();
    private Paint mBackgroundPaint;
    private Bitmap mBitmap;
    private float mDegrees;
    private float rotatedDegrees;
    private float mAspectRatio;

    private CropperWindowSticker cropperWindowSticker;

    /**
     * The crop window starts in free-scale mode with a 1:1 ratio, and its cover, guide lines and
     * corner indicators are styled from color resources and DisplayUtils.dip2px values.
     */
    public CropperImageSticker(StickerController controller) {
        super(controller);
        Context context = controller.getControllerView().getContext();
        mBackgroundPaint = new Paint();
        mBackgroundPaint.setFilterBitmap(true);
        mBackgroundPaint.setAntiAlias(true);

        cropperWindowSticker = new CropperWindowSticker(controller);
        cropperWindowSticker.setFreeScale(true);
        cropperWindowSticker.setAspectRatio(1);
        cropperWindowSticker.setCoverColor(ContextCompat.getColor(context, R.color.soqu_black_translucent));
        cropperWindowSticker.setGuideLineBackgroundColor(ContextCompat.getColor(context, R.color.soqu_light_grey));
        cropperWindowSticker.setGuideLineColor(ContextCompat.getColor(context, R.color.soqu_85_translucent));
        cropperWindowSticker.setGuideLineWidth(DisplayUtils.dip2px(context, 1));
        cropperWindowSticker.setGuideLineBackgroundWidth(DisplayUtils.dip2px(context, 2));
        cropperWindowSticker.setCornerIndicatorWidth(DisplayUtils.dip2px(context, 30));
        cropperWindowSticker.setCornerIndicatorHeight(DisplayUtils.dip2px(context, 6));
    }

    public void setFreeScale(boolean free) {
        cropperWindowSticker.setFreeScale(free);
    }

    @Override
    public void setAspectRatio(float ratio) {
        this.mAspectRatio = ratio;
        cropperWindowSticker.setAspectRatio(ratio);
    }

    /**
     * The bounds are set before the window is added, so it first appears over the image's current
     * footprint.
     */
    public void showCropperWindow() {
        setCropperWindowBoundary();
        getStickerController().addSticker(cropperWindowSticker);
    }

    public void hideCropperWindow() {
        getStickerController().removeSticker(cropperWindowSticker);
    }

    /**
     * Both angles drop by 90, so any live rotate offset survives the step. Java's % keeps the
     * sign: -90 gives a count of -1, and -1 % 2 = -1 still tests as odd, so the fit uses the
     * controller's height and width swapped.
     */
    public void rotate90(){
        mDegrees = mDegrees - 90;
        rotatedDegrees = rotatedDegrees - 90;
        setDegrees(rotatedDegrees);
        int rotationCount = (int) (getDegrees() / 90);
        if (rotationCount % 2 != 0) {
            adjustStickerSize(getStickerControllerHeight(), getStickerControllerWidth());
        } else {
            adjustStickerSize(getStickerControllerWidth(), getStickerControllerHeight());
        }
        cropperWindowSticker.setWidth(getWidth());
        cropperWindowSticker.setHeight(getHeight());
        cropperWindowSticker.fitWithFixAspectRatio();
        calculateNewEdges(getCenterX(), getCenterY());
        setCropperWindowBoundary();
        invalidate();
    }

    /**
     * The degree value is an offset from the base mDegrees, not an absolute angle, and the base
     * itself is left unchanged.
     */
    public void rotate(float degree) {
        rotatedDegrees = mDegrees + degree;
        setDegrees(rotatedDegrees);
    }

    /**
     * Clears both angles and refits to the unswapped controller size; setDegrees(0) then
     * recomputes the edges and redraws.
     */
    public void reduction() {
        mDegrees = 0;
        rotatedDegrees = 0;
        adjustStickerSize(getStickerControllerWidth(), getStickerControllerHeight());
        cropperWindowSticker.setWidth(getWidth());
        cropperWindowSticker.setHeight(getHeight());
        cropperWindowSticker.fitWithFixAspectRatio();
        setDegrees(0);
    }

    /**
     * Every angle change, including those from rotate, recomputes the corner edges about the
     * current center and then redraws.
     */
    @Override
    public void setDegrees(float degrees) {
        super.setDegrees(degrees);
        calculateNewEdges(getCenterX(), getCenterY());
        invalidate();
    }

    /**
     * A null bitmap leaves the existing sizes unchanged, and onDraw then draws nothing.
     */
    public void setBitmap(Bitmap bitmap) {
        this.mBitmap = bitmap;
        if (mBitmap != null) {
            cropperWindowSticker.setWidth(bitmap.getWidth());
            cropperWindowSticker.setHeight(bitmap.getHeight());
            setWidth(mBitmap.getWidth());
            setHeight(mBitmap.getHeight());
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // setScale replaces any earlier matrix content, then the bitmap is rotated about its own
        // origin and moved to the top-left point. Example: a 400×200 bitmap in an 800×400 sticker
        // is scaled by 2 on both axes.
        if (mBitmap != null) {
            float xScaleRatio = (float) getWidth() / mBitmap.getWidth();
            float yScaleRatio = (float) getHeight() / mBitmap.getHeight();
            matrix.setScale(xScaleRatio, yScaleRatio);
            Log.e("fuck", "degrees:" + getDegrees());
            matrix.postRotate(getDegrees());
            matrix.postTranslate(getTopLeft().x, getTopLeft().y);
            canvas.drawBitmap(mBitmap, matrix, mBackgroundPaint);
        }
    }

    /**
     * Centers a rectangle on the sticker, swapping width and height for odd quarter turns.
     * Example: an 800×400 sticker at center (500,500) turned -90 gives left 300, right 700, top
     * 100 and bottom 900.
     */
    private void setCropperWindowBoundary() {
        int rotationCount = (int) (getDegrees() / 90);
        Rect bounds = new Rect();
        if (rotationCount % 2 != 0) {
            bounds.left = getCenterX() - getHeight() / 2;
            bounds.right = getCenterX() + getHeight() / 2;
            bounds.top = getCenterY() - getWidth() / 2;
            bounds.bottom = getCenterY() + getWidth() / 2;
        } else {
            bounds.left = getCenterX() - getWidth() / 2;
            bounds.right = getCenterX() + getWidth() / 2;
            bounds.top = getCenterY() - getHeight() / 2;
            bounds.bottom = getCenterY() + getHeight() / 2;
        }
        cropperWindowSticker.initCropperWindow(bounds);
    }

}
