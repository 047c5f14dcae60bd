/*
 * Maps a touch area code to a gesture type code.
 */
package com.garbevia.client.experssion.sticker;

public interface GestureDetector {
    int getGesture(int touchArea);
}
