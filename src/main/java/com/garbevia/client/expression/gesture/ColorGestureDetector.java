/*
 * Maps a TouchArea code to a Gesture code for colour items: bottom-right scales, top-right gives
 * the custom gesture and outside gives none. Every other value drags, including INSIDE, top-left,
 * bottom-left and unknown codes.
 */
package com.garbevia.client.expression.gesture;

import com.garbevia.client.expression.model.Gesture;
import com.garbevia.client.expression.model.TouchArea;

public class ColorGestureDetector implements GestureDetector {

    @Override
    public int getGesture(int touchArea) {
        int gesture = Gesture.DRAG;
        if (touchArea == TouchArea.BOTTOM_RIGHT) {
            gesture = Gesture.SCALE;
        } else if (touchArea == TouchArea.TOP_RIGHT) {
            gesture = Gesture.CUSTOM_GESTURE;
        } else if (touchArea == TouchArea.OUTSIDE) {
            gesture = Gesture.NONE_GESTURE;
        }

        return gesture;
    }
}
