package com.brivano.core.edit

/**
 * Pixel layout of an image handed to the native image buffer; the ordinal is what is passed.
 */
enum class ColorSpaceType {
    CORE_RGBA
}
