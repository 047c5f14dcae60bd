/*
 * Shows a crop window over the canvas and lets the user drag it or resize it by its corners and
 * edges. The area outside the window is dimmed, and the window gets a guide grid, L-shaped corner
 * marks and, in free mode, bars at the middle of each edge. On ACTION_DOWN, CropTouchAreaDetector
 * maps the touch to a touch area and CropGestureDetector maps that area to a gesture type; both go
 * into the shared MultiGestureResult, which later ACTION_MOVE events read to choose between
 * dragging and scaling. Every clamp and size limit uses the boundary fields, so initCropperWindow
 * must run before any touch handling. setAspectRatio animates the window to the largest size with
 * that ratio that fits, using CropStickerScaleHelper and ScaleListener.
 */
package com.garbevia.client.experssion.sticker;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.view.MotionEvent;

import com.garbevia.client.experssion.StickerController;
import com.garbevia.client.experssion.model.MultiGestureResult;

public final class CropperWindowSticker extends StickerParent {

    private static final int DEFAULT_GUIDE_WIDTH = 3;
    private static final int DEFAULT_GUIDE_BACKGROUND_WIDTH = DEFAULT_GUIDE_WIDTH * 2;
    /**
     * Number of grid cells along each side; the default of 3 gives two inner guide lines each way.
     */
    private static final int DEFAULT_SPAN_COUNT = 3;

    /**
     * Traces the whole guide grid, including the border, in the guide line color.
     */
    private final Path mPath = new Path();
    /**
     * Holds only the inner grid lines, which are drawn wider and underneath mPath.
     */
    private final Path mIndicatorBackgroundPath = new Path();

    private int mCoverColor;
    private int mGuideLineColor;
    private int mGuideLineWidth = DEFAULT_GUIDE_WIDTH;
    private int mGuideLineBackgroundWidth = DEFAULT_GUIDE_BACKGROUND_WIDTH;
    private int mGuideLineBackgroundColor;
    private int mSpanCount = DEFAULT_SPAN_COUNT;
    /**
     * Arm length of each corner mark; getMin also derives the minimum window size from it.
     */
    private int mCornerIndicatorWidth;
    /**
     * Thickness of the corner and edge marks; half of it sits outside the window border.
     */
    private int mCornerIndicatorHeight;

    /**
     * Edges of the area the window must stay inside; they are zero until initCropperWindow sets
     * them.
     */
    private int leftBoundary;
    private int rightBoundary;
    private int topBoundary;
    private int bottomBoundary;

    // accumulated drag distance, compared against the touch slop
    private int dx;
    private int dy;

    /**
     * Touch position of the previous event; it is moved forward after every move, so each delta is
     * per event.
     */
    private PointF mOriginalPoint = new PointF();
    private PointF mCurrentPoint = new PointF();

    private GestureHelper mGestureHelper;

    private Paint mCropPaint = new Paint();

    private CropTouchAreaDetector cropTouchAreaDetector;
    private CropGestureDetector cropGestureDetector;

    /**
     * Holds the touch area, the gesture type and the scaled width and height that are being worked
     * out; it is shared by dispatch, onScale and the scale helpers and is released on up or
     * cancel.
     */
    private MultiGestureResult multiGestureResult;

    private boolean isFreeScale;

    public CropperWindowSticker(StickerController controller) {
        super(controller);
        mCropPaint.setAntiAlias(true);
        cropTouchAreaDetector = new CropTouchAreaDetector();
        cropGestureDetector = new CropGestureDetector();
        mGestureHelper = new GestureHelper();
        multiGestureResult = new MultiGestureResult();
    }

