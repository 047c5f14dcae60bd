package com.brivano.core

/**
 * Filter Info.
 *
 * directly Create SVFilterInfo is invalid,to create SVFilterInfo,see SVFilterControl;<br></br>
 *
 * in general,SVEditor or SVRecorder use SVFilterControl Create SVFilterInfo,<br></br>
 * then use updateIntensity update Filter intensity, setProgress or updateParams update Filter Params .<br></br>
 * SVEditor's setFilter or SVRecorder's setFilter to use SVFilterInfo.
 */
class SVFilterInfo internal constructor(options: Map<SVFilterOptionKey, Any>) {
    /**
     * filter OptionKey.
     */
    enum class SVFilterOptionKey {
        /**
         * color filter type.
         */
        colorType,

        /**
         * color image path
         */
        colorImage,

        /**
         * color filter intensity
         */
        intensity,

        /**
         * color filter's width
         */
        width,

        /**
         * color filter's height
         */
        height
    }

    /**
     * int 类型 滤镜类型
     */
    var actionId = -1
    /**
     * Values are untyped and depend on the key, so readers must cast them per key. The constructor
     * is internal, so instances are built inside this module.
     */
    val options: Map<SVFilterOptionKey, Any>

    /**
     * constructor.
     * use filter options create SVFilterInfo.
     */
    init {
        // Keeps the caller's map reference, not a copy. Later changes to a mutable map passed in
        // are seen here.
        this.options = options
    }
}
