/*
 * Edge-midpoint touch areas for free scaling, numbered 101 to 104 so they never collide with
 * TouchArea codes.
 */
package com.garbevia.client.experssion.model;

/**
 * free touch area direction
 */
public class FreeTouchArea {

    public static final int LEFT = 101;
    public static final int TOP = 102;
    public static final int RIGHT = 103;
    public static final int BOTTOM = 104;
}
