/*
 * Rectangle held as a minimum corner plus a size, with a helper that fits a centered rectangle of
 * a given aspect ratio inside it.
 */
package com.brivano.core

class SVRect(val minX: Float, val minY: Float, val width: Float, val height: Float) {

    fun getMaxX(): Float {
        return minX + width
    }

    fun getMaxY(): Float {
        return minY + height
    }

    fun getRectWithAspectRatio(aspectRatio: SVSize): SVRect {
        val x: Float
        val y: Float
        val width: Float
        val height: Float
        val aspect = aspectRatio.width / aspectRatio.height
        val aspect2 = this.width / this.height
        // A wider requested ratio keeps the full width and centers a shorter height; e.g. 100x100
        // with 16:9 gives height 56.25 at y offset 21.875.
        if (aspect > aspect2) {
            x = this.minX
            width = this.width
            height = width / aspect
            y = this.minY + (this.height - height) / 2
        } else {
            y = this.minY
            height = this.height
            width = height * aspect
            x = this.minX + (this.width - width) / 2
        }
        return SVRect(x, y, width, height)
    }

}
