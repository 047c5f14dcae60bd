package com.garbevia.client.framework.image.photoview;

/**
 * Notified when the photo's scale changes, with the focal point of the gesture.
 */
public interface OnScaleChangeListener {

    /**
     * A callback to receive where the user scaleing on a photo.
     *
     * @param scaleFactor Factor scaleing.
     * @param focusX      X focal point.
     * @param focusY      Y focal point.
     */
    void onScaleChange(float scaleFactor, float focusX, float focusY);
}
