/*
 * Codes NormalTouchAreaDetector returns for a touch point. OUTSIDE is -1, so it differs from the
 * int default 0, which names no area; the corners are 1 to 4 and INSIDE is 5.
 */
package com.garbevia.client.expression.model;

public final class TouchArea {
    /**
     * 无触碰区域
     */
    public static final int OUTSIDE = -1;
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
     * 内部
     */
    public static final int INSIDE = 5;

}
