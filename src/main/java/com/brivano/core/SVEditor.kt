package com.brivano.core

import android.graphics.Bitmap

import com.brivano.core.edit.SVVideoClip

/**
 * edit interface.
 */
interface SVEditor {
    /**
     * get Video Clip List
     * @return 视频clip
     */
    fun getVideoClip(): List<SVVideoClip>

    /**
     * 返回视频片段个数
     * @return 视频片段个数
     */
    fun getClipsCount(): Int

    /**
     * 获取视频总时间
     * @return Long
     */
    fun getVideoDuration(): Long?

    /**
     * set Background Music Path
     * @param path 音乐path
     */
    fun setBackgroundMusicPath(path: String?)

    /**
     * set Background Music
     * @param audioInfo 音乐信息
     */
    fun setBackgroundMusic(audioInfo: SVAudioInfo)

    /**
     * get Background Music
     * @return 音乐信息
     */
    fun getBackgroundMusic(): SVAudioInfo?

    /**
     * set Background Music volume
     * @param volume 音量大小
     */
    fun setBackgroundMusicVolume(volume: Float)

    /**
     * Takes a Float volume, like setBackgroundMusicVolume, but applies it through a separate
     * setter. This interface fixes no range for the value, so callers must use whatever range the
     * implementing editor accepts.
     */
    fun setOriginalVolume(volume: Float)

    /**
     * 插入视频片段
     * @param index index
     * @param clip 视频clip
     */
    fun insertClip(index: Int, clip: SVVideoClip)

    /**
     * 替换视频片段
     * @param index 视频片段index
     * @param clip 视频clip
     */
    fun replaceClip(index: Int, clip: SVVideoClip)

    /**
     * remove Clip by index
     * @param index 视频片段index
     */
    fun removeClip(index: Int)

    /**
     * get Clip info by index
     * @param index 视频片段index
     * @return 视频clip
     */
    fun getClip(index: Int): SVVideoClip?

    /**
     * add sticker
     * @param info 贴纸信息
     * @return validId
     */
    fun addSticker(info: SVStickerInfo?): Int

    /**
     * remove sticker
     * @param id ID
     */
    fun removeSticker(id: Int)

    /**
     * update sticker
     * @param id ID
     * @param info 贴纸信息
     */
    fun updateSticker(id: Int, info: SVStickerInfo)

    /**
     * get sticker info
     * @param id ID
     * @return SVStickerInfo
     */
    fun getSticker(id: Int): SVStickerInfo?

    /**
     * get all stickes
     * @return list SVStickerInfo
     */
    fun getAllStickes(): Map<Int, SVStickerInfo?>

    /**
     * add animation sticker
     * @param info 动画贴纸信息
     * @return id
     */
    fun addAnimationSticker(info: SVAnimationStickerInfo?): Int

    /**
     * update animation sticker
     * @param id ID
     * @param info 动画贴纸信息
     */
    fun updateAnimationSticker(id: Int, info: SVAnimationStickerInfo)

    /**
     * remove animation sticker
     * @param id ID
     */
    fun removeAnimationSticker(id: Int)

    /**
     * get animation sticker
     * @param id ID
     * @return 动画贴纸信息
     */
    fun getAnimationSticker(id: Int): SVAnimationStickerInfo?

    /**
     *
     * @return map
     */
    fun getAllAnimationSticker(): Map<Int, SVAnimationStickerInfo?>

    /**
     * get transition info
     * @param afterClip 视频index
     * @return 转场信息
     */
    fun getTransition(afterClip: Int): SVTransitionInfo?

    /**
     * set transition
     * @param afterClip 视频index
     * @param info 转场信息
     */
    fun setTransition(afterClip: Int, info: SVTransitionInfo?)

    /**
     * get transition timeRange
     * @param afterClip 视频index
     * @param extendedBy extended time
     * @return 时间段范围 SVTimeRange
     */
    fun getTransitionTimeRange(afterClip: Int, extendedBy: Long): SVTimeRange

    /**
     * add face beauty info.
     * @param info 美颜信息
     * @return id
     */
    fun addFaceBeauty(info: SVFaceBeautyInfo): Int

    /**
     * update face beauty info.
     * @param id ID
     * @param info 美颜信息
     */
    fun updateFaceBeauty(id: Int, info: SVFaceBeautyInfo)

