/*
 * Holds the geometry that stickers share: current and original size, rotation, center and the four
 * rotated corners, plus name, data and editable state. onDraw notices when the canvas size
 * changes, centers the sticker and calls adjustStickerSize. That method clamps the size to the
 * canvas, applies any fixed aspect ratio and recomputes the corners through calculateNewEdges. The
 * scale and offset methods change size or position and keep the corners in step. invalidate and
 * requestDraw ask the StickerController to redraw.
 */
package com.garbevia.client.expression.sticker;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.PointF;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.garbevia.client.expression.utils.GeometryUtils;
import com.garbevia.client.expression.view.StickerController;

public abstract class StickerParent implements Sticker {
    private StickerController mStickerController;

    private int mStickerControllerWidth;
    private int mStickerControllerHeight;

    /**
     * Used when the controller has no view; otherwise the constructor replaces it with the
     * platform's scaled touch slop for that view's context.
     */
    private static final int DEFAULT_TOUCH_SLOP = 30;
    private int touchSlop;

    protected Bundle mData;
    private String mName;

    // 旋转后Sticker的四个角
    private final Point mTopLeft = new Point();
    private final Point mTopRight = new Point();
    private final Point mBottomLeft = new Point();
    private final Point mBottomRight = new Point();

    private PointF mCenterPoint = new PointF();// current Sticker Center Point

    /**
     * The first nonzero width and height passed to setWidth and setHeight; they fix the aspect
     * used by scale and adjustStickerSize, and the limits returned by getMinWidth through
     * getMaxHeight.
     */
    private int originalWidth;//原始宽度
    private int originalHeight;//原始高度

    /**
     * Zero or less means no fixed ratio; a positive value is width over height, and
     * fitWithFixAspectRatio enforces it.
     */
    private float mAspectRatio;// 宽高比

    // Sticker width,height and degree
    private int mWidth;
    private int mHeight;
    private float mDegrees;

    private boolean mEditable;

    /**
     * Registers itself with the controller right away, so the controller must not be null.
     */
    public StickerParent(StickerController stickerController) {
        mStickerController = stickerController;
        mStickerController.addSticker(this);

        touchSlop = DEFAULT_TOUCH_SLOP;
        View view = stickerController.getControllerView();
        if (view != null) {
            ViewConfiguration viewConfiguration = ViewConfiguration.get(view.getContext());
            touchSlop = viewConfiguration.getScaledTouchSlop();
        }
    }

    public View getControllerView() {
        return mStickerController.getControllerView();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Only a change of canvas size triggers the re-centering and resize; the first draw always
        // does, because both fields start at 0.
        if (mStickerControllerWidth != canvas.getWidth()
                || mStickerControllerHeight != canvas.getHeight()) {
            mStickerControllerWidth = canvas.getWidth();
            mStickerControllerHeight = canvas.getHeight();
            mCenterPoint.set(mStickerControllerWidth / 2, mStickerControllerHeight / 2);
            //adjust origin size
            adjustStickerSize(mStickerControllerWidth,mStickerControllerHeight);
        }
    }

    @Override
    public boolean isEditable() {
        return mEditable;
    }

    @Override
    public void setEditable(boolean pEditable) {
        mEditable = pEditable;
    }

    /**
     * Drops the controller; after this, requestDraw checks for null and does nothing, while
     * invalidate uses the controller directly.
     */
    public void onDestroy() {
        mStickerController = null;
    }

    @Override
    public void setKey(String name) {
        mName = name;
    }
    @Override
    public void setData(Bundle data) {
        mData = data;
    }

    @Override
    public Bundle getData() {
        return mData;
    }

    @Override
    public String getName() {
        return mName;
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
        // Only the first call with a nonzero value sets the original width; passing 0 leaves it
        // unset for the next call.
        if (originalWidth == 0) {
            originalWidth = width;
        }
        mWidth = width;
    }

    public void setHeight(int height) {
        if (originalHeight == 0) {
            originalHeight = height;
        }
        mHeight = height;
    }

    public int getOriginalWidth() {
        return originalWidth;
    }

    public int getOriginalHeight() {
        return originalHeight;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }

    @Override
    public Point getTopLeft() {
        return mTopLeft;
    }

    @Override
    public Point getTopRight() {
        return mTopRight;
    }

    @Override
    public Point getBottomLeft() {
        return mBottomLeft;
    }

    @Override
    public Point getBottomRight() {
        return mBottomRight;
    }

    public int getControllerCenterX() {
        return mStickerControllerWidth / 2;
    }

    public int getControllerCenterY() {
        return mStickerControllerHeight / 2;
    }

    public int getStickerControllerWidth() {
        return mStickerControllerWidth;
    }

    public int getStickerControllerHeight() {
        return mStickerControllerHeight;
    }

    /**
     * Half and double the original size are the bounds that scale(float) clamps to.
     */
    public int getMinWidth() {
        return originalWidth / 2;
    }

    public int getMinHeight() {
        return originalHeight / 2;
    }

    public int getMaxWidth() {
        return originalWidth * 2;
    }

    public int getMaxHeight() {
        return originalHeight * 2;
    }

    public void invalidate() {
        mStickerController.requestDraw();
    }

    public StickerController getStickerController() {
        return mStickerController;
    }

    public PointF getCenterPoint() {
        return mCenterPoint;
    }

