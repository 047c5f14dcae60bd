/*
 * Per-clip crop rectangle, rotation and circle-mask flag.
 */
package com.brivano.core.edit

import android.graphics.RectF

class SVVideoClipSetting {
    var cropRect : RectF? = null
    var rotate = 0
    var isHasCircleMask = false
}
