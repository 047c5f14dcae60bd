/*
 * Gesture codes that GestureDetector implementations return; NONE_GESTURE is 0, the int default.
 * Neither ColorGestureDetector nor StickerGestureDetector returns SCALE_ROTATION.
 */
package com.garbevia.client.expression.model;

public final class Gesture {
    /**
     * 无手势
     */
    public static final int NONE_GESTURE = 0;
    /**
     * 旋转
     */
    public static final int ROTATION = 1;
    /**
     * 拖动
     */
    public static final int DRAG = 2;
    /**
     * 缩放
     */
    public static final int SCALE = 3;
    /**
     * 缩放并旋转
     */
    public static final int SCALE_ROTATION = 4;
    /**
     * 自定义手势
     */
    public static final int CUSTOM_GESTURE = 5;
}
