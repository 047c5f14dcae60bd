/*
 * Holds the settings for one rendering action as a mutable object that can be reused. actionType
 * picks one of the integer codes in the companion, and the fields are grouped by name for each
 * kind of action, such as sticker, crop, zoom, move, overlap, face beauty and mosaic. Callers set
 * actionType and the matching group of fields. reset() then returns every listed field to its
 * default before the object is reused, but it never clears cacheableParams.
 */
package com.brivano.core.jni

/**
 * The default map is built fresh for each instance, so two objects created without an argument
 * never share it; its keys and values are untyped.
 */
class ActionParameters(var cacheableParams:MutableMap<Any, Any> = mutableMapOf()) {
    /**
     * The codes run from 0 to 20 with no gaps or repeats, so a value outside that range in
     * actionType matches none of them.
     */
    companion object {
        /**
         * 缩放
         */
        val ZOOM = 0

        /**
         * 移动
         */
        val MOVE = 1

        /**
         * 贴纸
         */
        val STICKER = 2

        /**
         * 裁剪
         */
        val CROP = 3

        /**
         * 叠加颜色
         */
        val OVERLAP_COLOR = 4

        /**
         * 叠加图像，可用于转场
         */
        val OVERLAP_CHANGE = 5

        /**
         * 模糊
         */
        val BLUR = 6

        /**
         * 旋转
         */
        val ROTATE = 7

        /**
         * 滤镜
         */
        val FILTER_COLOR = 8

        /**
         * 暗角
         */
        val DARK_CORNER = 9

        /**
         * 圆形模糊
         */
        val CIRCULAR_MASK = 10

        /**
         * 滤镜
         */
        val FILTER_COLOR_PLUS_OPT = 11

        /**
         * 遮罩
         */
        val MIRROR = 12

        /**
         * 颜色调整
         */
        val COLOR_PROCESS = 13

        /**
         * 锐化
         */
        val USM = 14

        /**
         * 美肤
         */
        val FACE_BEAUTY = 15

        /**
         * 拟物翻页过渡
         */
        val TRANSITION_TURN_PAGE = 16

        /**
         * 高光阴影
         */
        val HIGHLIGHT_SHADOW = 17

        /**
         * 局部模糊
         */
        val BLUR_SELECTIVE = 18

        /**
         * 动画贴纸
         */
        val ANIMATION_STICKER = 19

        /**
         * 热区模糊
         */
        val MOSAIC = 20
    }

    /**
     * Long handle slot; 0 is both its initial value and what reset() restores, the same value
     * ImageBuffer uses for a released handle.
     */
    var imageBufferObject:Long = 0
    //动作类型
    var actionType=0

    //添加自定义参数
    var filterImage: ByteArray? = null
    var filterColorPlusOptRatio = 0f
    var filterColorPlusOptBlendType = 0
    var filterIntensity = 1.0f
    /**
     * Unlike the other fields, this string has fixed initial text that reset() never touches, so
     * it stays the same across reuse.
     */
    var filterColorPlusOptImageBuffer  = "filterColorPlusOptImageBuffer"

    /**
     * 旋转参数
     */
    var rotate = 0f

    /**
     * 起始强度
     */
    var startStrength = 0f

    /**
     * 结束强度
     */
    var endStrength = 0f

    /**
     * 左方位值
     */
    var blurLeft = 0f

    /**
     * 右方位值
     */
    var blurRight = 0f

    /**
     * 上方位值
     */
    var blurTop = 0f

    /**
     * 下方位值
     */
    var blurBottom = 0f

    /**
     * 传入的贴纸图片
     */
    var stickerImage:ByteArray? = null
    /**
     * 贴纸图片的宽（bitmap可以获取）
     */
    var stickerImageWidth = 0
    /**
     * 贴纸图片的高(bitmap可以获取)
     */
    var stickerImageHeight = 0
    /**
     * 贴纸在视频中的左方位值（VideoSurfaceView可以获取），范围[-1, 1]，下同
     */
    var stickerLeft = 0f
    /**
     * 贴纸在视频中的宽方位值（VideoSurfaceView可以获取），范围[0, 2]，下同
     */
    var stickerWidth = 0f
    /**
     * 贴纸在视频中的上方位值（VideoSurfaceView可以获取）
     */
    var stickerTop = 0f
    /**
     * 贴纸在视频中的高方位值（VideoSurfaceView可以获取）
     */
    var stickerHeight = 0f
    /**
     * 输入的顶点、纹理坐标
     */
    var stickerVertex:FloatArray? = null
    /**
     * 左方位值
     */
    var cropLeft = 0f
    /**
     * 右方位值
     */
    var cropRight = 0f
    /**
     * 上方位值
     */
    var cropTop = 0f
    /**
     * 下方位值
     */
    var cropBottom = 0f

