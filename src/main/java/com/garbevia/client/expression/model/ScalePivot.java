/*
 * Pivot codes for scaling; the corner values 1 to 4 equal the matching TouchArea codes, and
 * CENTER's 5 equals TouchArea.INSIDE.
 */
package com.garbevia.client.expression.model;

public final class ScalePivot {
    /**
     * 左上角
     */
    public static final int TOP_LEFT = 1;
    /**
     * 右上角
     */
    public static final int TOP_RIGHT = 2;
    /**
     * 左下角
     */
    public static final int BOTTOM_LEFT = 3;
    /**
     * 右下角
     */
    public static final int BOTTOM_RIGHT = 4;
    /**
     * 中间
     */
    public static final int CENTER = 5;
}
