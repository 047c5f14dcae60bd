/*
 * Hit-tests a touch against a crop rectangle. In free-scale mode it adds four square zones
 * centered on the midpoints of the left, top, right and bottom edges. These edge zones are checked
 * first, in that order, and the first match wins. A touch outside them, or any touch while free
 * scaling is off, goes to the parent detector.
 */
package com.garbevia.client.experssion.sticker;

import com.garbevia.client.experssion.model.FreeTouchArea;

/**
 * crop touch area detector
 * special free scale mode with free touch area direction
 * {@link FreeTouchArea}
 */
public class CropTouchAreaDetector extends NormalTouchAreaDetector {

    /**
     * This is false by default, so the edge zones stay off until setFreeScale(true) is called.
     */
    private boolean isFreeScale;

    public void setFreeScale(boolean freeScale) {
        isFreeScale = freeScale;
    }

    @Override
    public int getTouchArea(float lastTouchX, float lastTouchY,
                            float xIndicatorWidth, float yIndicatorWidth,
                            float topLeftX, float topLeftY,
                            float topRightX, float topRightY,
                            float bottomRightX, float bottomRightY,
                            float bottomLeftX, float bottomLeftY){
        // Both half-sizes become the larger of the two, which makes every zone square; the parent
        // also receives these enlarged values.
        xIndicatorWidth = yIndicatorWidth = Math.max(xIndicatorWidth, yIndicatorWidth);
        if (isFreeScale) {
            // The size is taken from the top-left, top-right and bottom-left corners, which treats
            // the rectangle as axis-aligned. Example: corners at (0,0), (200,0) and (0,100) with a
            // half-size of 20 give a left zone of x -20..20 and y 30..70, so a touch at (10,50)
            // returns LEFT.
            float width = topRightX - topLeftX;
            float height = bottomLeftY - topLeftY;
            float xHalf = width / 2;
            float yHalf = height / 2;

            float yFreeIndicatorTop = topLeftY + yHalf - yIndicatorWidth;
            float yFreeIndicatorBottom = topLeftY + yHalf + yIndicatorWidth;
            float xFreeIndicatorLeft = topLeftX + xHalf - xIndicatorWidth;
            float xFreeIndicatorRight = topLeftX + xHalf + xIndicatorWidth;

            // These checks run before the parent's corner checks, so on a small rectangle an edge
            // zone wins wherever it overlaps a corner zone.
            if (lastTouchX >= topLeftX - xIndicatorWidth && lastTouchX <= topLeftX + xIndicatorWidth
                    && lastTouchY >= yFreeIndicatorTop && lastTouchY <= yFreeIndicatorBottom) {
                return FreeTouchArea.LEFT;
            }

            if (lastTouchX >= xFreeIndicatorLeft && lastTouchX <= xFreeIndicatorRight
                    && lastTouchY >= topLeftY - yIndicatorWidth && lastTouchY <= topLeftY + yIndicatorWidth) {
                return FreeTouchArea.TOP;
            }

            if (lastTouchX >= topRightX - xIndicatorWidth && lastTouchX <= topRightX + xIndicatorWidth
                    && lastTouchY >= yFreeIndicatorTop && lastTouchY <= yFreeIndicatorBottom) {
                return FreeTouchArea.RIGHT;
            }

            if (lastTouchX >= xFreeIndicatorLeft && lastTouchX <= xFreeIndicatorRight
                    && lastTouchY >= bottomLeftY - yIndicatorWidth && lastTouchY <= bottomLeftY + yIndicatorWidth) {
                return FreeTouchArea.BOTTOM;
            }
        }

        return super.getTouchArea(lastTouchX, lastTouchY,
                xIndicatorWidth, yIndicatorWidth,
                topLeftX, topLeftY,
                topRightX, topRightY,
                bottomRightX, bottomRightY,
                bottomLeftX, bottomLeftY);
    }
}
