/*
 * Callback for seek bar progress updates and the end of a touch gesture.
 */
package com.garbevia.client.expression.mosaic.seekbar;

public interface OnMosaicBarChangedListener {
    void onSeekBarChanged(float progress);
    void onTouchCanceled();
}
