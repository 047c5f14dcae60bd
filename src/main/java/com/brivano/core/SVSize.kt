/*
 * Float width and height pair, built directly or from a camera Size whose integer dimensions are
 * converted.
 */
package com.brivano.core

import com.brivano.core.camera.Size

class SVSize {
    internal var width: Float = 0.toFloat()
    internal var height: Float = 0.toFloat()

    constructor(width: Float, height: Float) {
        this.width = width
        this.height = height
    }

    constructor(size: Size) {
        this.width = size.width.toFloat()
        this.height = size.height.toFloat()
    }
}
