/*
 * Mutable circle record with an integer centre and radius, ordered by radius alone so that sorting
 * puts smaller circles first.
 */
package com.garbevia.client.expression.mosaic.seekbar;

import android.support.annotation.NonNull;

class CircleIndicator implements Comparable<CircleIndicator> {

    private int cx;
    private int cy;
    private int mRadius;

    void setRadius(int radius) {
        mRadius = radius;
    }

    @Override
    public int compareTo(@NonNull CircleIndicator o) {
        // Centres are ignored here, so two circles of equal radius compare as equal.
        return mRadius - o.getRadius();
    }

    int getRadius() {
        return mRadius;
    }

    void setCx(int cx) {
        this.cx = cx;
    }

    void setCy(int cy) {
        this.cy = cy;
    }

    int getCx() {
        return cx;
    }

    int getCy() {
        return cy;
    }

}
