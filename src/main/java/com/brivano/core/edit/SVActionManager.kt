/*
 * Tracks editing actions registered with a native processing core and manages their image buffers.
 * addAction turns image entries into native buffers shared by MD5 across all instances through
 * companion maps, then registers the action with the core. removeAction and reset delete actions
 * from the core and free a buffer once no action key still lists its hash. onTimelineChanged
 * shifts, trims or deletes actions after the edited range changes, reporting each change to the
 * listener.
 */
package com.brivano.core.edit

import com.brivano.core.SVTimeRange
import com.brivano.core.jni.ActionParameters
import com.brivano.core.jni.ImageBuffer
import com.brivano.core.jni.SVProcessCore
import com.brivano.core.util.Constants
import com.brivano.core.util.Hash

class SVActionManager(processCore: SVProcessCore) {

    private var mSVActionListener: SVActionListener? = null
    class ImageInfo(val image: ByteArray, val width: Int, val height: Int, val colorSpaceType : ColorSpaceType)
    interface SVActionListener {
        abstract fun onUpdateActionTimeRange(id: Int, timeRange: SVTimeRange)
        abstract fun onRemoveAction(id: Int)
    }
    private val mProcessCore: SVProcessCore
    /**
     * Local id to parameters; a null value marks an action that onTimelineChanged already deleted
     * but left in the map.
     */
    private val actionById: MutableMap<Int, ActionParameters?> = mutableMapOf()

    init {
        mProcessCore = processCore
    }

    companion object {
        /**
         * Shared by all instances: one native buffer per image MD5 hash, so identical images reuse
         * one buffer.
         */
        private val hashToBuffer = mutableMapOf<String, ImageBuffer>()
        /**
         * Action key to the image hashes it uses; buffer reference counting is done by scanning
         * these lists.
         */
        private val actionIdKeyToHashs = mutableMapOf<String, MutableList<String>>()
    }

    /**
     * Prefixing the core's hash code keeps equal ids from different cores on separate keys in the
     * shared maps.
     */
    private fun getActionIdKey(id: Int): String {
        return mProcessCore.hashCode().toString() + '_' + id
    }

    /**
     * Returns true when at least one of the action's image buffers was released.
     */
    private fun releaseImageBuffers(id: Int): Boolean {
        // Removes this action's list first, so the check below only sees other actions; returns
        // false when the action had no images.
        val usedHashes = actionIdKeyToHashs.remove(getActionIdKey(id)) ?: return false
        var released = false
        for (hash in usedHashes) {
            // A hash is freed only when no remaining action lists it, so shared images stay alive.
            if (actionIdKeyToHashs.values.none { it.contains(hash) }) {
                hashToBuffer.remove(hash)?.release()
                released = true
            }
        }
        return released
    }

    fun setSVActionListener(mSVActionListener: SVActionListener) {
        this.mSVActionListener = mSVActionListener
    }

    fun getAction(id: Int): ActionParameters? {
        return actionById[id]
    }

    fun addAction(parameters: ActionParameters): Int {
        val imageHashArray = mutableListOf<String>()
        // Each ImageInfo value becomes a native buffer, created only on the first occurrence of
        // its MD5 and reused afterwards.
        parameters.cacheableParams.forEach { (key, value) ->
            if (value is ImageInfo) {
                val hash = Hash.md5(value.image)
                if (hashToBuffer[hash] == null) {
                    val imageBuffer = ImageBuffer()
                    imageBuffer.createImageBuffer(value.image, value.width, value.height, value.colorSpaceType.ordinal, parameters.actionType)
                    hashToBuffer[hash] = imageBuffer
                }
                // Stores the buffer's native object handle, or 0 when no buffer is found.
                parameters.imageBufferObject = hashToBuffer[hash]?.getImageObject() ?: 0
                imageHashArray.add(hash)
            }
        }
        // Drops the cached entries so the stored parameters no longer hold the raw image data.
        parameters.cacheableParams.clear()
        val id = mProcessCore.addAction(parameters)
        actionById[id] = parameters
        if (imageHashArray.size > 0) {
            // Only actions with images get a key, which lets releaseImageBuffers return false
            // early for the rest.
            actionIdKeyToHashs[getActionIdKey(id)] = imageHashArray
        }
        return id
    }

    fun updateAction(id: Int, parameters: ActionParameters) {
        mProcessCore.modifyAction(id, parameters)
        actionById[id] = parameters
    }

