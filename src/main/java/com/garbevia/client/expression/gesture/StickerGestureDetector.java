/*
 * Maps a TouchArea code to a Gesture code for stickers: bottom-left rotates, bottom-right scales,
 * top-right gives the custom gesture and outside gives none. Any other value drags, INSIDE and
 * top-left included.
 */
package com.garbevia.client.expression.gesture;

import com.garbevia.client.expression.model.Gesture;
import com.garbevia.client.expression.model.TouchArea;

public class StickerGestureDetector implements GestureDetector {
    @Override
    public int getGesture(int touchArea) {
        // SCALE is kept only for BOTTOM_RIGHT; the outer else branch overwrites it for every other
        // area.
        int gesture = Gesture.SCALE;
        if (touchArea == TouchArea.BOTTOM_LEFT) {
            gesture = Gesture.ROTATION;
        } else if (touchArea != TouchArea.BOTTOM_RIGHT) {
            if (touchArea == TouchArea.TOP_RIGHT) {
                gesture = Gesture.CUSTOM_GESTURE;
            } else if (touchArea == TouchArea.OUTSIDE) {
                gesture = Gesture.NONE_GESTURE;
            } else {
                gesture = Gesture.DRAG;
            }
        }

        return gesture;
    }
}
