/*
 * Touch codes for four side bubbles; the values 101 to 104 stay clear of the TouchArea codes -1 to
 * 5.
 */
package com.garbevia.client.expression.model;

public class FreeTouchArea {

    /**
     * 左气泡
     */
    public static final int LEFT = 101;
    /**
     * 上气泡
     */
    public static final int TOP = 102;
    /**
     * 右气泡
     */
    public static final int RIGHT = 103;
    /**
     * 下气泡
     */
    public static final int BOTTOM = 104;
}
