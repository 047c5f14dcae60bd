package com.garbevia.client.experssion.sticker;

import com.garbevia.client.experssion.model.FreeTouchArea;
import com.garbevia.client.experssion.model.Gesture;
import com.garbevia.client.experssion.model.TouchArea;

/**
 * Image crop gesture detect
 */
public class CropGestureDetector implements GestureDetector {

    /**
     * if touch a corner or free edge indicator, return SCALE
     * else return DRAG
     *
     *
     * @param touchArea touch area {@link TouchArea}
     * @return see {@link Gesture}
     */
    @Override
    public int getGesture(int touchArea) {
        // Corners, and in free-scale mode the edge midpoints, resize the window. Any other value,
        // including OUTSIDE and INSIDE, is treated as a drag.
        return  (touchArea == FreeTouchArea.LEFT
                || touchArea == FreeTouchArea.RIGHT
                || touchArea == FreeTouchArea.TOP
                || touchArea == FreeTouchArea.BOTTOM
                || touchArea == TouchArea.TOP_LEFT
                || touchArea == TouchArea.TOP_RIGHT
                || touchArea == TouchArea.BOTTOM_LEFT
                || touchArea == TouchArea.BOTTOM_RIGHT) ? Gesture.SCALE : Gesture.DRAG;
    }
}
