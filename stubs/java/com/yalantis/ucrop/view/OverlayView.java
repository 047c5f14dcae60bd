// Stand-in for uCrop (not served by any registry): draws the crop rectangle, its grid and the
// dimmed area outside it, and in free-crop mode lets the user drag the rectangle's corners.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

public class OverlayView extends View {
    private final RectF cropViewRect = new RectF();
    private final Path dimPath = new Path();
    private final Paint dimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float inset;
    private final float touchRadius;
    private final float minSize;
    private boolean circleDimmedLayer;
    private boolean showCropFrame = true;
    private boolean showCropGrid = true;
    private int gridRowCount = 2;
    private int gridColumnCount = 2;
    private boolean freeCrop;
    // 0 until set or until an image is loaded: then the image's own aspect ratio is used.
    private float targetAspectRatio;
    private int draggedCorner = -1;
    private Runnable cropRectChangedListener;

    public OverlayView(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        inset = 16 * density;
        touchRadius = 30 * density;
        minSize = 48 * density;
        dimPaint.setColor(0x8C000000);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(0xFFFFFFFF);
        framePaint.setStrokeWidth(density);
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setColor(0x80FFFFFF);
        gridPaint.setStrokeWidth(density);
    }

    public void setDimmedColor(int color) {
        dimPaint.setColor(color);
        invalidate();
    }

    public void setCircleDimmedLayer(boolean circleDimmedLayer) {
        this.circleDimmedLayer = circleDimmedLayer;
        invalidate();
    }

    public void setShowCropFrame(boolean showCropFrame) {
        this.showCropFrame = showCropFrame;
        invalidate();
    }

    public void setCropFrameColor(int color) {
        framePaint.setColor(color);
        invalidate();
    }

    public void setCropFrameStrokeWidth(int width) {
        framePaint.setStrokeWidth(width);
        invalidate();
    }

    public void setShowCropGrid(boolean showCropGrid) {
        this.showCropGrid = showCropGrid;
        invalidate();
    }

    /**
     * Number of inner horizontal grid lines.
     */
    public void setCropGridRowCount(int count) {
        gridRowCount = count;
        invalidate();
    }

    /**
     * Number of inner vertical grid lines.
     */
    public void setCropGridColumnCount(int count) {
        gridColumnCount = count;
        invalidate();
    }

    public void setCropGridColor(int color) {
        gridPaint.setColor(color);
        invalidate();
    }

    public void setCropGridStrokeWidth(int width) {
        gridPaint.setStrokeWidth(width);
        invalidate();
    }

    /**
     * In free-crop mode the corners can be dragged; the current rectangle is kept either way.
     */
    public void setFreeCrop(boolean freeCrop) {
        // Only the corners can be dragged here; in uCrop's freestyle mode, a drag that starts
        // inside the rectangle also moves the whole rectangle.
        this.freeCrop = freeCrop;
    }

    /**
     * Resets the crop rectangle to the largest one of this width/height ratio, centred in the view.
     */
    public void setTargetAspectRatio(float targetAspectRatio) {
        this.targetAspectRatio = targetAspectRatio;
        updateCropViewRect();
    }

    RectF getCropViewRect() {
        return cropViewRect;
    }

    void setOnCropRectChangedListener(Runnable listener) {
        cropRectChangedListener = listener;
    }

    /**
     * Takes the image's ratio when no ratio has been set yet.
     */
    void onImageLoaded(float imageAspectRatio) {
        if (targetAspectRatio == 0) {
            targetAspectRatio = imageAspectRatio;
        }
        updateCropViewRect();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateCropViewRect();
    }