    @Override
    public void setAspectRatio(float ratio) {
        super.setAspectRatio(ratio);
        // Only a positive ratio resizes the window.
        if (getAspectRatio() > 0) {
            // Tries full boundary height first, then falls back to full width. With a 1000x800
            // boundary and ratio 1.5, height 800 gives width 1200, which is at least 1000, so the
            // result is 1000x666; with ratio 1 it stays 800x800.
            int newHeight = getMaxHeight();
            int newWidth = (int) (newHeight * ratio);
            if (newWidth >= getMaxWidth()) {
                newWidth = getMaxWidth();
                newHeight = (int) (newWidth / ratio);
            }
            // The animation runs only if the size or the center would change.
            if (newWidth != getWidth() || newHeight != getHeight() ||
                    getStickerCenterX() != getCenterX() || getStickerCenterY() != getCenterY()) {
                // Posted to the view's queue; the helper gets the current and target center and
                // size, and its listener applies each step through smoothScale.
                getControllerView().post(new CropStickerScaleHelper(getControllerView(),
                        new ScaleListener(this),
                        getStickerCenterX(), getCenterX(),
                        getStickerCenterY(), getCenterY(),
                        getWidth(), newWidth,
                        getHeight(), newHeight,
                        200L));
            }
        }
    }

    /**
     * Stores the limits that the drag clamps, getMaxWidth and getMaxHeight depend on.
     */
    public void initCropperWindow(Rect bound) {
        leftBoundary = bound.left;
        rightBoundary = bound.right;
        topBoundary = bound.top;
        bottomBoundary = bound.bottom;
        calculateNewEdges(getCenterX(), getCenterY());
    }

    /**
     * Used as an int divisor in drawGuideLine, so it must be at least 1.
     */
    public void setSpanCount(int spanCount) {
        mSpanCount = spanCount;
    }

    public void setCoverColor(int coverColor) {
        mCoverColor = coverColor;
    }

    public void setGuideLineColor(int color) {
        mGuideLineColor = color;
    }

    public void setGuideLineBackgroundColor(int color) {
        mGuideLineBackgroundColor = color;
    }

    public void setGuideLineWidth(int width) {
        mGuideLineWidth = width;
    }

    public void setGuideLineBackgroundWidth(int width) {
        mGuideLineBackgroundWidth = width;
    }

    public void setFreeScale(boolean isFree) {
        isFreeScale = isFree;
        // Keeps the touch area detector in step with the free or fixed mode.
        cropTouchAreaDetector.setFreeScale(isFree);
    }

    public void setCornerIndicatorWidth(int width) {
        mCornerIndicatorWidth = width;
    }

    public void setCornerIndicatorHeight(int height) {
        mCornerIndicatorHeight = height;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int actionMasked = event.getActionMasked();
        switch (actionMasked) {
            case MotionEvent.ACTION_DOWN: {
                // A new gesture starts here: the slop counters reset and the touch is classified
                // once, so the gesture type is fixed until release.
                mOriginalPoint.set(event.getX(), event.getY());
                dx = 0;
                dy = 0;
                dispatchGestures();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                mCurrentPoint.set(event.getX(), event.getY());
                // gesture type 3: scale, 2: drag
                if (multiGestureResult.getGestureType() == 3) {
                    onScale();
                } else if (multiGestureResult.getGestureType() == 2) {
                    onDrag();
                }
                // Keeps the next move's delta relative to this event rather than to the down
                // point.
                mOriginalPoint.set(mCurrentPoint.x, mCurrentPoint.y);
                invalidate();
                break;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                multiGestureResult.release();
                break;
            }
        }
        // A touch outside any handled area has gesture type 0 and is not consumed.
        return multiGestureResult.getGestureType() != 0;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Order matters: the cover is painted over the guide pass, and the marks come last so the
        // cover never dims them.
        super.onDraw(canvas);
        drawGuideLine(canvas);
        drawCover(canvas);
        drawCornerIndicators(canvas);
        drawFreeIndicator(canvas);
    }

    /**
     * Each axis stays still until the clamped movement summed since down reaches the touch slop.
     * With a slop of 8 and three moves of 3 px, dx goes 3, 6, 9, so only the third move shifts the
     * window, and by 3 px.
     */
    private void onDrag() {
        int offsetX = calculateXOffsetsAlignBoundary(mCurrentPoint.x, mOriginalPoint.x);
        int offsetY = calculateYOffsetsAlignBoundary(mCurrentPoint.y, mOriginalPoint.y);
        dx += offsetX;
        dy += offsetY;
        if (Math.abs(dy) < getTouchSlop()) {
            offsetY = 0;
        }
        if (Math.abs(dx) < getTouchSlop()) {
            offsetX = 0;
        }
        offsetXY(offsetX, offsetY);
    }

