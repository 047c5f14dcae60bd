/*
 * Contract for an item that draws on a Canvas and handles touches.
 */
package com.garbevia.client.experssion.sticker;

import android.graphics.Canvas;
import android.view.MotionEvent;

public interface Sticker {

    void onDraw(final Canvas canvas);

    boolean onTouchEvent(final MotionEvent event);

}
