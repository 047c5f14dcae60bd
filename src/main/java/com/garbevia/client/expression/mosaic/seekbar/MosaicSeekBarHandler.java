/*
 * Computes the seek bar's pixel geometry: indicator radii and centres, track end points, view
 * height and the thumb's x. Setters take pixel sizes first; createIndicators then builds and
 * places the circles, and only after that do layoutThumb and the getters return meaningful values.
 * The thumb x is the only state that changes afterwards, either set to an indicator's centre or
 * shifted by a drag, and both paths end by clamping it inside the view.
 */
package com.garbevia.client.expression.mosaic.seekbar;

import java.util.ArrayList;
import java.util.List;

class MosaicSeekBarHandler {

    private int totalIndicatorWidth;
    private int mOffsetX;
    private int mHeight;
    private int mWidth;
    private int mBorderWidth;
    private int mCy;
    private int mLineStartX;
    private int mLineEndX;

    private int mIndicatorCount;
    private int mThumbCx;
    private int mThumbRadius;
    private int mIndicatorAddition;
    private int mMinIndicatorRadius;
    private List<CircleIndicator> mIndicators;
    private int mSpace;

    void setIndicatorCount(int indicatorCount) {
        mIndicatorCount = indicatorCount;
    }

    int getBorderWidth() {
        return mBorderWidth;
    }

    void setBorderWidth(int borderWidth) {
        mBorderWidth = borderWidth;
    }

    int getThumbCx() {
        return mThumbCx;
    }

    int getThumbCy() {
        return mCy;
    }

    void setWidth(int width) {
        mWidth = width;
    }

    int getLineStartX() {
        return mLineStartX;
    }

    int getLineEndX() {
        return mLineEndX;
    }

    void setIndicatorAddition(int indicatorAddition) {
        mIndicatorAddition = indicatorAddition;
    }

    void setMinIndicatorRadius(int minIndicatorRadius) {
        mMinIndicatorRadius = minIndicatorRadius;
    }

    int getWidth() {
        return mWidth;
    }

    int getHeight() {
        return mHeight;
    }


    int getSpace() {
        return mSpace;
    }

    /**
     * Radii grow from the minimum by the addition each step: min 8 and addition 4 with three
     * indicators give 8, 12 and 16, with diameters summing to 72. The height uses the radius one
     * step past the last, here 20, giving 40. A count of zero or less leaves existing state
     * untouched.
     */
    void createIndicators() {
        if (mIndicatorCount > 0) {
            totalIndicatorWidth = 0;
            mIndicators = new ArrayList<>();
            int radius = mMinIndicatorRadius;
            for (int i = 0; i < mIndicatorCount; i++) {
                CircleIndicator circleIndicator = new CircleIndicator();
                circleIndicator.setRadius(radius);
                mIndicators.add(circleIndicator);
                radius += mIndicatorAddition;
                totalIndicatorWidth += circleIndicator.getRadius() * 2;
            }
            mHeight = radius * 2;
            assignPositionOfIndicators();
        }
    }

    /**
     * Adds gaps and diameters circle by circle until the requested index, ending on that circle's
     * centre, or on the last circle if the index is past the end. The first circle's margin is
     * left out here, and the clamp supplies it: index 0 gives 8, clamped up to the thumb radius
     * 20.
     */
    void layoutThumb(int thumbPosition) {
        int offsetX = 0;
        if (getIndicators() != null) {
            for (int i = 0; i < getIndicators().size(); i++) {
                CircleIndicator circleIndicator = getIndicators().get(i);
                int radius = circleIndicator.getRadius();
                mThumbCx = i * mSpace + offsetX + radius;
                if (i >= thumbPosition) {
                    break;
                }
                offsetX += 2 * radius;
            }
        }
        alignBoundary();
    }

    void layoutThumb(float offsetX) {
        // Adding a float to the int field truncates the sum toward zero.
        mThumbCx += offsetX;
        alignBoundary();
    }

    void alignBoundary() {
        if (mThumbCx < mThumbRadius) {
            mThumbCx = mThumbRadius;
        }
        if (mThumbCx > getWidth() - mThumbRadius) {
            mThumbCx = getWidth() - mThumbRadius;
        }
    }

    int getSeekBarWidth() {
        return Math.abs(mLineEndX - mLineStartX);
    }

    List<CircleIndicator> getIndicators() {
        return mIndicators;
    }

    int getThumbRadius() {
        return mThumbRadius;
    }

    private void assignPositionOfIndicators() {
        mThumbRadius = mCy = mHeight / 2;
        CircleIndicator circleIndicator = mIndicators.get(0);
        // The first circle is shifted right by this margin so that a thumb sitting on it touches
        // the view's left edge; the width grows by the margin on both sides, e.g. 20 - 8 = 12
        // turns 300 into 324.
        mOffsetX = mThumbRadius - circleIndicator.getRadius();
        mWidth += 2 * mOffsetX;
        int offsetX = 0;
        // Gap between circles; a single indicator has no gap.
        mSpace = mIndicators.size() > 1
                ? (mWidth - totalIndicatorWidth) / (mIndicators.size() - 1) : 0;
        // With width 324 and diameters totalling 72 the gap is 126, giving centres at 20, 154 and
        // 308; only the first centre includes the margin.
        for (int i = 0; i < mIndicators.size(); i++) {
            CircleIndicator indicator = mIndicators.get(i);
            int radius = indicator.getRadius();
            int cx;
            if (i == 0) {
                cx = i * mSpace + offsetX + radius + mOffsetX;
                mLineStartX = cx;
            } else {
                cx = i * mSpace + offsetX + radius;
            }
            indicator.setCx(cx);
            indicator.setCy(mCy);
            offsetX += 2 * radius;
            mLineEndX = cx;
        }
    }
}
