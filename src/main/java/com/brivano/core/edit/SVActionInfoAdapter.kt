/*
 * Turns editing descriptors (transitions, transforms, crop, rotate, mosaic, face beauty, animated
 * stickers, stickers and color filters) into ActionParameters records for the processing core.
 * Each createAction overload builds a new ActionParameters, sets its actionType, a start/end time
 * window and the fields for that effect. A missing time range becomes 0 to Long.MAX_VALUE, so the
 * effect covers the whole timeline. The transition overload can split one transition into a pre
 * and a next half, and for the dissolve kinds it blocks the calling thread on the core's coroutine
 * context to fetch a frame from the clip. The filter overloads return null when the options hold
 * no ByteBuffer color image.
 */
package com.brivano.core.edit

import com.brivano.core.SVAnimationStickerInfo
import com.brivano.core.SVCropInfo
import com.brivano.core.SVDirectionType
import com.brivano.core.SVFaceBeautyInfo
import com.brivano.core.SVFilterInfo
import com.brivano.core.SVMosaicInfo
import com.brivano.core.SVRotateInfo
import com.brivano.core.SVStickerInfo
import com.brivano.core.SVTimeRange
import com.brivano.core.SVTransformInfo
import com.brivano.core.SVTransitionInfo
import com.brivano.core.SVVideo
import com.brivano.core.jni.ActionParameters
import com.brivano.core.jni.SVProcessCore
import com.brivano.core.jni.SVVideoInfo
import com.brivano.core.util.Constants
import com.brivano.core.util.SVTimelineUtil
import com.brivano.core.util.Tuple2

import java.nio.ByteBuffer

import kotlin.math.sqrt

import kotlinx.coroutines.experimental.async
import kotlinx.coroutines.experimental.runBlocking

/**
 * Only the transition overload uses either constructor argument: mSVVideo to look up the clip
 * under the transition, and mProcessCore for its coroutine context and its processCoreObject
 * handle.
 */
class SVActionInfoAdapter(private val mProcessCore: SVProcessCore, private val mSVVideo: SVVideo) {

    /**
     * 转场特效位置类型
     */
    enum class SVTransitionPositionType {
        /**
         * 不是首尾位置
         */
        normal,
        /**
         * 首位置
         */
        head,
        /**
         * 尾位置
         */
        tail
    }

