/*
 * Holds the geometry of one sticker inside a StickerController's canvas: size, rotation, center
 * and the four rotated corner points. onDraw lays the sticker out again whenever the canvas size
 * changes, centering it and fitting its first recorded size into the canvas. Subclasses move it
 * with offsetXY and resize it with scale, and both keep the corners consistent. calculateNewEdges
 * rebuilds the corners from center, size and mDegrees, so a setDegrees call shows in the corners
 * only after the next rebuild. Nothing is drawn here, and onTouchEvent consumes nothing.
 */
package com.garbevia.client.experssion.sticker;

import android.graphics.Canvas;
import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.garbevia.client.experssion.StickerController;
import com.garbevia.client.experssion.utils.GeometryUtils;

public class StickerParent implements Sticker {
    private static final int DEFAULT_TOUCH_SLOP = 30;
    private final Point mTopLeft = new Point();
    private final Point mTopRight = new Point();
    private final Point mBottomLeft = new Point();
    private final Point mBottomRight = new Point();
    private int mWidth, mHeight;
    private int mStickerControllerWidth, mStickerControllerHeight;  // StickerController的宽高
    private int mStickerCenterX, mStickerCenterY;
    private float mDegrees;  // 旋转角度
    private int touchSlop;
    private float mAspectRatio;
    private int originalWidth;
    private int originalHeight;

    private StickerController mStickerController;

    public StickerParent(final StickerController argStickerController) {
        mStickerController = argStickerController;
        touchSlop = DEFAULT_TOUCH_SLOP;
        // Uses the scaled slop from the view's ViewConfiguration when a controller view exists,
        // otherwise 30 px.
        if (argStickerController.getControllerView() != null) {
            touchSlop = ViewConfiguration.get(argStickerController.getControllerView().getContext()).getScaledTouchSlop();
        }
    }