    fun removeAction(id: Int) {
        // Unknown ids and entries already nulled by onTimelineChanged only lose their map entry;
        // the core is not called.
        val parameters = actionById[id]
        actionById.remove(id)
        if (parameters != null) {
            mProcessCore.deleteAction(id)
            if (releaseImageBuffers(id)) {
                // Zeroes the handle only when a buffer was actually freed, since a shared buffer
                // stays live.
                parameters.imageBufferObject = 0
            }
        }
    }

    fun reset() {
        for ((id, action) in actionById) {
            action?.reset()
            // Entries nulled by onTimelineChanged are skipped, as the core already deleted them.
            if (action != null && id > 0) {
                mProcessCore.deleteAction(id)
            }
            releaseImageBuffers(id)
        }
        actionById.clear()
    }

    fun onTimelineChanged(newTimeRange: SVTimeRange, oldTimeRange: SVTimeRange) {
        if (actionById.isEmpty()) {
            return
        }
        val oldStart = oldTimeRange.start
        val oldEnd = oldTimeRange.end
        // Offset is the change in range end; for example, old 1000..5000 and new 1000..4000 give
        // -1000.
        val timelineOffset = newTimeRange.end - oldTimeRange.end
        for ((id, action) in actionById) {
            if (action != null) {
                val parameters = action
                val actionEndTime = parameters.endTime
                // Actions ending at or before the old start lie wholly before the edit and stay
                // unchanged.
                if (actionEndTime <= oldStart) {
                    continue
                }
                val actionStartTime = parameters.startTime
                // action starts at or after the end of the old range: shift it by the offset
                if (actionStartTime >= oldEnd) {
                    // Example: 6000..7000 with offset -1000 moves to 5000..6000.
                    val newStartTime = actionStartTime + timelineOffset
                    val newEndTime = actionEndTime + timelineOffset
                    parameters.startTime = newStartTime.toInt()
                    parameters.endTime = newEndTime
                    mProcessCore.modifyAction(id, parameters)
                    mSVActionListener?.onUpdateActionTimeRange(id, SVTimeRange(newStartTime, newEndTime))
                    // action ends within the old range: clamp its end to the new range end
                } else if (actionEndTime <= oldEnd) {
                    // Only ends past the new range end are clamped; e.g. 2000..4500 becomes
                    // 2000..4000 when the new end is 4000.
                    if (actionEndTime > newTimeRange.end) {
                        val newEndTime = newTimeRange.end

                        // remove action if it becomes too short
                        if (newEndTime - actionStartTime < Constants.MIN_FRAME_DURATION) {
                            mProcessCore.deleteAction(id)
                            releaseImageBuffers(id)
                            // Replacing the value instead of removing the key leaves the map's
                            // structure unchanged during this loop.
                            actionById[id] = null
                            mSVActionListener?.onRemoveAction(id)
                        } else {
                            parameters.endTime = newEndTime
                            mProcessCore.modifyAction(id, parameters)
                            mSVActionListener?.onUpdateActionTimeRange(id, SVTimeRange(actionStartTime.toLong(), newEndTime))
                        }
                    }
                    // action spans the end of the old range: trim the part inside it and shift the rest
                } else {
                    // The front part of the action inside the old range that survives, floored at
                    // 0; e.g. 3000..8000 with offset -1000 gives 5000-3000-1000 = 1000.
                    var affectedDuration = oldEnd - actionStartTime + timelineOffset
                    if (affectedDuration < 0) {
                        affectedDuration = 0
                    }
                    // The part after the old end is kept whole: 3000 in the example, so
                    // newDuration is 4000.
                    val unaffectedDuration = actionEndTime - oldEnd
                    val newDuration = affectedDuration + unaffectedDuration
                    if (newDuration < Constants.MIN_FRAME_DURATION) {
                        mProcessCore.deleteAction(id)
                        releaseImageBuffers(id)
                        actionById[id] = null
                        mSVActionListener?.onRemoveAction(id)
                    } else {
                        // Anchors the surviving front part to the new end: 4000-1000 = 3000,
                        // giving 3000..7000.
                        val newStartTime = newTimeRange.end - affectedDuration
                        val newTrimmedEndTime = newStartTime + newDuration
                        parameters.startTime = newStartTime.toInt()
                        parameters.endTime = newTrimmedEndTime
                        mProcessCore.modifyAction(id, parameters)
                        mSVActionListener?.onUpdateActionTimeRange(id, SVTimeRange(newStartTime, newTrimmedEndTime))
                    }
                }
            }
        }
    }
}
