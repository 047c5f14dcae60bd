/*
 * Recording settings: output type, fps, display resolution and frame shape. The width and height
 * getters reorder two stored dimensions by frame, while size reads a preset from a static table
 * indexed by the resolution ordinal.
 */
package com.brivano.core

class SVVideoConfiguration {
    enum class Type {
        VIDEO,
        GIF,
        BITMAP
    }

    enum class Frame {
        vertical,
        horizontal,
        square,
        round
    }

    enum class DisplayResolution {
        DisplayResolutionCustomized,
        DisplayResolution1080p,
        DisplayResolution720P,
        DisplayResolution480P
    }

    class Size(var width: Int, var height: Int)

    enum class FPS constructor(val value: Int) {
        FPS24(24),
        FPS25(25),
        FPS30(30),
        FPS60(60)
    }

    var type = Type.VIDEO

    var fps = 25

    var processWidth = 0

    var displayResolution = DisplayResolution.DisplayResolution1080p
        set(value) {
            if (value != field) {
                field = value
            }
        }

    var frame = Frame.vertical

    /**
     * Always takes column 1 of the resolution row, e.g. 720P gives 1280x720 whatever the frame;
     * the Customized row is empty, so reading size there throws ArrayIndexOutOfBoundsException.
     */
    val size: Size
        get() = mResolution[displayResolution.ordinal][1]
    /**
     * Square and horizontal report the stored width, vertical and round the stored height; e.g.
     * stored 720x1280 under horizontal reads as 1280 wide, 720 high.
     */
    var height: Int
        get() {
            when (frame) {
                Frame.square -> return mWidth
                Frame.vertical -> return mHeight
                Frame.horizontal -> return mWidth
                else -> {}
            }
            return mHeight
        }
        set(height) {
            // Writes the stored height, which the horizontal frame reports as width.
            if (mHeight != height) {
                mHeight = height
            }
        }
    /**
     * Vertical, square and round report the stored width; horizontal swaps in the stored height.
     */
    var width: Int
        get() {
            when (frame) {
                Frame.square -> return mWidth
                Frame.vertical -> return mWidth
                Frame.horizontal -> return mHeight
                else -> {}
            }
            return mWidth
        }
        set(width) {
            if (mWidth != width) {
                mWidth = width
            }
        }

    companion object {
        /**
         * Preset sizes, indexed by DisplayResolution ordinal
         */
        private val mResolution = ArrayList<Array<Size>>()

        /**
         * Rows must follow DisplayResolution declaration order because size looks them up by
         * ordinal.
         */
        init {
            // Customized
            mResolution.add(arrayOf())

            // 1080P
            mResolution.add(
                arrayOf(
                    Size(1080, 1920),
                    Size(1920, 1080),
                    Size(1080, 1080),
                    Size(1080, 1080),
                    Size(1920, 1080)
                )
            )

            // 720P
            mResolution.add(
                arrayOf(
                    Size(720, 1280),
                    Size(1280, 720),
                    Size(720, 720),
                    Size(720, 720),
                    Size(1280, 720)
                )
            )

            // 480P
            mResolution.add(
                arrayOf(
                    Size(480, 854),
                    Size(854, 480),
                    Size(480, 480),
                    Size(480, 480),
                    Size(854, 480)
                )
            )
        }
    }

    /**
     * Defaults for the stored dimensions, unrelated to the preset table.
     */
    private var mWidth = 720
    private var mHeight = 720
}
