/*
 * Maps a touch area code to a gesture code for cropping: areas 1 to 4 and 101 to 104 give 3, and
 * any other area gives 2.
 */
package com.garbevia.client.expression.gesture

class CropGestureDetector : GestureDetector{
    override fun getGesture(touchArea: Int): Int {
        when (touchArea) {
            101, 103, 102, 104 -> return 3
            1, 2, 3, 4 -> return 3
            else -> return 2
        }
    }
}
