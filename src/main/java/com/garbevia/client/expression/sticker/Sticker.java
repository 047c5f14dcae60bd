package com.garbevia.client.expression.sticker;

import android.graphics.Canvas;
import android.graphics.Point;
import android.os.Bundle;
import android.view.MotionEvent;

/**
 * Sticker Interface
 */
public interface Sticker {
    void onDraw(Canvas canvas);

    boolean isEditable();

    void setEditable(boolean isEditable);

    /**
     * Release the resources.
     */
    void onDestroy();

    void setKey(String name);

    void setData(Bundle data);

    Bundle getData();

    String getName();

    /**
     * The four corner getters return the corners after rotation.
     */
    Point getTopLeft();

    Point getTopRight();

    Point getBottomLeft();

    Point getBottomRight();

    /**
     * process the touch event.
     * @return true if the sticker handled the touch event, false otherwise.
     */
    boolean onTouchEvent(MotionEvent event);
}