    /**
     * Moves the corners and center by the same offset without rotating them again, so the angle
     * and size stay as they are.
     */
    protected void offsetXY(int dx, int dy) {
        mTopLeft.x += dx;
        mTopRight.x += dx;
        mBottomRight.x += dx;
        mBottomLeft.x += dx;

        mTopLeft.y += dy;
        mTopRight.y += dy;
        mBottomLeft.y += dy;
        mBottomRight.y += dy;
        mCenterPoint.set(mCenterPoint.x + dx, mCenterPoint.y + dy);
    }

    /**
     * Resizes by ratio, keeps the original aspect and clamps to half or double the original size.
     * With an original of 200x100 and width 300, ratio 2 gives 600, which is over 400, so the size
     * becomes 400x200; ratio 0.2 gives 60, which is under 100, so it becomes 100x50. The corners
     * are then rebuilt around the current center.
     */
    protected void scale(float ratio) {
        float whRatio = (float) originalWidth / originalHeight;
        int newWidth = (int) (mWidth * ratio);
        int newHeight = (int) (newWidth / whRatio);
        //最多放大到两倍原始宽度
        if (newWidth > getMaxWidth()) {
            newWidth = getMaxWidth();
            newHeight = getMaxHeight();
        } else if (newWidth < getMinWidth()) {
            newHeight = getMinHeight();
            newWidth = getMinWidth();
        }
        mWidth = newWidth;
        mHeight = newHeight;
        calculateNewEdges(mCenterPoint.x, mCenterPoint.y);
    }

    protected void scale(float wRatio, float hRatio, int fx, int fy) {
        // A ratio of zero or less leaves that side unchanged; no min or max clamp applies here,
        // and the center moves to (fx, fy).
        if (wRatio > 0.0f) {
            mWidth = (int) (mWidth * wRatio);
        }
        if (hRatio > 0.0f) {
            mHeight = (int) (mHeight * hRatio);
        }
        calculateNewEdges(fx, fy);
    }

    //重新调整尺寸
    protected void resize() {
        // Skips the resize until a first draw has recorded the canvas size.
        if (getStickerControllerHeight() > 0 && getStickerControllerWidth() > 0) {
            adjustStickerSize(getStickerControllerWidth(), getStickerControllerHeight());
        }
    }

    protected void requestDraw(){
        if(getStickerController()!=null){
            getStickerController().requestDraw();
        }
    }

    /**
     * Builds the unrotated rectangle around (cx, cy), then rotates each corner by mDegrees about
     * that center and truncates it to int. mWidth / 2 is integer division, so a width of 101 puts
     * left at cx - 50 and right at cx + 51.
     */
    void calculateNewEdges(float cx,float cy){
        mCenterPoint.set(cx, cy);
        float left = cx - mWidth / 2;
        float top = cy - mHeight / 2;
        float right = left + mWidth;
        float bottom = top + mHeight;

        float[] pointTopLeft = GeometryUtils.calculateNewCoordinate(left, top, cx, cy, mDegrees);
        float[] pointTopRight = GeometryUtils.calculateNewCoordinate(right, top, cx, cy, mDegrees);
        float[] pointBottomLeft = GeometryUtils.calculateNewCoordinate(left, bottom, cx, cy, mDegrees);
        float[] pointBottomRight = GeometryUtils.calculateNewCoordinate(right, bottom, cx, cy, mDegrees);

        mTopLeft.x = (int) (pointTopLeft[0]);
        mTopLeft.y = (int) (pointTopLeft[1]);
        mTopRight.x = (int) (pointTopRight[0]);
        mTopRight.y = (int) (pointTopRight[1]);
        mBottomLeft.x = (int) (pointBottomLeft[0]);
        mBottomLeft.y = (int) (pointBottomLeft[1]);
        mBottomRight.x = (int) (pointBottomRight[0]);
        mBottomRight.y = (int) (pointBottomRight[1]);
    }

    float getDegrees() {
        return mDegrees;
    }

    int getTouchSlop() {
        return touchSlop;
    }

    //宽度和高度不大于stickerControllerWidth和stickerControllerHeight
    void adjustStickerSize(int stickerControllerWidth, int stickerControllerHeight) {
        // Fits the size inside the canvas while keeping the original aspect: an original of
        // 400x200 on a 300x500 canvas becomes 300x150, and the height check then passes. The
        // original height must be nonzero for this ratio.
        float whRatio = (float) originalWidth / originalHeight;
        //图片的宽度大于StickerController的宽度
        if (mWidth > stickerControllerWidth) {
            mWidth = stickerControllerWidth;
            mHeight = (int) (mWidth / whRatio);
        }
        if (mHeight > stickerControllerHeight) {
            mHeight = stickerControllerHeight;
            mWidth = (int) (mHeight * whRatio);
        }

       fitWithFixAspectRatio();
        calculateNewEdges(getCenterPoint().x, getCenterPoint().y);
    }

    /**
     * With a fixed ratio, the height follows the current width; if that height exceeds the canvas
     * height, it is capped and the width follows it. Ratio 0.5 and width 300 give height 600,
     * which on a 500-high canvas becomes 500 with width 250. Without a ratio, nothing changes.
     */
    void fitWithFixAspectRatio(){
        //是否固定宽高比
        if (mAspectRatio > 0.0f) {
            //按宽度计算高度
            int newHeight = (int) (getWidth() / mAspectRatio);
            int newWidth = getWidth();
            //如果计算出的高度大于StickerController的高度，则按高度计算宽度
            if (newHeight > getStickerControllerHeight()) {
                newHeight = getStickerControllerHeight();
                newWidth = (int) (newHeight * mAspectRatio);
            }
            mWidth = newWidth;
            mHeight = newHeight;
        }
    }
}
