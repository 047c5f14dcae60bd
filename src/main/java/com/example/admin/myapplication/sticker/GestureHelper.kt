/*
 * Converts finger movement in sticker gestures into new edge sizes, a scale factor and a signed
 * rotation angle. Each resize method takes the coordinate difference from getOffsets and adds it
 * for right or bottom drags, or subtracts it for left or top drags. scaleWithFixedAspectRatio
 * compares the finger's distance from the center with the half-diagonal. getDegrees uses the law
 * of cosines for the angle and a cross product for its sign. The class keeps no state, so calls
 * can come in any order.
 */
package com.example.admin.myapplication.sticker

import android.graphics.PointF
import com.garbevia.client.expression.utils.GeometryUtils

class GestureHelper {
    /**
     * 右下角拖拽，获取宽度X轴偏移量
     */
    fun getScaledWidthFromRight(
        width: Int,
        x1: Float,
        x2: Float
    ): Int {
        // Moving right grows the width, and toInt truncates toward zero: width 100, x1 150.7, x2
        // 120 gives 30 + 100 = 130.
        return getOffsets(x1, x2).toInt() + width
    }

    fun getScaledHeightFromBottom(
        height: Int,
        y1: Float,
        y2: Float
    ): Int {
        return getOffsets(y1, y2).toInt() + height
    }

    fun getScaledHeightFromTop(
        height: Int,
        y1: Float,
        y2: Float
    ): Int {
        // Here the sign flips, so moving down shrinks the height: height 200, y1 50, y2 30 gives
        // 180.
        return height - getOffsets(y1, y2).toInt()
    }

    fun getScaledWidthFromLeft(
        width: Int,
        x1: Float,
        x2: Float
    ): Int {
        return width - getOffsets(x1, x2).toInt()
    }

    fun scaleWithFixedAspectRatio(
        w: Int,
        h: Int,
        currentX: Float,
        currentY: Float,
        centerX: Int,
        centerY: Int,
        aspectRatio: Float
    ): FloatArray {
        // These are integer divisions, so an odd size loses half a pixel: w 101 gives 50.
        val halfWidth = w / 2
        val halfHeight = h / 2
        val cornerToCenterDistance = Math.sqrt((halfWidth * halfWidth + halfHeight * halfHeight).toDouble()).toFloat()
        val currentDistance = GeometryUtils.getVectorDistance(
            currentX,
            currentY,
            centerX.toFloat(),
            centerY.toFloat()
        )
        // Worked case: w 60 and h 80 give halves 30 and 40 and a corner distance of 50, so a
        // finger 100 from the center gives scale 2.
        val scaleRatio = currentDistance / cornerToCenterDistance
        // Continuing the case above, w 60, scale 2 and aspectRatio 0.75 give 160.
        val newRatio = w * scaleRatio / aspectRatio
        return floatArrayOf(scaleRatio, newRatio)
    }

    /**
     * 计算当前旋转角度
     */
    fun getDegrees(
        mCenterPoint: PointF,
        lastPoint: PointF,
        mRotatedPoint: PointF
    ): Float {
        val co =
            GeometryUtils.getVectorDistance(mCenterPoint.x, mCenterPoint.y, lastPoint.x, lastPoint.y).toDouble()
        val oc =
            GeometryUtils.getVectorDistance(lastPoint.x, lastPoint.y, mRotatedPoint.x, mRotatedPoint.y).toDouble()
        val cc =
            GeometryUtils.getVectorDistance(mCenterPoint.x, mCenterPoint.y, mRotatedPoint.x, mRotatedPoint.y).toDouble()
        // Law of cosines for the angle at the center between lastPoint and mRotatedPoint.
        var cosOC = (co * co + cc * cc - oc * oc) / (2.0 * co * cc)
        // Rounding can push the cosine slightly past ±1, and acos would then return NaN.
        if (cosOC >= 1) {
            cosOC = 1.0
        } else if (cosOC <= -1) {
            cosOC = -1.0
        }
        val radian = Math.acos(cosOC)
        var newDegrees = Math.toDegrees(radian).toFloat()
        val centerToOriginalPointX = lastPoint.x - mCenterPoint.x
        val centerToOriginalPointY = lastPoint.y - mCenterPoint.y
        val currentToOriginalPointX = mRotatedPoint.x - mCenterPoint.x
        val currentToOriginalPointY = mRotatedPoint.y - mCenterPoint.y
        // The z component of the cross product decides the sign. Center (0,0), last (1,0), rotated
        // (0,1) gives 90 degrees and a cross of 1, so the result stays +90.
        val result = centerToOriginalPointX * currentToOriginalPointY -
                centerToOriginalPointY * currentToOriginalPointX
        if (result < 0) {
            newDegrees = -newDegrees
        }
        return newDegrees
    }

    fun getLimitSpeedOffsets(p1: Float, p2: Float): Float {
        // Damps the movement, so an offset of 12 becomes 10.
        return getOffsets(p1, p2) / 1.2f
    }

    fun getOffsets(p1: Float, p2: Float): Float {
        // Argument order sets the sign, and every resize method above depends on it.
        return p1 - p2
    }
}
