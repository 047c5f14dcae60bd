package com.brivano.core

/**
 * The side a filter enters from. The ordinal is passed to the native core as the blend type.
 */
enum class SVDirectionType {
    left,
    right,
    top,
    bottom
}