    /**
     * Takes the speed-limited delta from GestureHelper and clamps it so the left edge stays within
     * leftBoundary and rightBoundary minus the width. With bounds 0..1000, width 400, left at 580
     * and a delta of +50, 630 is over 600, so the offset becomes 20. The left check runs second,
     * so it wins when the window is wider than the bounds.
     */
    private int calculateXOffsetsAlignBoundary(float currentX, float lastX) {
        int offsetX = (int) mGestureHelper.getLimitSpeedOffsets(currentX, lastX);
        int safeRight = rightBoundary - getWidth();
        int left = getTopLeft().x + offsetX;
        if (left > safeRight) {
            offsetX = safeRight - getTopLeft().x;
        }
        if (left < leftBoundary) {
            offsetX = leftBoundary - getTopLeft().x;
        }
        return offsetX;
    }

    /**
     * Same clamp on the vertical axis, between topBoundary and bottomBoundary minus the height.
     */
    private int calculateYOffsetsAlignBoundary(float currentY, float lastY) {
        int offsetY = (int) mGestureHelper.getLimitSpeedOffsets(currentY, lastY);
        int top = getTopLeft().y + offsetY;
        int safeBottom = bottomBoundary - getHeight();
        if (top > safeBottom) {
            offsetY = safeBottom - getTopLeft().y;
        }
        if (top < topBoundary) {
            offsetY = topBoundary - getTopLeft().y;
        }
        return offsetY;
    }

    private void dispatchGestures() {
        if (cropTouchAreaDetector != null && cropGestureDetector != null) {
            // Classifies the down point against the four current corners, using the indicator size
            // as the hit size.
            int touchArea = cropTouchAreaDetector.getTouchArea(mOriginalPoint.x, mOriginalPoint.y,
                    mCornerIndicatorWidth, mCornerIndicatorHeight,
                    getTopLeft().x, getTopLeft().y,
                    getTopRight().x, getTopRight().y,
                    getBottomRight().x, getBottomRight().y,
                    getBottomLeft().x, getBottomLeft().y);
            multiGestureResult.setTouchArea(touchArea);
            multiGestureResult.setGestureType(cropGestureDetector.getGesture(touchArea));
        } else {
            // Without detectors the gesture is 0, so moves do nothing and onTouchEvent returns
            // false.
            multiGestureResult.setGestureType(0);
        }
    }

    private void onScale() {
        // The pivot is the corner that must stay fixed while the dragged corner or edge moves.
        int pivot = getScalePivot(multiGestureResult.getTouchArea());
        calculateScaleWidth(multiGestureResult.getTouchArea(),
                mCurrentPoint.x,
                mOriginalPoint.x);
        calculateScaledHeight(multiGestureResult.getTouchArea(),
                mCurrentPoint.y,
                mOriginalPoint.y);
        // In fixed-ratio mode a resize applies only when width and height change in the same
        // direction by amounts within the touch slop of each other. Then the height is taken from
        // the width: at 400x300 with ratio 4/3, a request of 410x306 gives deltas 10 and 6, so the
        // height becomes 307. Otherwise, as with an edge drag where one delta is 0, the size stays
        // the same for this event.
        if (!isFreeScale) {
            int offsetW = multiGestureResult.getScaledWidth() - getWidth();
            int offsetH = multiGestureResult.getScaledHeight() - getHeight();
            int offset = Math.abs(offsetH) - Math.abs(offsetW);
            if (offsetW * offsetH > 0 && Math.abs(offset) < getTouchSlop()) {
                multiGestureResult.setScaledHeight((int) (multiGestureResult.getScaledWidth() / getAspectRatio()));
            } else {
                multiGestureResult.setScaledWidth(getWidth());
                multiGestureResult.setScaledHeight(getHeight());
            }
        }
        executeScaleAndOffset(pivot);
    }

