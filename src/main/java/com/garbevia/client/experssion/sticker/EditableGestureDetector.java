/*
 * Maps touch area 4 to gesture 4 and area 5 to gesture 2; any other area gives 0.
 */
package com.garbevia.client.experssion.sticker;

public class EditableGestureDetector implements GestureDetector {

    @Override
    public int getGesture(int touchArea) {
        switch (touchArea) {
            case 4: {
                return 4;
            }
            case 5: {
                return 2;
            }
            default:
                return 0;
        }
    }
}
