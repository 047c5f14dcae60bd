/*
 * Gesture type codes; zero means no gesture, which is the value MultiGestureResult.release resets
 * to.
 */
package com.garbevia.client.experssion.model;

/**
 * gesture type
 */
public final class Gesture {
    public static final int NONE_GESTURE = 0;
    public static final int ROTATION = 1;
    public static final int DRAG = 2;
    public static final int SCALE = 3;
    public static final int SCALE_ROTATION = 4;
}