    /**
     * Saves the corners before scaling, caps the size by the room from the pivot corner to the far
     * boundaries, scales, and then shifts the window so the pivot corner returns to where it was.
     */
    private void executeScaleAndOffset(int pivot) {
        int srcLeft = getTopLeft().x;
        int srcTop = getTopLeft().y;
        int srcRight = getTopRight().x;
        int srcTopY = getTopRight().y;
        int srcBottomX = getBottomLeft().x;
        int srcBottom = getBottomLeft().y;
        int srcRightX = getBottomRight().x;
        int srcRightY = getBottomRight().y;

        int newWidth, newHeight;
        int offsetX, offsetY;
        // The minimum width is 4 times the corner arm; in fixed mode the minimum height follows
        // from the ratio.
        int minWidth = getMin();
        int minHeight;
        if (isFreeScale) {
            minHeight = getMin();
        } else {
            minHeight = (int) (getMin() / getAspectRatio());
        }

        // pivot 1: top-left, 2: top-right, 3: bottom-left, otherwise bottom-right
        if (pivot == 1) {
            // The pivot is top-left, so the window can grow only right and down: the cap is
            // rightBoundary minus srcLeft, for example 800 with bounds 0..1000 and srcLeft 200.
            newWidth = getMaxWidth() - (srcLeft - leftBoundary);
            newHeight = getMaxHeight() - (srcTop - topBoundary);
            if (isFreeScale) {
                scaleAlignBoundary(newWidth, minWidth, newHeight, minHeight);
            } else {
                scaleWithFixedAspectRatio(newWidth, minWidth, newHeight, minHeight);
            }
            // Difference between where the pivot corner was and where it is after scale(), which
            // offsetXY then moves back.
            offsetX = srcLeft - getTopLeft().x;
            offsetY = srcTop - getTopLeft().y;
        } else if (pivot == 2) {
            newWidth = getMaxWidth() - (rightBoundary - srcRight);
            newHeight = getMaxHeight() - (srcTopY - topBoundary);
            if (isFreeScale) {
                scaleAlignBoundary(newWidth, minWidth, newHeight, minHeight);
            } else {
                scaleWithFixedAspectRatio(newWidth, minWidth, newHeight, minHeight);
            }
            offsetX = srcRight - getTopRight().x;
            offsetY = srcTopY - getTopRight().y;
        } else if (pivot == 3) {
            newWidth = getMaxWidth() - (srcBottomX - leftBoundary);
            newHeight = getMaxHeight() - (bottomBoundary - srcBottom);
            if (isFreeScale) {
                scaleAlignBoundary(newWidth, minWidth, newHeight, minHeight);
            } else {
                scaleWithFixedAspectRatio(newWidth, minWidth, newHeight, minHeight);
            }
            offsetX = srcBottomX - getBottomLeft().x;
            offsetY = srcBottom - getBottomLeft().y;
        } else {
            newWidth = getMaxWidth() - (rightBoundary - srcRightX);
            newHeight = getMaxHeight() - (bottomBoundary - srcRightY);
            if (isFreeScale) {
                scaleAlignBoundary(newWidth, minWidth, newHeight, minHeight);
            } else {
                scaleWithFixedAspectRatio(newWidth, minWidth, newHeight, minHeight);
            }
            offsetX = srcRightX - getBottomRight().x;
            offsetY = srcRightY - getBottomRight().y;
        }
        offsetXY(offsetX, offsetY);
    }

    /**
     * Shrinks the cap box to the largest box with the aspect ratio. For an 800x500 cap, ratio 2
     * gives 800x400; ratio 1 makes the height 800, which exceeds 500, so the box becomes 500x500.
     */
    private void scaleWithFixedAspectRatio(int newWidth, int minWidth, int newHeight, int minHeight) {
        int mayHeight = (int) (newWidth / getAspectRatio());
        if (mayHeight >= newHeight) {
            mayHeight = newHeight;
            newWidth = (int) (newHeight * getAspectRatio());
        }
        scaleAlignBoundary(newWidth, minWidth, mayHeight, minHeight);
    }

