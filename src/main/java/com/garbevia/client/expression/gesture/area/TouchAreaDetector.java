/*
 * Finds which TouchArea a raw point falls in from rectangle geometry; setWidth and setHeight size
 * the corner handles in NormalTouchAreaDetector.
 */
package com.garbevia.client.expression.gesture.area;

import android.graphics.Point;
import android.graphics.PointF;

public interface TouchAreaDetector {

    int getTouchArea(float degrees, PointF center, float rawX, float rawY, int width, int height, Point lt, Point rt, Point lb, Point rb);

    void setWidth(int width);

    void setHeight(int height);
}
