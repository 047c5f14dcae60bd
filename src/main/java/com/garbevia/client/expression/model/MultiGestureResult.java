/*
 * Mutable holder for one gesture's outcome: its Gesture type, TouchArea, rotation, translation
 * offsets and scaled size. release resets it so it can be reused.
 */
package com.garbevia.client.expression.model;

public class MultiGestureResult {

    /**
     * 手势操作类型
     */
    private int gestureType;
    /**
     * 触碰区域
     */
    private int touchArea;

    /**
     * 旋转角度
     */
    private float mDegrees;
    /**
     * 平移X偏移量
     */
    private int xOffsets;
    /**
     * 平移Y偏移量
     */
    private int yOffsets;

    /**
     * The scaled size is kept as ints, and its setters store any value without checks.
     */
    private int scaledHeight;

    private int scaledWidth;

    public int getGestureType() {
        return gestureType;
    }

    public void setGestureType(int gestureType) {
        this.gestureType = gestureType;
    }

    public int getTouchArea() {
        return touchArea;
    }

    public void setTouchArea(int touchArea) {
        this.touchArea = touchArea;
    }

    public void setDegrees(float degrees) {
        mDegrees = degrees;
    }

    public void setXOffsets(int xOffsets) {
        this.xOffsets = xOffsets;
    }

    public void setYOffsets(int yOffsets) {
        this.yOffsets = yOffsets;
    }

    public float getDegrees() {
        return mDegrees;
    }

    public int getXOffsets() {
        return xOffsets;
    }

    public int getYOffsets() {
        return yOffsets;
    }

    public int getScaledWidth() {
        return scaledWidth;
    }

    public void setScaledWidth(int scaledWidth) {
        this.scaledWidth = scaledWidth;
    }

    public int getScaledHeight() {
        return scaledHeight;
    }

    public void setScaledHeight(int scaledHeight) {
        this.scaledHeight = scaledHeight;
    }

    /**
     * Resets to the empty result: gestureType 0 is Gesture.NONE_GESTURE and touchArea becomes
     * OUTSIDE (-1). A newly built instance has touchArea 0, which matches no TouchArea code, so a
     * fresh object and a released one differ there.
     */
    public void release() {
        mDegrees = 0f;
        xOffsets = 0;
        yOffsets = 0;
        scaledWidth = 0;
        scaledHeight = 0;
        gestureType = 0;
        touchArea = TouchArea.OUTSIDE;
    }

}
