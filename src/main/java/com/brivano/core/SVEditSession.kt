package com.brivano.core

import android.graphics.Bitmap

import com.brivano.core.edit.SVVideoClip

/**
 * One editing session: the editor operations, export (SVMuxer) and preview playback
 * (SVPlayerControl) over the same clips. The clip methods take 1-based clip indexes. Created by
 * BrivaNoCore.createEditSession; release frees the native state, after which the session is not
 * usable again.
 */
interface SVEditSession : SVMuxer, SVPlayerControl {
    fun getVideoClip(): List<SVVideoClip>

    fun getClipsCount(): Int

    fun getVideoDuration(): Long?

    fun setBackgroundMusicPath(path: String?)

    fun setBackgroundMusic(audioInfo: SVAudioInfo)

    fun getBackgroundMusic(): SVAudioInfo?

    fun setBackgroundMusicVolume(volume: Float)

    fun setOriginalVolume(volume: Float)

    fun insertClip(index: Int, clip: SVVideoClip)

    fun replaceClip(index: Int, clip: SVVideoClip)

    fun removeClip(index: Int)

    fun getClip(index: Int): SVVideoClip?

    fun getClipTimeRange(index: Int): SVTimeRange

    fun getVideoTime(index: Int, clipTime: Long): Long

    fun getClipTime(index: Int, videoTime: Long): Long

    fun getClipIndex(time: Long): Int

    fun setTransition(afterClip: Int, info: SVTransitionInfo?)

    fun getTransition(afterClip: Int): SVTransitionInfo?

    fun getTransitionTimeRange(afterClip: Int, extendedBy: Long): SVTimeRange

    /**
     * @return the id that updateSticker, removeSticker and getSticker take
     */
    fun addSticker(info: SVStickerInfo?): Int

    fun updateSticker(id: Int, info: SVStickerInfo)

    fun removeSticker(id: Int)

    fun getSticker(id: Int): SVStickerInfo?

    /**
     * Removed stickers keep their id with a null value.
     */
    fun getAllStickes(): Map<Int, SVStickerInfo?>

    fun addTransform(info: SVTransformInfo): Int

    fun updateTransform(id: Int, info: SVTransformInfo)

    fun removeTransform(id: Int)

    fun getTransformInfo(id: Int): SVTransformInfo?

    fun getAllTransforms(): Map<Int, SVTransformInfo?>

    /**
     * @param id the 1-based clip index
     */
    fun setFilter(id: Int, info: SVFilterInfo?)

    fun getFilter(id: Int): SVFilterInfo?

    fun addAnimationSticker(info: SVAnimationStickerInfo?): Int

    fun updateAnimationSticker(id: Int, info: SVAnimationStickerInfo)

    fun removeAnimationSticker(id: Int)

    fun getAnimationSticker(id: Int): SVAnimationStickerInfo?

    fun getAllAnimationSticker(): Map<Int, SVAnimationStickerInfo?>

    fun addFaceBeauty(info: SVFaceBeautyInfo): Int

    fun updateFaceBeauty(id: Int, info: SVFaceBeautyInfo)

    fun removeFaceBeauty(id: Int)

    fun getFaceBeautyInfo(id: Int): SVFaceBeautyInfo?

    fun addMosaic(info: SVMosaicInfo): Int

    fun updateMosaic(id: Int, info: SVMosaicInfo)

    fun removeMosaic(id: Int)

    fun getMosaicInfo(id: Int): SVMosaicInfo?

    fun addRotate(info: SVRotateInfo): Int

    fun updateRotate(id: Int, info: SVRotateInfo)

    fun removeRotate(id: Int)

    fun getRotateInfo(id: Int): SVRotateInfo?

    fun addCrop(info: SVCropInfo): Int

    fun updateCrop(id: Int, info: SVCropInfo)

    fun removeCrop(id: Int)

    fun getCropInfo(id: Int): SVCropInfo?

    fun setOnEditorListener(l: OnEditorListener)

    fun getVideoFrame(videoTime: Long, outWidth: Int, outHeight: Int): Bitmap?

    /**
     * Clears the clips and every effect.
     */
    fun reset()

    /**
     * Releases the native core and its EGL thread, then clears the editor.
     */
    fun release()
}