    public View getControllerView() {
        return mStickerController.getControllerView();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The fields start at 0, so the first draw on a non-empty canvas always lays out. Later
        // draws at the same size keep any move or resize, while a size change re-centers the
        // sticker.
        if (mStickerControllerWidth != canvas.getWidth() || mStickerControllerHeight != canvas.getHeight()) {
            mStickerControllerWidth = canvas.getWidth();
            mStickerControllerHeight = canvas.getHeight();
            mStickerCenterX = mStickerControllerWidth / 2;
            mStickerCenterY = mStickerControllerHeight / 2;
            adjustStickerSize(mStickerControllerWidth, mStickerControllerHeight);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    protected void setDegrees(float degrees) {
        mDegrees = degrees;
    }

    public float getAspectRatio() {
        return mAspectRatio;
    }

    public void setAspectRatio(float aspectRatio) {
        mAspectRatio = aspectRatio;
    }

    public void setWidth(int width) {
        // Only the first nonzero width is kept as the original that adjustStickerSize restores;
        // passing 0 records nothing.
        if (originalWidth == 0) {
            originalWidth = width;
        }
        this.mWidth = width;
    }

    public void setHeight(int height) {
        if (originalHeight == 0) {
            originalHeight = height;
        }
        this.mHeight = height;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }

    /**
     * Returns the live Point, so changing it moves this corner until the next rebuild.
     */
    public Point getTopLeft() {
        return mTopLeft;
    }

    public Point getTopRight() {
        return mTopRight;
    }

    public Point getBottomLeft() {
        return mBottomLeft;
    }

    public Point getBottomRight() {
        return mBottomRight;
    }

    public int getCenterX() {
        return mStickerControllerWidth / 2;
    }

    public int getCenterY() {
        return mStickerControllerHeight / 2;
    }

    public int getStickerCenterX() {
        return mStickerCenterX;
    }

    public int getStickerCenterY() {
        return mStickerCenterY;
    }

    public int getStickerControllerWidth() {
        return mStickerControllerWidth;
    }

    public int getStickerControllerHeight() {
        return mStickerControllerHeight;
    }

    public void invalidate() {
        mStickerController.requestDraw();
    }

    public StickerController getStickerController() {
        return mStickerController;
    }

    /**
     * Shifts the corners and the center together, leaving size and rotation as they are, so no
     * rebuild is needed.
     */
    protected void offsetXY(final int argOffsetX, final int argOffsetY) {
        this.mTopLeft.x += argOffsetX;
        this.mTopRight.x += argOffsetX;
        this.mBottomRight.x += argOffsetX;
        this.mBottomLeft.x += argOffsetX;

        this.mTopLeft.y += argOffsetY;
        this.mTopRight.y += argOffsetY;
        this.mBottomLeft.y += argOffsetY;
        this.mBottomRight.y += argOffsetY;
        this.mStickerCenterX += argOffsetX;
        this.mStickerCenterY += argOffsetY;
    }

    /**
     * A ratio of zero or less leaves that dimension unchanged. Results truncate, so 101 × 1.5
     * gives 151. Corners are rebuilt around the current sticker center.
     */
    protected void scale(final float argScaleXRatio, final float argScaleYRatio) {
        if (argScaleXRatio > 0) {
            this.mWidth = (int) (mWidth * argScaleXRatio);
        }
        if (argScaleYRatio > 0) {
            this.mHeight = (int) (mHeight * argScaleYRatio);
        }
        calculateNewEdges(mStickerCenterX, mStickerCenterY);
    }

    /**
     * Same as above, but rebuilds around the given point, which becomes the sticker center.
     */
    protected void scale(final float argScaleXRatio, final float argScaleYRatio, final int centerX,
                         final int centerY) {
        if (argScaleXRatio > 0) {
            this.mWidth = (int) (mWidth * argScaleXRatio);
        }
        if (argScaleYRatio > 0) {
            this.mHeight = (int) (mHeight * argScaleYRatio);
        }

        calculateNewEdges(centerX, centerY);
    }

    void calculateNewEdges(final int argCenterX, final int argCenterY) {
        mStickerCenterX = argCenterX;
        mStickerCenterY = argCenterY;

        // mWidth / 2 is integer division: width 101 gives 50, so left = center - 50 and right =
        // center + 51.
        final float halfNewWidth = mWidth / 2;
        final float halfNewHeight = mHeight / 2;
        final float left = argCenterX - halfNewWidth;
        final float top = argCenterY - halfNewHeight;
        final float right = left + mWidth;
        final float bottom = top + mHeight;

        // Each unrotated corner is rotated by mDegrees around the center, then truncated to int.
        final float[] newTopLeftPoints =
                GeometryUtils.calculateNewCoordinate(left, top, argCenterX, argCenterY, this.mDegrees);
        final float[] newTopRightPoints =
                GeometryUtils.calculateNewCoordinate(right, top, argCenterX, argCenterY, this.mDegrees);
        final float[] newBottomLeftPoints =
                GeometryUtils.calculateNewCoordinate(left, bottom, argCenterX, argCenterY, this.mDegrees);
        final float[] newBottomRightPoints =
                GeometryUtils.calculateNewCoordinate(right, bottom, argCenterX, argCenterY, this.mDegrees);


        this.mTopLeft.x = (int) newTopLeftPoints[0];
        this.mTopLeft.y = (int) newTopLeftPoints[1];
        this.mTopRight.x = (int) newTopRightPoints[0];
        this.mTopRight.y = (int) newTopRightPoints[1];
        this.mBottomLeft.x = (int) newBottomLeftPoints[0];
        this.mBottomLeft.y = (int) newBottomLeftPoints[1];
        this.mBottomRight.x = (int) newBottomRightPoints[0];
        this.mBottomRight.y = (int) newBottomRightPoints[1];
    }

    float getDegrees() {
        return mDegrees;
    }

    int getTouchSlop() {
        return touchSlop;
    }

    void adjustStickerSize(int margrinWidth, int marginHeight) {
        // Restores the original size, then shrinks it at the original ratio to fit: 800x400 in
        // 600x1000 gives ratio 2, then 600x300. The height check runs second, so both limits hold.
        // The originals must be set before the first draw, or the sizes stay 0.
        float w2hRatio = (float) originalWidth / originalHeight;
        mWidth = originalWidth;
        mHeight = originalHeight;
        if (mWidth > margrinWidth) {
            mWidth = margrinWidth;
            mHeight = (int) (mWidth / w2hRatio);
        }
        if (mHeight > marginHeight) {
            mHeight = marginHeight;
            mWidth = (int) (mHeight * w2hRatio);
        }
        fitWithFixAspectRatio();
        calculateNewEdges(getCenterX(), getCenterY());
    }

    void fitWithFixAspectRatio() {
        // An aspect ratio of zero or less means none is enforced. Otherwise height follows width,
        // and if that is too tall for the canvas, height is capped and width follows: width 600 at
        // ratio 0.5 wants 1200, so a 1000-tall canvas gives 500x1000.
        if (mAspectRatio > 0) {
            int newHeight = (int) (this.getWidth() / mAspectRatio);
            int newWidth = this.getWidth();
            if (newHeight > getStickerControllerHeight()) {
                newHeight = this.getStickerControllerHeight();
                newWidth = (int) (newHeight * mAspectRatio);
            }
            this.mWidth = newWidth;
            this.mHeight = newHeight;
        }
    }
}
