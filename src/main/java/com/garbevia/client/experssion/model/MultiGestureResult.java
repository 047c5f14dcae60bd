/*
 * Mutable result of one gesture step: the touched area, the gesture type, the rotation in degrees,
 * the x and y offsets, and the scaled width and height. Callers fill it through setters and read
 * it back through getters. release clears every field so the same instance can be reused.
 */
package com.garbevia.client.experssion.model;

/**
 * MultiGestureResult
 */
public class MultiGestureResult {

    private int touchArea;
    private float mDegrees;
    private int xOffsets;
    private int yOffsets;
    private int scaledWidth;
    private int scaledHeight;
    private int gestureType;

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

    public void setDegrees(float degrees){
        mDegrees = degrees;
    }

    public void setXOffsets(int xOffsets){
        this.xOffsets = xOffsets;
    }

    public void setYOffsets(int yOffsets){
        this.yOffsets = yOffsets;
    }

    public float getDegrees(){
        return mDegrees;
    }

    public int getXOffsets(){
        return xOffsets;
    }

    public int getYOffsets(){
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
     * Numeric fields go to zero, which for gestureType is Gesture.NONE_GESTURE. touchArea becomes
     * TouchArea.OUTSIDE (-1) because zero is not a touch area code.
     */
    public void release(){
        mDegrees = 0;
        xOffsets = 0;
        yOffsets = 0;
        scaledWidth = 0;
        scaledHeight = 0;
        gestureType = 0;
        touchArea = TouchArea.OUTSIDE;
    }
}
