/*
 * Pivot codes that reuse the TouchArea corner values and map the center to INSIDE, so a touched
 * area can serve directly as a pivot.
 */
package com.garbevia.client.experssion.model;

/**
 * pivot point
 */
public final class ScalePivot {
    public static final int TOP_LEFT = TouchArea.TOP_LEFT;
    public static final int TOP_RIGHT = TouchArea.TOP_RIGHT;
    public static final int BOTTOM_LEFT = TouchArea.BOTTOM_LEFT;
    public static final int BOTTOM_RIGHT = TouchArea.BOTTOM_RIGHT;
    public static final int CENTER = TouchArea.INSIDE;
}