    private void scaleAlignBoundary(int newWidth, int minWidth, int newHeight, int minHeight) {
        // Clamps the requested size to between the minimum and the cap; when the cap is below the
        // minimum, the cap wins. With a minimum of 120, a cap of 800 and a request of 90, the
        // width becomes 120.
        multiGestureResult.setScaledWidth(Math.min(Math.max(minWidth, multiGestureResult.getScaledWidth()), newWidth));
        multiGestureResult.setScaledHeight(Math.min(Math.max(minHeight, multiGestureResult.getScaledHeight()), newHeight));
        // scale takes factors relative to the current size, so the clamped target is divided by
        // the current width and height.
        scale((float) multiGestureResult.getScaledWidth() / getWidth(),
                (float) multiGestureResult.getScaledHeight() / getHeight());
    }

    // touch areas: 1-4 are the corners, 101-104 the edges
    private void calculateScaleWidth(int touchArea, float x, float originalX) {
        switch (touchArea) {
            case 1: {
                multiGestureResult.setScaledWidth(mGestureHelper.getScaledWidthFromLeft(
                        getWidth(), x, originalX));
                break;
            }
            case 2: {
                multiGestureResult.setScaledWidth(mGestureHelper.getScaledWidthFromRight(
                        getWidth(), x, originalX));
                break;
            }
            case 3: {
                multiGestureResult.setScaledWidth(mGestureHelper.getScaledWidthFromLeft(
                        getWidth(), x, originalX));
                break;
            }
            case 4: {
                multiGestureResult.setScaledWidth(mGestureHelper.getScaledWidthFromRight(
                        getWidth(), x, originalX));
                break;
            }
            case 101: {
                multiGestureResult.setScaledHeight(getHeight());
                multiGestureResult.setScaledWidth(mGestureHelper.getScaledWidthFromLeft(
                        getWidth(), x, originalX));
                break;
            }
            case 103: {
                multiGestureResult.setScaledHeight(getHeight());
                multiGestureResult.setScaledWidth(mGestureHelper.getScaledWidthFromRight(
                        getWidth(), x, originalX));
                break;
            }
            default:
                break;
        }
    }

    /**
     * Areas 1, 2 and 102 have their top moved and 3, 4 and 104 their bottom. The top and bottom
     * edges (102, 104) also keep the width unchanged.
     */
    private void calculateScaledHeight(int touchArea, float y, float originalY) {
        switch (touchArea) {
            case 1: {
                multiGestureResult.setScaledHeight(mGestureHelper.getScaledHeightFromTop(
                        getHeight(), y, originalY));
                break;
            }
            case 2: {
                multiGestureResult.setScaledHeight(mGestureHelper.getScaledHeightFromTop(
                        getHeight(), y, originalY));
                break;
            }
            case 3: {
                multiGestureResult.setScaledHeight(mGestureHelper.getScaledHeightFromBottom(
                        getHeight(), y, originalY));
                break;
            }
            case 4: {
                multiGestureResult.setScaledHeight(mGestureHelper.getScaledHeightFromBottom(
                        getHeight(), y, originalY));
                break;
            }
            case 102: {
                multiGestureResult.setScaledWidth(getWidth());
                multiGestureResult.setScaledHeight(mGestureHelper.getScaledHeightFromTop(
                        getHeight(), y, originalY));
                break;
            }
            case 104: {
                multiGestureResult.setScaledWidth(getWidth());
                multiGestureResult.setScaledHeight(mGestureHelper.getScaledHeightFromBottom(
                        getHeight(), y, originalY));
                break;
            }
            default:
                break;
        }
    }

    /**
     * Returns the corner that stays fixed. A corner maps to the one diagonally opposite, for
     * example top-left 1 to bottom-right 4. An edge maps to a corner on the opposite side: left
     * 101 to 4, top 102 and right 103 to 3, bottom 104 to 1. Any other area gives 5, which
     * executeScaleAndOffset treats like 4.
     */
    private int getScalePivot(int touchArea) {
        switch (touchArea) {
            case 1:
            case 101:
                return 4;
            case 2:
                return 3;
            case 3:
                return 2;
            case 4:
                return 1;
            case 102:
                return 3;
            case 103:
                return 3;
            case 104:
                return 1;
        }
        return 5;
    }

    private int getMaxWidth() {
        return rightBoundary - leftBoundary;
    }

    private int getMin() {
        // For example, a corner arm of 20 gives a minimum of 80 px.
        return mCornerIndicatorWidth * 4;
    }