    /**
     * 开始缩放系数
     */
    var zoomStartFactor = 0f

    /**
     * 结束缩放系数
     */
    var zoomEndFactor = 0f

    /**
     * 移动开始X坐标
     */
    var moveStartX = 0f

    /**
     * 移动结束X坐标
     */
    var moveEndX = 0f

    /**
     * 移动开始Y坐标
     */
    var moveStartY = 0f

    /**
     * 移动结束Y坐标
     */
    var moveEndY = 0f

    /**
     * 叠加图像恢复力度，用于转场动画
     */
    var overlapChangeStartStrength = 0f

    /**
     * 叠加图像恢复力度，用于转场动画
     */
    var overlapChangeEndStrength = 0f

    /**
     * 叠加图像的宽度
     */
    var overlapChangeImageWidth = 0

    /**
     * 叠加图像的高度
     */
    var overlapChangeImageHeight = 0

    /**
     * 叠加图像数据，用于转场动画
     */
    var overlapChangeImage:ByteArray? = null

    /**
     * 转场类型
     */
    var overlapChangeType = 0

    /**
     * 叠加颜色恢复力度，用于转场
     */
    var overlapColorStartStrength = 0f

    /**
     * 叠加颜色恢复力度，用于转场
     */
    var overlapColorEndStrength = 0f

    /**
     * 叠加颜色
     */
    var overlapColorRgba = 0

    /**
     * 美肤参数
     */
    var faceBeautySmooth = 0f

    /**
     * 美肤参数
     */
    var faceBeautyBrightness = 0f

    /**
     * 美肤参数
     */
    var faceBeautyTone = 0f

    /**
     * 多媒体动画贴纸数据路径
     */
    var animationStickerMediafile:String? = null
    /**
     * Nullable like stickerVertex; reset() clears it back to null.
     */
    var animationStickerVertexs:FloatArray? = null

    /**
     * 热区模糊,马赛克size
     */
    var mosaicPointSize = 0
    /**
     * 热区模糊,模糊路径
     */
    var mosaicPointsBuffer:IntArray? = null
    /**
     * 热区模糊,模糊路径长度
     */
    var mosaicPointsCnt = 0

    /**
     * 动作开始的时间点
     */
    var startTime = 0

    /**
     * 动作结束的时间点(流长循环)
     */
    var endTime:Long = 0L

    /**
     * Object必须重置
     */
    fun reset() {
        // Clears, in one pass, every field declared above except cacheableParams and
        // filterColorPlusOptImageBuffer; a field added to the class keeps its old value across
        // reuse unless a line is added here too.
        imageBufferObject = 0
        // 0 is also the ZOOM code, so a reset object reads as a zoom action until actionType is
        // set again.
        actionType = 0
        filterImage = null
        filterColorPlusOptRatio = 0f
        filterColorPlusOptBlendType = 0
        // Goes back to 1.0, matching its initializer, rather than to 0 like the fields around it.
        filterIntensity = 1.0f
        rotate = 0f
        startStrength = 0f
        endStrength = 0f
        blurLeft = 0f
        blurRight = 0f
        blurTop = 0f
        blurBottom = 0f
        // Dropping the array references lets earlier image data be garbage-collected once nothing
        // else holds it.
        stickerImage = null
        stickerImageWidth = 0
        stickerImageHeight = 0
        stickerLeft = 0f
        stickerWidth = 0f
        stickerTop = 0f
        stickerHeight = 0f
        stickerVertex = null
        cropLeft = 0f
        cropRight = 0f
        cropTop = 0f
        cropBottom = 0f
        zoomStartFactor = 0f
        zoomEndFactor = 0f
        moveStartX = 0f
        moveEndX = 0f
        moveStartY = 0f
        moveEndY = 0f
        overlapChangeStartStrength = 0f
        overlapChangeEndStrength = 0f
        overlapChangeImageWidth = 0
        overlapChangeImageHeight = 0
        overlapChangeImage = null
        overlapChangeType = 0
        overlapColorStartStrength = 0f
        overlapColorEndStrength = 0f
        overlapColorRgba = 0
        faceBeautyBrightness = 0f
        faceBeautySmooth = 0f
        faceBeautyTone = 0f
        animationStickerMediafile = null
        animationStickerVertexs = null
        // The mosaic size, buffer and count are reset together, so afterwards the count is 0 and
        // the buffer is null.
        mosaicPointSize = 0
        mosaicPointsBuffer = null
        mosaicPointsCnt = 0
        startTime = 0
        // The literal 0 is taken as a Long here, so endTime and the Int startTime both end at
        // zero.
        endTime = 0
    }
}
