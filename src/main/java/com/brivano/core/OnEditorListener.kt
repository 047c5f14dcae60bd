package com.brivano.core

/**
 * Editor Listener
 */
interface OnEditorListener {
    /**
     * [SVAnimationStickerInfo]'s timeRange changed.
     * @param id [SVAnimationStickerInfo]'s ID
     * @param timeRange current timeRange,if the [SVAnimationStickerInfo]'s Clip was removed,timeRange is null
     */
    fun onUpdateStickerTimeRange(id: Int, timeRange: SVTimeRange?)

    /**
     * the [SVAnimationStickerInfo] was removed
     * @param id [SVAnimationStickerInfo]'s ID
     */
    fun onRemoveSticker(id: Int)

    /**
     * update [SVTransformInfo]'s timeRange
     * @param id [SVTransformInfo]'s ID
     * @param timeRange current [SVTransformInfo]'s timeRange,if [SVTransformInfo] was removed,timeRange is null
     */
    fun onUpdateTransformTimeRange(id: Int, timeRange: SVTimeRange?)

    /**
     * the [SVTransformInfo] was removed
     * @param id [SVTransformInfo]'s ID
     */
    fun onRemoveTransform(id: Int)
}