    private int getMaxHeight() {
        return bottomBoundary - topBoundary;
    }

    private void drawGuideLine(Canvas canvas) {
        mCropPaint.setStyle(Paint.Style.STROKE);
        float mLeft = getTopLeft().x;
        float mTop = getTopLeft().y;
        // For each grid point, traces the rectangle from the window's top-left to that point;
        // together these form the border and every inner line.
        mPath.reset();
        mPath.moveTo(mLeft, mTop);
        // Integer division: a width of 100 with 3 spans gives 33, so the last line falls at left +
        // 99.
        float widthDiv = getWidth() / mSpanCount;
        float heightDiv = getHeight() / mSpanCount;
        // For every column except the last, draws the vertical segment of each cell. For every row
        // except the last, draws the horizontal segment back to the column's left, which leaves
        // only inner lines.
        mIndicatorBackgroundPath.reset();
        for (int i = 0; i < mSpanCount; i++) {
            float x = mLeft + widthDiv * (i + 1);
            float backX = mLeft + widthDiv * i;
            for (int j = 0; j < mSpanCount; j++) {
                float y = mTop + heightDiv * (j + 1);
                float backTop = mTop + heightDiv * j;
                if (i < mSpanCount - 1) {
                    mIndicatorBackgroundPath.moveTo(x, backTop);
                    mIndicatorBackgroundPath.lineTo(x, y);
                } else {
                    mIndicatorBackgroundPath.moveTo(x, y);
                }
                if (j < mSpanCount - 1) {
                    mIndicatorBackgroundPath.lineTo(backX, y);
                }

                mPath.lineTo(x, mTop);
                mPath.lineTo(x, y);
                mPath.lineTo(mLeft, y);
                mPath.lineTo(mLeft, mTop);
            }
        }
        // The wider background stroke goes down first so the thinner guide line sits on top of it.
        mCropPaint.setColor(mGuideLineBackgroundColor);
        mCropPaint.setStrokeWidth(mGuideLineBackgroundWidth);
        canvas.drawPath(mIndicatorBackgroundPath, mCropPaint);
        mCropPaint.setColor(mGuideLineColor);
        mCropPaint.setStrokeWidth(mGuideLineWidth);
        canvas.drawPath(mPath, mCropPaint);
    }

    /**
     * Only in free mode: draws a bar across the middle of each edge, with length equal to the
     * corner arm and thickness equal to the indicator height, centered on the border line.
     */
    private void drawFreeIndicator(Canvas canvas) {
        if (isFreeScale) {
            mCropPaint.setStyle(Paint.Style.FILL);
            mCropPaint.setColor(mGuideLineColor);
            int result = mCornerIndicatorHeight / 2;
            float w = getWidth();
            float h = getHeight();
            float sx = getTopLeft().x;
            float sy = getTopLeft().y;
            float mCenterH = h / 2f;
            float mCenterW = w / 2f;
            float mLeft = mCenterW - mCornerIndicatorWidth / 2 + sx;
            float mLRight = mCornerIndicatorWidth / 2 + mCenterW + sx;
            float mTop = mCenterH - mCornerIndicatorWidth / 2 + sy;
            float mTBottom = mCornerIndicatorWidth / 2 + mCenterH + sy;
            float mLLeft = sx - result;
            float mLRight2 = sx + result;
            canvas.drawRect(mLLeft, mTop, mLRight2, mTBottom, mCropPaint);
            float mTTop = sy - result;
            float mTBottom2 = sy + result;
            canvas.drawRect(mLeft, mTTop, mLRight, mTBottom2, mCropPaint);
            float mRLeft = sx + w - result;
            float mRRight = sx + w + result;
            canvas.drawRect(mRLeft, mTop, mRRight, mTBottom, mCropPaint);
            float mBTop = sy + h - result;
            float mBBottom = sy + h + result;
            canvas.drawRect(mLeft, mBTop, mLRight, mBBottom, mCropPaint);
        }
    }