    private void updateCropViewRect() {
        float left = getPaddingLeft() + inset;
        float top = getPaddingTop() + inset;
        float availableWidth = getWidth() - getPaddingRight() - inset - left;
        float availableHeight = getHeight() - getPaddingBottom() - inset - top;
        if (availableWidth <= 0 || availableHeight <= 0) {
            return;
        }
        float ratio = targetAspectRatio > 0 ? targetAspectRatio : availableWidth / availableHeight;
        float width = availableWidth;
        float height = width / ratio;
        if (height > availableHeight) {
            height = availableHeight;
            width = height * ratio;
        }
        float centerX = left + availableWidth / 2;
        float centerY = top + availableHeight / 2;
        cropViewRect.set(centerX - width / 2, centerY - height / 2, centerX + width / 2, centerY + height / 2);
        invalidate();
        notifyCropRectChanged();
    }

    private void notifyCropRectChanged() {
        if (cropRectChangedListener != null) {
            cropRectChangedListener.run();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (cropViewRect.isEmpty()) {
            return;
        }
        dimPath.reset();
        if (circleDimmedLayer) {
            dimPath.addCircle(cropViewRect.centerX(), cropViewRect.centerY(),
                    Math.min(cropViewRect.width(), cropViewRect.height()) / 2, Path.Direction.CW);
        } else {
            dimPath.addRect(cropViewRect, Path.Direction.CW);
        }
        // An inverse fill paints everything outside the crop shape.
        dimPath.setFillType(Path.FillType.INVERSE_WINDING);
        canvas.drawPath(dimPath, dimPaint);
        if (showCropGrid) {
            for (int i = 1; i <= gridRowCount; i++) {
                float y = cropViewRect.top + cropViewRect.height() * i / (gridRowCount + 1);
                canvas.drawLine(cropViewRect.left, y, cropViewRect.right, y, gridPaint);
            }
            for (int i = 1; i <= gridColumnCount; i++) {
                float x = cropViewRect.left + cropViewRect.width() * i / (gridColumnCount + 1);
                canvas.drawLine(x, cropViewRect.top, x, cropViewRect.bottom, gridPaint);
            }
        }
        if (showCropFrame) {
            canvas.drawRect(cropViewRect, framePaint);
        }
    }

    /**
     * Touches not on a corner (or outside free-crop mode) fall through to the image below.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!freeCrop || cropViewRect.isEmpty()) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                draggedCorner = cornerAt(x, y);
                return draggedCorner >= 0;
            case MotionEvent.ACTION_MOVE:
                if (draggedCorner >= 0) {
                    moveCorner(x, y);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                draggedCorner = -1;
                notifyCropRectChanged();
                return true;
            default:
                return true;
        }
    }

    /**
     * Corner index 0 top-left, 1 top-right, 2 bottom-right, 3 bottom-left, or -1 when none is
     * within reach.
     */
    private int cornerAt(float x, float y) {
        float[] corners = {cropViewRect.left, cropViewRect.top, cropViewRect.right, cropViewRect.top,
                cropViewRect.right, cropViewRect.bottom, cropViewRect.left, cropViewRect.bottom};
        int nearest = -1;
        float nearestDistance = touchRadius;
        for (int i = 0; i < 4; i++) {
            float distance = (float) Math.hypot(x - corners[i * 2], y - corners[i * 2 + 1]);
            if (distance <= nearestDistance) {
                nearest = i;
                nearestDistance = distance;
            }
        }
        return nearest;
    }

    private void moveCorner(float x, float y) {
        float minX = getPaddingLeft() + inset;
        float maxX = getWidth() - getPaddingRight() - inset;
        float minY = getPaddingTop() + inset;
        float maxY = getHeight() - getPaddingBottom() - inset;
        if (draggedCorner == 0 || draggedCorner == 3) {
            cropViewRect.left = Math.max(minX, Math.min(x, cropViewRect.right - minSize));
        } else {
            cropViewRect.right = Math.min(maxX, Math.max(x, cropViewRect.left + minSize));
        }
        if (draggedCorner == 0 || draggedCorner == 1) {
            cropViewRect.top = Math.max(minY, Math.min(y, cropViewRect.bottom - minSize));
        } else {
            cropViewRect.bottom = Math.min(maxY, Math.max(y, cropViewRect.top + minSize));
        }
        invalidate();
    }
}
