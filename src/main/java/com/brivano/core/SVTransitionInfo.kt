/*
 * Transition kind whose duration is fixed at construction from its type.
 */
package com.brivano.core

class SVTransitionInfo constructor(
    val type: SVTransitionType
) {
    enum class SVTransitionType {
        overlapBlack,
        overlapWhite,
        blur,
        overlapChangeFade,
        overlapChangeFromRight,
    }

    var duration: Int = 0
        private set

    /**
     * Each type maps to one duration: 1200 for black, white and blur, 600 for fade, 400 for
     * from-right; the private setter keeps it fixed.
     */
    init {
        if (type == SVTransitionType.overlapBlack
            || type == SVTransitionType.overlapWhite
            || type == SVTransitionType.blur
        ) {
            duration = 1200
        }
        if (type == SVTransitionType.overlapChangeFade) {
            duration = 600
        }
        if (type == SVTransitionType.overlapChangeFromRight) {
            duration = 400
        }
    }

}
