package com.garbevia.client.framework.image.photoview;

/**
 * Gesture callbacks for dragging, flinging and scaling an image. onScale also passes the focal
 * point, and onScaleEnd marks the end of a scale gesture.
 */
public interface OnScaleDragGestureListener {
    /**
     * Callback when the user use the gesture to drag the image.
     *
     * @param dx The change of the coordinates in the x-direction
     * @param dy The change of the coordinates in the y-direction
     */
    void onDrag(float dx, float dy);

    /**
     * Callback when the user use the gesture to fling the image.
     *
     * @param startX The X coordinate of the start point
     * @param startY The Y coordinate of the start point
     * @param velocityX The velocity of the fling in X
     * @param velocityY The velocity of the fling in Y
     */
    void onFling(float startX, float startY, float velocityX, float velocityY);

    /**
     * Callback when the user use the gesture to scale the image.
     *
     * @param scaleFactor The scale factor
     */
    void onScale(float scaleFactor, float focalX, float focalY);

    /**
     * Callback when the user ends the scale
     */
    void onScaleEnd();
}