    /**
     * 创建转场action
     */
    fun createAction(transition: SVTransitionInfo, at: Long, position: SVTransitionPositionType): Tuple2<ActionParameters?, ActionParameters?> {
        // A half left null means no action is needed on that side; callers get both slots back in
        // the Tuple2.
        var preAction: ActionParameters? = null
        var nextAction: ActionParameters? = null
        // These three kinds fade an effect in up to `at` and out after it, so each half gets half
        // the duration, with integer division (1001 gives 500 per half).
        if (transition.type == SVTransitionInfo.SVTransitionType.overlapBlack || transition.type == SVTransitionInfo.SVTransitionType.overlapWhite || transition.type == SVTransitionInfo.SVTransitionType.blur) {
            //滤镜动画
            val dur: Int = (transition.duration / 2)
            // Example: duration 1000, at 5000, normal position gives pre 4500–5000 and next
            // 5000–5500; head drops the pre half and tail drops the next half, since there is no
            // neighbouring clip on that side.
            if (position != SVTransitionPositionType.head) {
                //非头部位置需要创建pre效果渐变
                preAction = createTransitionAction(transition.type, at, dur, true)
            }
            if (position != SVTransitionPositionType.tail) {
                //非尾部位置需要创建next效果渐变
                nextAction = createTransitionAction(transition.type, at, dur, false)
            }
        } else {
            // Every other kind yields a single dissolve action that ends at `at` and starts a full
            // duration earlier; it goes into preAction and nextAction stays null.
            val dur = transition.duration
            //溶图渐变
            val action = ActionParameters()
            action.actionType = ActionParameters.OVERLAP_CHANGE
            action.startTime = at.toInt() - dur
            action.endTime = at
            // Dissolve strength rises linearly from 0 at startTime to full at `at`.
            action.overlapChangeStartStrength = 0F
            action.overlapChangeEndStrength = 1F
            // Only fade (0) and from-right (2) set overlapChangeType; any other kind leaves the
            // field at whatever ActionParameters starts with.
            when (transition.type) {
                SVTransitionInfo.SVTransitionType.overlapChangeFade -> action.overlapChangeType = 0
                SVTransitionInfo.SVTransitionType.overlapChangeFromRight -> action.overlapChangeType = 2
                else -> {
                }
            }
            val videoClips = mSVVideo.clips
            // The clip that contains `at` supplies the image to blend with, and the start of its
            // time range is the timestamp passed to the native calls.
            val clipIndex = SVTimelineUtil.getClipIndex(videoClips, at)
            val clip = videoClips[clipIndex]
            val timeRange = SVTimelineUtil.getClipTimeRange(videoClips, clipIndex)
            val videoInfo = SVVideoInfo()
            // Still-image clips are converted from RGBA to I420 through the core; video clips
            // instead take the first frame that getVideoInfo returns at the clip start.
            if (clip.image != null) {
                val width = clip.imageWidth
                val height = clip.imageHeight
                try {
                    // runBlocking plus async on the core's context runs the native work on that
                    // context while this thread waits, so the action fields are already written
                    // when createAction returns.
                    runBlocking {
                        val job = async(mProcessCore.coroutinesContext) {
                            val rgba = clip.image!!
                            val data = videoInfo.rgbaToI420(mProcessCore.processCoreObject, rgba, width, height, timeRange.start)
                            action.overlapChangeImage = data
                            action.overlapChangeImageWidth = width
                            action.overlapChangeImageHeight = height
                        }
                        job.await()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                val url = mSVVideo.clips[clipIndex].url
                try {
                    runBlocking {
                        val job = async(mProcessCore.coroutinesContext) {
                            val info = videoInfo.getVideoInfo(mProcessCore.processCoreObject, timeRange.start, url!!)
                            // A null info leaves the overlap image, width and height unset.
                            if (info != null) {
                                val width = info.width
                                val height = info.height
                                val rgba = info.firstFrame
                                action.overlapChangeImage = rgba
                                action.overlapChangeImageWidth = width
                                action.overlapChangeImageHeight = height
                            }
                        }
                        job.await()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
            // Released once after either branch; both blocking jobs have finished by this point,
            // so the native calls no longer use videoInfo.
            videoInfo.release()
            preAction = action
        }
        return Tuple2<ActionParameters?, ActionParameters?>(preAction, nextAction)
    }

    /**
     * 转场效果action
     *
     * @param transitionType  转场效果
     * @param centerTime      转场时间轴中心位置
     * @param durationPerHalf 转场一半时长
     * @param isFirstHalf     true: 上一段特效  false：下一段特效
     */
    private fun createTransitionAction(transitionType: SVTransitionInfo.SVTransitionType, centerTime: Long, durationPerHalf: Int, isFirstHalf: Boolean): ActionParameters {
        val action = ActionParameters()
        // The first half spans [center - half, center] and the second [center, center + half], so
        // the two meet exactly at the cut.
        action.startTime = if (isFirstHalf) centerTime.toInt() - durationPerHalf else centerTime.toInt()
        action.endTime = if (isFirstHalf) centerTime else centerTime + durationPerHalf
        when (transitionType) {
            SVTransitionInfo.SVTransitionType.overlapBlack, SVTransitionInfo.SVTransitionType.overlapWhite -> {
                action.actionType = ActionParameters.OVERLAP_COLOR
                // The colors are packed ARGB values with full alpha, converted to Int for the
                // native field.
                action.overlapColorRgba = if (transitionType == SVTransitionInfo.SVTransitionType.overlapBlack) 0xFF000000.toInt() else 0xFFFFFFFF.toInt()
                // Strength goes 0→1 over the first half and 1→0 over the second, so the color
                // peaks at the cut. Example: black with half 500 at 5000 is fully black at 5000.
                action.overlapColorStartStrength = if (isFirstHalf) 0.0f else 1.0f
                action.overlapColorEndStrength = if (isFirstHalf) 1.0f else 0.0f
            }
            SVTransitionInfo.SVTransitionType.blur -> {
                action.actionType = ActionParameters.BLUR
                action.startStrength = if (isFirstHalf) 0.0f else 1.0f
                action.endStrength = if (isFirstHalf) 1.0f else 0.0f
                // The blur region is the whole frame in normalized 0..1 coordinates.
                action.blurLeft = 0.0f
                action.blurTop = 0.0f
                action.blurRight = 1.0f
                action.blurBottom = 1.0f
            }
        }
        return action
    }

    /**
     * 创建变换action
     */
    fun createAction(transform: SVTransformInfo): ActionParameters {
        val action = ActionParameters()
        // The first when picks the action kind and the second fills only the fields of that kind:
        // zoom factors for zoom, X/Y offsets for move, with the unused axis held at 0.
        when (transform.transformType) {
            SVTransformInfo.SVTransformType.zoomIn, SVTransformInfo.SVTransformType.zoomOut -> action.actionType = ActionParameters.ZOOM
            SVTransformInfo.SVTransformType.moveLeft, SVTransformInfo.SVTransformType.moveUp, SVTransformInfo.SVTransformType.moveDown, SVTransformInfo.SVTransformType.moveRight -> action.actionType = ActionParameters.MOVE
        }

        when (transform.transformType) {
            SVTransformInfo.SVTransformType.zoomIn -> {
                //放大
                action.zoomStartFactor = Constants.DEFAULT_ZOOM_FACTOR_MIN
                action.zoomEndFactor = Constants.DEFAULT_ZOOM_FACTOR_MAX
            }
            SVTransformInfo.SVTransformType.zoomOut -> {
                //缩小
                action.zoomStartFactor = Constants.DEFAULT_ZOOM_FACTOR_MAX
                action.zoomEndFactor = Constants.DEFAULT_ZOOM_FACTOR_MIN
            }
            SVTransformInfo.SVTransformType.moveLeft -> {
                //左
                action.moveStartX = Constants.DEFAULT_MOVE_FACTOR_MIN
                action.moveEndX = Constants.DEFAULT_MOVE_FACTOR_MAX
                action.moveStartY = 0.0f
                action.moveEndY = 0.0f
            }
            SVTransformInfo.SVTransformType.moveRight -> {
                //右
                action.moveStartX = Constants.DEFAULT_MOVE_FACTOR_MAX
                action.moveEndX = Constants.DEFAULT_MOVE_FACTOR_MIN
                action.moveStartY = 0.0f
                action.moveEndY = 0.0f
            }
            SVTransformInfo.SVTransformType.moveUp -> {
                //上
                action.moveStartX = 0.0f
                action.moveEndX = 0.0f
                action.moveStartY = Constants.DEFAULT_MOVE_FACTOR_MIN
                action.moveEndY = Constants.DEFAULT_MOVE_FACTOR_MAX
            }
            SVTransformInfo.SVTransformType.moveDown -> {
                //下
                action.moveStartX = 0.0f
                action.moveEndX = 0.0f
                action.moveStartY = Constants.DEFAULT_MOVE_FACTOR_MAX
                action.moveEndY = Constants.DEFAULT_MOVE_FACTOR_MIN
            }
        }
        // A null timeRange gives 0 to Long.MAX_VALUE, so the transform applies to the whole
        // timeline. The other single-descriptor overloads below use the same rule.
        action.startTime = transform.timeRange?.start?.toInt() ?: 0
        action.endTime = transform.timeRange?.end ?: Long.MAX_VALUE
        return action
    }

    /**
     * Crop edges are passed through unchanged, with no clamping, unlike the sticker bounds.
     */
    fun createAction(crop: SVCropInfo): ActionParameters {
        val action = ActionParameters()
        action.actionType = ActionParameters.CROP
        action.startTime = crop.timeRange?.start?.toInt() ?: 0
        action.endTime = crop.timeRange?.end ?: Long.MAX_VALUE
        action.cropLeft = crop.left
        action.cropRight = crop.right
        action.cropTop = crop.top
        action.cropBottom = crop.bottom
        return action
    }

    /**
     * Copies the rotate value and time window as given.
     */
    fun createAction(rotate: SVRotateInfo): ActionParameters {
        val action = ActionParameters()
        action.actionType = ActionParameters.ROTATE
        action.startTime = rotate.timeRange?.start?.toInt() ?: 0
        action.endTime = rotate.timeRange?.end ?: Long.MAX_VALUE
        action.rotate = rotate.rotate
        return action
    }

    /**
     * Forwards the point count, point size and points buffer unchanged; reading the buffer against
     * the count is left to the consumer.
     */
    fun createAction(mosaic: SVMosaicInfo): ActionParameters {
        val action = ActionParameters()
        action.actionType = ActionParameters.MOSAIC
        action.startTime = mosaic.timeRange?.start?.toInt() ?: 0
        action.endTime = mosaic.timeRange?.end ?: Long.MAX_VALUE
        action.mosaicPointsCnt = mosaic.mosaicPointsCnt
        action.mosaicPointSize = mosaic.mosaicPointSize
        action.mosaicPointsBuffer = mosaic.mosaicPointsBuffer
        return action
    }

    /**
     * Copies the three beauty levels unchanged.
     */
    fun createAction(faceBeauty: SVFaceBeautyInfo): ActionParameters {
        val action = ActionParameters()
        action.actionType = ActionParameters.FACE_BEAUTY
        action.startTime = faceBeauty.timeRange?.start?.toInt() ?: 0
        action.endTime = faceBeauty.timeRange?.end ?: Long.MAX_VALUE
        action.faceBeautySmooth = faceBeauty.faceBeautySmooth
        action.faceBeautyBrightness = faceBeauty.faceBeautyBrightness
        action.faceBeautyTone = faceBeauty.faceBeautyTone
        return action
    }

    /**
     * 创建animationSticker特效
     */
    fun createAction(animation_sticker: SVAnimationStickerInfo): ActionParameters {
        val action = ActionParameters()
        action.actionType = ActionParameters.ANIMATION_STICKER
        action.startTime = animation_sticker.timeRange?.start?.toInt() ?: 0
        action.endTime = animation_sticker.timeRange?.end ?: Long.MAX_VALUE
        action.animationStickerMediafile = animation_sticker.mediaFile
        action.animationStickerVertexs = animation_sticker.vertex
        return action
    }

    /**
     * 创建贴纸效果
     */
    fun createAction(sticker: SVStickerInfo): ActionParameters {
        // top is clamped to [0, 1], while left is only raised to 0 and has no upper bound.
        var top = sticker.top
        if (top < 0.0f) {
            top = 0.0f
        } else if (top > 1.0f) {
            top = 1.0f
        }
        var left = sticker.left
        if (left < 0.0f) {
            left = 0.0f
        }
        var width = sticker.stickerWidth
        // Width is capped at 1, the full video width.
        if (sticker.stickerWidth > 1.0f) {
            //贴纸宽度超出原视频宽度，则压缩贴纸图片
            width = 1.0f
        }
        var height = sticker.stickerHeight
        // The overflow test uses the raw sticker values, not the clamped ones. Example: width 1.2,
        // left 0.1, height 0.5 gives an overflow of 0.1, so height becomes 0.5 - 0.5*0.1 = 0.45.
        if (sticker.stickerWidth - sticker.left > 1.0f) {
            //贴纸超出原视频右边界，则压缩贴纸高度
            height -= sticker.stickerHeight * (sticker.stickerWidth - sticker.left - 1.0f)
        }
        val action = ActionParameters()
        action.actionType = ActionParameters.STICKER
        action.startTime = sticker.timeRange?.start?.toInt() ?: 0
        action.endTime = sticker.timeRange?.end ?: Long.MAX_VALUE
        action.stickerVertex = sticker.vertex
        // array() returns the ByteBuffer's backing array, or null when there is no image; a buffer
        // without an accessible array throws here.
        action.stickerImage = sticker.stickerImage?.array()
        action.stickerImageWidth = sticker.imageWidth
        action.stickerImageHeight = sticker.imageHeight
        action.stickerLeft = left
        action.stickerWidth = width
        action.stickerTop = top
        action.stickerHeight = height
        return action
    }

    /**
     * Returns null unless the options hold colorImage as a ByteBuffer; with any other value type
     * the filter is skipped silently.
     */
    fun createAction(filter: SVFilterInfo, timeRange: SVTimeRange): ActionParameters? {
        var action: ActionParameters? = null
        if (filter.options.containsKey(SVFilterInfo.SVFilterOptionKey.colorImage)) {
            //查找key
            val colorImage = filter.options[SVFilterInfo.SVFilterOptionKey.colorImage]

            val image = colorImage as? ByteBuffer
            if (image != null) {
                action = ActionParameters()
                action.actionType = ActionParameters.FILTER_COLOR_PLUS_OPT

                // Intensity falls back to 1 when it is absent or is not a Float.
                action.filterIntensity = filter.options[SVFilterInfo.SVFilterOptionKey.intensity] as? Float
                        ?: 1f

                action.startTime = timeRange.start.toInt()
                action.endTime = timeRange.end

                val bytes = image.array()

                // Without explicit sizes the image is taken as a square RGBA table: 16384 bytes /
                // 4 = 4096 pixels, sqrt gives 64 × 64.
                val width = filter.options[SVFilterInfo.SVFilterOptionKey.width] as? Int
                        ?: sqrt(bytes.size.toDouble() / 4).toInt()
                val height = filter.options[SVFilterInfo.SVFilterOptionKey.height] as? Int
                        ?: sqrt(bytes.size.toDouble() / 4).toInt()

                // The image goes into cacheableParams under the filterColorPlusOptImageBuffer key
                // rather than into a direct field, along with its size and RGBA color space.
                action.cacheableParams[action.filterColorPlusOptImageBuffer] = SVActionManager.ImageInfo(bytes, width, height, ColorSpaceType.CORE_RGBA)
            }
        }
        return action
    }

    /**
     * Same image lookup and size fallback as the overload above, but this one sets no intensity;
     * it records a blend direction as the ordinal of blendFrom plus a blend ratio.
     */
    fun createAction(filter: SVFilterInfo, timeRange: SVTimeRange, blendRatio: Float, blendFrom: SVDirectionType): ActionParameters? {
        var action: ActionParameters? = null
        if (filter.options.containsKey(SVFilterInfo.SVFilterOptionKey.colorImage)) {
            //查找key
            val colorImage = filter.options[SVFilterInfo.SVFilterOptionKey.colorImage]

            val image = colorImage as? ByteBuffer
            if (image != null) {
                action = ActionParameters()
                action.actionType = ActionParameters.FILTER_COLOR_PLUS_OPT
                // Ordinal encoding ties the native blend type to the declaration order of
                // SVDirectionType, so reordering that enum changes the value sent.
                action.filterColorPlusOptBlendType = blendFrom.ordinal
                action.filterColorPlusOptRatio = blendRatio
                action.startTime = timeRange.start.toInt()
                action.endTime = timeRange.end

                val bytes = image.array()

                val width = filter.options[SVFilterInfo.SVFilterOptionKey.width] as? Int
                        ?: sqrt(bytes.size.toDouble() / 4).toInt()
                val height = filter.options[SVFilterInfo.SVFilterOptionKey.height] as? Int
                        ?: sqrt(bytes.size.toDouble() / 4).toInt()

                // Cached the same way as in the overload above.
                action.cacheableParams[action.filterColorPlusOptImageBuffer] = SVActionManager.ImageInfo(bytes, width, height, ColorSpaceType.CORE_RGBA)
            }
        }
        return action
    }
}
