/*
 * Turns a TouchArea code into a Gesture code, and each implementation picks its own mapping.
 */
package com.garbevia.client.expression.gesture;

public interface GestureDetector {
    int getGesture(int touchArea);
}