    /**
     * remove face beauty
     * @param id ID
     */
    fun removeFaceBeauty(id: Int)

    /**
     * get face beauty info.
     * @param id ID
     * @return 美颜信息
     */
    fun getFaceBeautyInfo(id: Int): SVFaceBeautyInfo?

    /**
     * add mosaic info.
     * @param info 马赛克信息
     * @return id
     */
    fun addMosaic(info: SVMosaicInfo): Int

    /**
     * update mosaic info.
     * @param id ID
     * @param info 马赛克信息
     */
    fun updateMosaic(id: Int, info: SVMosaicInfo)

    /**
     * remove mosaic
     * @param id ID
     */
    fun removeMosaic(id: Int)

    /**
     * get mosaic info by id.
     * @param id ID
     * @return SVMosaicInfo
     */
    fun getMosaicInfo(id: Int): SVMosaicInfo?

    /**
     * add crop info.
     * @param info 裁剪信息
     * @return id
     */
    fun addCrop(info: SVCropInfo): Int

    /**
     * update crop info.
     * @param id ID
     * @param info 裁剪信息
     */
    fun updateCrop(id: Int, info: SVCropInfo)

    /**
     * remove Crop
     * @param id ID
     */
    fun removeCrop(id: Int)

    /**
     * get crop info by id.
     * @param id ID
     * @return 裁剪信息
     */
    fun getCropInfo(id: Int): SVCropInfo?

    /**
     * add rotate info.
     * @param info 旋转信息
     * @return id
     */
    fun addRotate(info: SVRotateInfo): Int

    /**
     * update rotate info
     * @param id ID
     * @param info 旋转信息
     */
    fun updateRotate(id: Int, info: SVRotateInfo)

    /**
     * remove rotate info by id.
     * @param id ID
     */
    fun removeRotate(id: Int)

    /**
     * get rotate info
     * @param id ID
     * @return 旋转信息
     */
    fun getRotateInfo(id: Int): SVRotateInfo?

    /**
     * add transform info.
     * @param info 变换裁剪信息
     * @return id
     */
    fun addTransform(info: SVTransformInfo): Int

    /**
     * update transform info.
     * @param id ID
     * @param info 变换信息
     */
    fun updateTransform(id: Int, info: SVTransformInfo)

    /**
     * remove transform info by id.
     * @param id ID
     */
    fun removeTransform(id: Int)

    /**
     * get transform info by id.
     * @param id ID
     * @return 变换信息
     */
    fun getTransformInfo(id: Int): SVTransformInfo?

    /**
     * get all transform info.
     * @return HashMap id, transform info
     */
    fun getAllTransforms(): Map<Int, SVTransformInfo?>

    /**
     * get Clip time
     * @param index index
     * @param videoTime  video time
     * @return clip time
     */
    fun getClipTime(index: Int, videoTime: Long): Long

    /**
     * get videoTime.
     *
     * @param index     视频片段index
     * @param clipTime  time of Clip
     * @return videoTime
     */
    fun getVideoTime(index: Int, clipTime: Long): Long

    /**
     * 返回视频空间下视频片段的timeRange(从零开始)
     * @param index 视频片段index
     * @return 时间段范围 SVTimeRange
     */
    fun getClipTimeRange(index: Int): SVTimeRange

    /**
     * index by time
     * @param time 视频时间
     * @return 视频index
     */
    fun getClipIndex(time: Long): Int

    /**
     * set Filter
     * @param id ID
     * @param info 滤镜信息
     */
    fun setFilter(id: Int, info: SVFilterInfo?)

    /**
     * get filter
     * @param id ID
     * @return SVFilterInfo
     */
    fun getFilter(id: Int): SVFilterInfo?

    /**
     * reset all Effects.
     *
     */
    fun reset()

    /**
     * set Editor Listener.
     * @param l 监听回调
     */
    fun setOnEditorListener(l: OnEditorListener)

    /**
     * get videoFrame
     * @param videoTime 视频时间
     * @param outWidth width
     * @param outHeight height
     * @return image data
     */
    fun getVideoFrame(videoTime: Long, outWidth: Int, outHeight: Int): Bitmap?
}
