/*
 * Classifies a touch against a sticker's four corner points: -1 outside, 5 inside the body, or 1
 * to 4 for a square handle around the top-left, top-right, bottom-left or bottom-right corner.
 * Handles take precedence over the body because they are tested afterwards and each match
 * overwrites the result.
 */
package com.garbevia.client.experssion.sticker;

import com.garbevia.client.experssion.utils.GeometryUtils;

public class NormalTouchAreaDetector implements TouchAreaDetector {
    @Override
    public int getTouchArea(float x, float y, float iconW, float iconH,
                            float leftTopX, float leftTopY,
                            float rightTopX, float rightTopY,
                            float rightBottomX, float rightBottomY,
                            float leftBottomX, float leftBottomY) {
        int IN_RECTANGLE = -1;
        int IN_LEFT_TOP_CORNER = 1;
        int IN_RIGHT_TOP_CORNER = 2;
        int IN_LEFT_BOTTOM_CORNER = 3;
        int IN_RIGHT_BOTTOM_CORNER = 4;
        int IN_SIDE = 5;
        // Each handle square extends this far on every side of its corner: a corner at (100,100)
        // with iconW 20 and iconH 30 covers 70 to 130 on both axes.
        float halfIconWidthOrHeight = Math.max(iconW, iconH);
        float lt_iconLeft = leftTopX - halfIconWidthOrHeight;
        float lt_iconTop = leftTopY - halfIconWidthOrHeight;
        float lt_iconRight = leftTopX + halfIconWidthOrHeight;
        float lt_iconBottom = leftTopY + halfIconWidthOrHeight;

        float rt_iconLeft = rightTopX - halfIconWidthOrHeight;
        float rt_iconTop = rightTopY - halfIconWidthOrHeight;
        float rt_iconRight = rightTopX + halfIconWidthOrHeight;
        float rt_iconBottom = rightTopY + halfIconWidthOrHeight;

        float lb_iconLeft = leftBottomX - halfIconWidthOrHeight;
        float lb_iconTop = leftBottomY - halfIconWidthOrHeight;
        float lb_iconRight = leftBottomX + halfIconWidthOrHeight;
        float lb_iconBottom = leftBottomY + halfIconWidthOrHeight;

        float rb_iconLeft = rightBottomX - halfIconWidthOrHeight;
        float rb_iconTop = rightBottomY - halfIconWidthOrHeight;
        float rb_iconRight = rightBottomX + halfIconWidthOrHeight;
        float rb_iconBottom = rightBottomY + halfIconWidthOrHeight;

        // Width and height are passed as the x span of the top edge and the y span of the left
        // edge.
        final boolean isInRectangle = GeometryUtils.isInsideRectangle(
                x, y,
                rightTopX - leftTopX,
                leftBottomY - leftTopY,
                leftTopX, leftTopY,
                rightTopX, rightTopY,
                rightBottomX, rightBottomY,
                leftBottomX, leftBottomY);

        int currentTouchArea = IN_RECTANGLE;
        if (isInRectangle) {
            currentTouchArea = IN_SIDE;
        }
        // Bounds are strict, so a point exactly on a handle edge does not count. Where handles
        // overlap on a small sticker the later test wins, so bottom-right beats every other area.
        if (x > lt_iconLeft && x < lt_iconRight && y > lt_iconTop
                && y < lt_iconBottom) {
            currentTouchArea = IN_LEFT_TOP_CORNER;
        }
        if (x > rt_iconLeft && x < rt_iconRight && y > rt_iconTop
                && y < rt_iconBottom) {
            currentTouchArea = IN_RIGHT_TOP_CORNER;
        }

        if (x > lb_iconLeft && x < lb_iconRight && y > lb_iconTop
                && y < lb_iconBottom) {
            currentTouchArea = IN_LEFT_BOTTOM_CORNER;
        }

        if (x > rb_iconLeft && x < rb_iconRight && y > rb_iconTop
                && y < rb_iconBottom) {
            currentTouchArea = IN_RIGHT_BOTTOM_CORNER;
        }

        return currentTouchArea;
    }
}
