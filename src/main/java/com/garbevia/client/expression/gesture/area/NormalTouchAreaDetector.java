/*
 * Sorts a raw touch point into the rotated rectangle's body, one of four corner handles, or
 * outside, and returns a TouchArea code. setWidth and setHeight must be called first, because the
 * larger of the two becomes the half-size of an axis-aligned square hit box around each corner
 * point. With both left at zero the boxes are empty, so only INSIDE or OUTSIDE can result.
 */
package com.garbevia.client.expression.gesture.area;

import android.graphics.Point;
import android.graphics.PointF;

import com.garbevia.client.expression.model.TouchArea;
import com.garbevia.client.expression.utils.GeometryUtils;

public class NormalTouchAreaDetector implements TouchAreaDetector {

    protected int mIndicatorWidth;
    protected int mIndicatorHeight;

    @Override
    public void setWidth(int width) {
        mIndicatorWidth = width;
    }

    @Override
    public void setHeight(int height) {
        mIndicatorHeight = height;
    }

    @Override
    public int getTouchArea(float degrees, PointF center, float rawX, float rawY, int width, int height, Point lt, Point rt, Point lb, Point rb) {
        int touchArea = TouchArea.OUTSIDE;
        // Example: width 20 and height 30 give maxSize 30, so a corner at (100,100) is hit when x
        // and y both lie strictly between 70 and 130.
        float maxSize = Math.max(mIndicatorWidth, mIndicatorHeight);
        float indicator1Left = lt.x - maxSize;
        float indicator1Top = lt.y - maxSize;
        float indicator1Right = lt.x + maxSize;
        float indicator1Bottom = lt.y + maxSize;
        float indicator2Left = rt.x - maxSize;
        float indicator2Top = rt.y - maxSize;
        float indicator2Right = rt.x + maxSize;
        float indicator2Bottom = rt.y + maxSize;
        float indicator3Left = lb.x - maxSize;
        float indicator3Top = lb.y - maxSize;
        float indicator3Right = lb.x + maxSize;
        float indicator3Bottom = lb.y + maxSize;
        float indicator4Left = rb.x - maxSize;
        float indicator4Top = rb.y - maxSize;
        float indicator4Right = rb.x + maxSize;
        float indicator4Bottom = rb.y + maxSize;
        // The body test runs first, so a point inside both the rectangle and a handle box counts
        // as INSIDE. Overlapping handle boxes resolve in the order top-left, top-right,
        // bottom-left, bottom-right, and because the bounds are strict a point exactly on a box
        // edge misses it.
        if (GeometryUtils.isInRotatedRectangle(degrees, rawX, rawY, center.x, center.y, width, height)) {
            touchArea = TouchArea.INSIDE;
        } else if (rawX > indicator1Left && rawX < indicator1Right && rawY > indicator1Top && rawY < indicator1Bottom) {
            touchArea = TouchArea.TOP_LEFT;
        } else if (rawX > indicator2Left && rawX < indicator2Right && rawY > indicator2Top && rawY < indicator2Bottom) {
            touchArea = TouchArea.TOP_RIGHT;
        } else if (rawX > indicator3Left && rawX < indicator3Right && rawY > indicator3Top && rawY < indicator3Bottom) {
            touchArea = TouchArea.BOTTOM_LEFT;
        } else if (rawX > indicator4Left && rawX < indicator4Right && rawY > indicator4Top && rawY < indicator4Bottom) {
            touchArea = TouchArea.BOTTOM_RIGHT;
        }
        return touchArea;
    }
}
