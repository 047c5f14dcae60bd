/*
 * Fills the sticker area with a single colour, which the user can move, resize from the
 * bottom-right, or delete. The colour is painted once into a bitmap the size of the sticker. That
 * bitmap is rebuilt only when the colour changes, and on each draw it is stretched to the current
 * size, rotated and placed at the top-left corner. Scaling is replaced by a resize anchored at the
 * top-left, limited by the min size and by the controller's size.
 */
package com.garbevia.client.expression.sticker;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;

import com.garbevia.client.R;
import com.garbevia.client.expression.gesture.ColorGestureDetector;
import com.garbevia.client.expression.gesture.GestureDetector;
import com.garbevia.client.expression.view.StickerController;

public class ColorSticker extends AdditionalSticker {

    /**
     * color paint
     */
    private Paint mColorPaint;
    /**
     * color transform matrix
     */
    private Matrix mColorMatrix;
    /**
     * color bitmap
     */
    private Bitmap mColorBitmap;
    /**
     * color
     */
    private int mColor;
    /**
     * color created
     */
    private boolean mColorCreated;

    /**
     * @param view view
     */
    public ColorSticker(StickerController view) {
        super(view);
        mColorPaint = new Paint();
        mColorPaint.setAntiAlias(true);
        mColorPaint.setFilterBitmap(true);
        mColorPaint.setStyle(Paint.Style.FILL);
        mColorMatrix = new Matrix();

    }

    public void setColor(final int color) {
        // Setting the same colour keeps the existing bitmap, but a redraw is requested either way.
        if (mColor != color) {
            mColor = color;
            mColorCreated = false;
        }
        getStickerController().requestDraw();
    }

    @Override
    public void onDestroy() {
        if (mColorBitmap != null && !mColorBitmap.isRecycled())
            mColorBitmap.recycle();
    }

    @Override
    protected void onScale() {
        // Adds the drag delta since the last move to the size; for example, a 300x300 sticker
        // dragged by (+40, -20) becomes 340x280 before clamping.
        int mOffsetX = (int) (mCurrentPoint.x - mOriginalPoint.x);
        int mOffsetY = (int) (mCurrentPoint.y - mOriginalPoint.y);
        int newWidth = getWidth() + mOffsetX;
        int newHeight = getHeight() + mOffsetY;

        // check for minimum scale
        if (newWidth <= getMinWidth()) {
            newWidth = getMinWidth();
        }
        if (newHeight < getMinHeight()) {
            newHeight = getMinHeight();
        }
        // check for maximum scale
        if (newWidth >= getMaxWidth()) {
            newWidth = getMaxWidth();
        }
        if (newHeight >= getMaxHeight()) {
            newHeight = getMaxHeight();
        }

        setWidth(newWidth);
        setHeight(newHeight);
        int topLeftX = getTopLeft().x;
        int topLeftY = getTopLeft().y;
        // Corners are recomputed around the unchanged centre, and the sticker is then shifted by
        // however far the top-left moved, so the top-left stays fixed and the size grows toward
        // the bottom-right.
        calculateNewEdges(getCenterPoint().x, getCenterPoint().y);
        offsetXY(topLeftX - getTopLeft().x, topLeftY - getTopLeft().y);
    }

    @Override
    public int getMaxHeight() {
        return getStickerControllerHeight();
    }

    @Override
    public int getMaxWidth() {
        return getStickerControllerWidth();
    }

    /**
     * child class drawing
     *
     * @param canvas canvas
     */
    @Override
    protected void onChildDraw(Canvas canvas) {
        createColorBitmap();
        if (mColorBitmap != null) {
            // A resize does not rebuild the bitmap; the uniform colour is stretched instead, for
            // example a 300x300 bitmap in a 340x280 sticker scales by about 1.13 and 0.93.
            float xScaleRatio = (float) this.getWidth() / mColorBitmap.getWidth();
            float yScaleRatio = (float) this.getHeight() / mColorBitmap.getHeight();

            mColorMatrix.setScale(xScaleRatio, yScaleRatio);
            // The rotation is applied after scaling and about the origin, and only then moved to
            // the top-left corner, so the bitmap turns about that corner.
            mColorMatrix.postRotate(getDegrees());
            mColorMatrix.postTranslate(getTopLeft().x, getTopLeft().y);
            canvas.drawBitmap(mColorBitmap, mColorMatrix, mColorPaint);
        }
    }

    @Override
    protected GestureDetector getGestureDetector() {
        // Called from the superclass constructor before this class's fields exist; it depends on
        // none of them.
        return new ColorGestureDetector();
    }

    @Override
    protected void setupIndicators() {
        // Only the delete and resize icons are set, so no icon is drawn at the bottom-left or
        // top-left.
        setBottomRightIndicator(ContextCompat.getDrawable(getControllerView().getContext(), R.drawable.ic_make_enlarge));
        setTopRightIndicator(ContextCompat.getDrawable(getControllerView().getContext(), R.drawable.ic_make_delete));
    }

    /**
     * create bitmap
     */
    private void createColorBitmap() {
        if (!mColorCreated) {
            try {
                if (mColorBitmap != null && !mColorBitmap.isRecycled())
                    mColorBitmap.recycle();
                mColorBitmap = null;
                // The bitmap takes the sticker's pixel size at the moment it is created.
                mColorBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(mColorBitmap);
                canvas.drawColor(mColor);
                getStickerController().requestDraw();
            } catch (OutOfMemoryError e) {
            } finally {
                // Set even after an OutOfMemoryError, so creation is not retried until the colour
                // changes; the bitmap then stays null and onChildDraw draws nothing.
                mColorCreated = true;
            }
        }
    }

    public Bitmap getColorBitmap() {
        return mColorBitmap;
    }

    public int getColor() {
        return mColor;
    }
}
