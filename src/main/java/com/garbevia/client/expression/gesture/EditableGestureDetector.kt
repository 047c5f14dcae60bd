/*
 * Maps a touch area code to a gesture code for editable items: 4 gives 4, 5 gives 2, and any other
 * area, including 0, gives 0.
 */
package com.garbevia.client.expression.gesture

class EditableGestureDetector : GestureDetector {
    override fun getGesture(touchArea: Int): Int {
        return when (touchArea) {
            0 -> 0
            4 -> 4
            5 -> 2
            else -> 0
        }
    }
}