    /**
     * Each corner is an L of two rectangles: a horizontal bar one arm long and one thickness tall,
     * plus a vertical bar of the same thickness running from the end of that bar to the arm
     * length. Both are shifted out by half the thickness so they straddle the border.
     */
    private void drawCornerIndicators(Canvas canvas) {
        mCropPaint.setStyle(Paint.Style.FILL);
        mCropPaint.setColor(mGuideLineColor);

        int result = mCornerIndicatorHeight / 2;
        float w = getWidth();
        float h = getHeight();
        float sx = getTopLeft().x;
        float sy = getTopLeft().y;

        float mLLeft = sx - result;
        float mTTop = sy - result;
        float mTBottom = sy + result;
        float mBTop = sy + h - result;
        float mBBottom = sy + h + result;
        float mRRight = sx + w + result;
        float mRLeft = sx + w - result;

        canvas.drawRect(mLLeft, mTTop, mLLeft + mCornerIndicatorWidth, mTBottom, mCropPaint);
        canvas.drawRect(mLLeft, mTTop + mCornerIndicatorHeight, mLLeft + mCornerIndicatorHeight,
                mTTop + mCornerIndicatorWidth, mCropPaint);

        canvas.drawRect(mLLeft, mBTop, mLLeft + mCornerIndicatorWidth,
                mBTop + mCornerIndicatorHeight, mCropPaint);
        canvas.drawRect(mLLeft, mBBottom - mCornerIndicatorWidth,
                mLLeft + mCornerIndicatorHeight,
                mBBottom - mCornerIndicatorHeight, mCropPaint);

        canvas.drawRect(mRRight - mCornerIndicatorWidth, mBTop, mRRight,
                mBBottom, mCropPaint);
        canvas.drawRect(mRLeft, mBBottom - mCornerIndicatorWidth, mRRight,
                mBBottom - mCornerIndicatorHeight, mCropPaint);

        canvas.drawRect(mRRight - mCornerIndicatorWidth, mTTop, mRRight,
                mTBottom, mCropPaint);
        canvas.drawRect(mRLeft, mTTop + mCornerIndicatorHeight, mRRight, mTTop +
                mCornerIndicatorWidth, mCropPaint);
    }

    /**
     * Fills four rectangles around the window: above and below it, spanning only the window's
     * width, then the full-height strips to its left and right, which together cover the rest of
     * the canvas.
     */
    private void drawCover(Canvas canvas) {
        mCropPaint.setStyle(Paint.Style.FILL);
        mCropPaint.setColor(mCoverColor);
        float sx = getTopLeft().x;
        float sy = getTopLeft().y;
        float mBTop = sy + getHeight();
        float mRLeft = sx + getWidth();
        float mRRight = sx + getWidth();
        float mBBottom = canvas.getHeight();
        float mTTop = 0;
        float mLLeft = 0;
        float mRRight2 = canvas.getWidth();
        float mRBottom = canvas.getHeight();
        canvas.drawRect(sx, mTTop, mRRight, sy, mCropPaint);
        canvas.drawRect(sx, mBTop, mRRight, mBBottom, mCropPaint);
        canvas.drawRect(mLLeft, mTTop, sx, mRBottom, mCropPaint);
        canvas.drawRect(mRLeft, mTTop, mRRight2, mRBottom, mCropPaint);
    }

    /**
     * Turns the animation's absolute target size into factors relative to the current size and
     * scales about the given center.
     */
    private void smoothScale(int newWidth, int newHeight, int centerX, int centerY) {
        float scaleX = (float) newWidth / getWidth();
        float scaleY = (float) newHeight / getHeight();
        super.scale(scaleX, scaleY, centerX, centerY);
        invalidate();
    }

    /**
     * Holds the sticker only until the animation ends; after onScrollComplete clears it, any later
     * onScroll does nothing.
     */
    private static final class ScaleListener implements CropStickerScaleHelper.OnScaleListener {

        private CropperWindowSticker cropSticker;

        ScaleListener(CropperWindowSticker cropSticker) {
            this.cropSticker = cropSticker;
        }

        @Override
        public void onScroll(int newWidth, int newHeight, int centerX, int centerY) {
            if (cropSticker != null) {
                cropSticker.smoothScale(newWidth, newHeight, centerX, centerY);
            }
        }

        @Override
        public void onScrollComplete() {
            cropSticker = null;
        }
    }
}
