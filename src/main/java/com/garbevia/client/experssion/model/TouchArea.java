/*
 * Touch area codes: -1 is outside the sticker, 1 to 4 are its corners, and 5 is inside its body.
 */
package com.garbevia.client.experssion.model;

/**
 * Touch area
 */
public final class TouchArea {
    public static final int OUTSIDE = -1;
    public static final int TOP_LEFT = 1;
    public static final int TOP_RIGHT = 2;
    public static final int BOTTOM_LEFT = 3;
    public static final int BOTTOM_RIGHT = 4;
    public static final int INSIDE = 5;
}
