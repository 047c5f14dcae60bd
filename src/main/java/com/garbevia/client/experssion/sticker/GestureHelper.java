/*
 * Turns finger movement into sticker size and rotation changes. The edge helpers add or subtract
 * the finger's displacement from a starting size. scaleWithFixedAspectRatio derives a uniform
 * scale from the distance to the sticker center, and getDegrees derives a signed angle from two
 * touches around a center. All methods are stateless.
 */
package com.garbevia.client.experssion.sticker;

import android.graphics.PointF;

import com.garbevia.client.experssion.utils.GeometryUtils;

final class GestureHelper {
    int getScaledWidthFromRight(int initialWidth, float finalX, float downX) {
        return (int) getOffsets(finalX, downX) + initialWidth;
    }

    int getScaledHeightFromBottom(int initialHeight, float finalY, float downY) {
        return (int) getOffsets(finalY, downY) + initialHeight;
    }

    /**
     * Dragging the top edge upward gives a negative offset, which grows the height: initial 100,
     * down 50, final 30 gives 120.
     */
    int getScaledHeightFromTop(int initialHeight, float finalY, float downY) {
        final float yOffset = getOffsets(finalY, downY);
        return  initialHeight - (int) yOffset;
    }

    int getScaledWidthFromLeft(int initialWidth, float finalX, float downX) {
        float xOffset = getOffsets(finalX, downX);
        return initialWidth - (int) xOffset;
    }

    float[] scaleWithFixedAspectRatio(final int width, final int height,
                                      final float finalX, final float finalY, final int stickerX, final int stickerY,
                                      final float aspectRatio) {

        final int halfWidth = width / 2;
        final int halfHeight = height / 2;
        final float oldDistanceToCenter = (float) Math.sqrt(halfWidth * halfWidth + halfHeight * halfHeight);
        final float newDistanceToCenter = GeometryUtils.getVectorDistance(finalX, finalY, stickerX, stickerY);

        // A 200x100 box has a half-diagonal of about 111.8, so a finger 223.6 away gives ratio 2
        // and, with aspectRatio 2, [2, 200].
        final float scaleRatio = newDistanceToCenter / oldDistanceToCenter;
        return new float[]{
                scaleRatio,
                width * scaleRatio / aspectRatio
        };
    }

    float getDegrees(PointF mCenterPoint, PointF originalPoint, PointF currentPoint) {
        double cBetweenO = GeometryUtils.getVectorDistance(mCenterPoint.x, mCenterPoint.y, originalPoint.x, originalPoint.y);
        double oBetweenN = GeometryUtils.getVectorDistance(originalPoint.x, originalPoint.y, currentPoint.x, currentPoint.y);
        double cBetweenN = GeometryUtils.getVectorDistance(mCenterPoint.x, mCenterPoint.y, currentPoint.x, currentPoint.y);
        // Law of cosines at the center; the clamps keep rounding inside acos's domain. A point on
        // the center gives 0/0, so the result is NaN.
        double cosC = (cBetweenO * cBetweenO + cBetweenN * cBetweenN - oBetweenN * oBetweenN) / (2 * cBetweenO * cBetweenN);
        cosC = cosC >= 1 ? 1 : cosC;
        cosC = cosC <= -1 ? -1 : cosC;
        double radianC = Math.acos(cosC);
        float newDegrees = (float) Math.toDegrees(radianC);
        float centerToOriginalPointX = originalPoint.x - mCenterPoint.x;
        float centerToOriginalPointY = originalPoint.y - mCenterPoint.y;
        float currentToOriginalPointX = currentPoint.x - mCenterPoint.x;
        float currentToOriginalPointY = currentPoint.y - mCenterPoint.y;
        // sign of the cross product gives the rotation direction
        float directionM = centerToOriginalPointX * currentToOriginalPointY - centerToOriginalPointY * currentToOriginalPointX;

        // Center (0,0), original (1,0), current (0,1): cosine 0 gives 90 degrees, and a cross
        // product of 1 keeps it positive.
        if (directionM < 0) {
            newDegrees = -newDegrees;
        }
        return newDegrees;
    }

    /**
     * Damps movement so the sticker lags the finger: 12 px becomes 10.
     */
    float getLimitSpeedOffsets(float finalValue, float initialValue) {
        return getOffsets(finalValue, initialValue) / 1.2f;
    }

    float getOffsets(float finalValue, float initialValue) {
        return finalValue - initialValue;
    }
}
