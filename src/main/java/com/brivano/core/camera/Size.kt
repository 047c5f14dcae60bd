/*
 * Immutable width-and-height pair with value equality, printed as WIDTHxHEIGHT and ordered by
 * pixel area.
 */
package com.brivano.core.camera

class Size(val width: Int, val height: Int) : Comparable<Size> {


    override fun equals(other: Any?): Boolean {
        if (other == null) {
            return false
        }

        if (this === other) {
            return true
        }

        if (other is com.brivano.core.camera.Size) {
            return width == other.width && height == other.height
        }
        return false
    }

    override fun toString(): String {
        return "${width.toString()}x$height"
    }

    override fun hashCode(): Int {
        // Rotates width by 16 bits before XOR with height, so 720x1280 and 1280x720 hash
        // differently.
        return height xor (width shl 16 or (width ushr 16))
    }

    override fun compareTo(another: com.brivano.core.camera.Size): Int {
        // Compares areas, so 720x1280 (921600) sorts below 1080x1920 (2073600); equal areas give 0
        // even for different shapes.
        return width * height - another.width * another.height
    }
}
