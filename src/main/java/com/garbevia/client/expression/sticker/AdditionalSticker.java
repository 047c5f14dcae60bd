/*
 * Draws a sticker's content and, while it is editable, a dashed or solid border through its four
 * corners with optional icons centred on each corner. It also turns touch events into drag, scale,
 * rotate or delete actions. On ACTION_DOWN a touch-area detector classifies the touched spot and a
 * gesture detector maps that area to a gesture code. Each ACTION_MOVE applies that gesture from
 * the previous touch point to the current one and asks the controller to redraw. Subclasses draw
 * their content in onChildDraw and can supply their own detectors, indicators and border style
 * through the protected hooks.
 */
package com.garbevia.client.expression.sticker;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.MotionEvent;

import com.example.admin.myapplication.sticker.GestureHelper;
import com.garbevia.client.R;
import com.garbevia.client.expression.gesture.GestureDetector;
import com.garbevia.client.expression.gesture.StickerGestureDetector;
import com.garbevia.client.expression.gesture.area.NormalTouchAreaDetector;
import com.garbevia.client.expression.gesture.area.TouchAreaDetector;
import com.garbevia.client.expression.utils.GeometryUtils;
import com.garbevia.client.expression.view.StickerController;
import com.garbevia.client.utils.DisplayUtils;

public abstract class AdditionalSticker extends StickerParent {

    /**
     * Size of the corner indicators in dp, used for both width and height; the setters convert it
     * to pixels.
     */
    private static final int DEFAULT_INDICATOR_WIDTH = 24;
    /**
     * Border stroke width in dp, converted to pixels once in the constructor.
     */
    private static final int DEFAULT_BORDER_WIDTH = 2;
    /**
     * border
     */
    private Paint mBorderPaint;
    private Path mBorderPath;
    /**
     * border color
     */
    private int mBorderColor = Color.BLACK;


    /**
     * current gesture status
     */
    private int mGestureType;
    /**
     * stores indicator coordinate
     */
    protected PointF mOriginalPoint = new PointF(), mCurrentPoint = new PointF();
    /**
     * Built in the constructor only when isBorderLineContinuous() returns false; otherwise it
     * stays null and drawBorder never applies it.
     */
    private DashPathEffect mDashPathEffect;
    /**
     * indicator bounds
     */
    private int mIndicatorHeight, mIndicatorWidth;
    /**
     * border width
     */
    private int mBorderWidth;


    /**
     * indicator drawables
     */
    private Drawable mTopLeftIndicatorDrawable;
    private Drawable mTopRightIndicatorDrawable;
    private Drawable mBottomLeftDrawable;
    private Drawable mBottomRightDrawable;

    /**
     * touched event is over the view
     */
    private boolean isTouchEventConsumed;

    /**
     * angle calculating class
     */
    protected GestureHelper mGestureHelper;
    private GestureDetector stickerGestureDetector;
    private TouchAreaDetector stickerTouchAreaDetector;

    /**
     * @param view view
     */
    public AdditionalSticker(final StickerController view) {
        // The detector hooks are called here, inside the superclass constructor chain, so subclass
        // overrides run before the subclass's own fields are initialised and must not depend on
        // them; a null result selects the default detector.
        super(view);
        if (getGestureDetector() == null){
            stickerGestureDetector = new StickerGestureDetector();
        }else {
            stickerGestureDetector = getGestureDetector();
        }
        if (getTouchAreaDetector() == null){
            stickerTouchAreaDetector = new NormalTouchAreaDetector();
        }else {
            stickerTouchAreaDetector = getTouchAreaDetector();
        }
        mBorderPath = new Path();

        mBorderPaint = new Paint();
        mBorderPaint.setFilterBitmap(true);
        mBorderPaint.setAntiAlias(true);
        mBorderPaint.setColor(mBorderColor);
        mBorderPaint.setStrokeWidth(DisplayUtils.dip2px(view.getControllerView().getContext(), DEFAULT_BORDER_WIDTH));
        mBorderPaint.setStyle(Paint.Style.STROKE);

        if (!isBorderLineContinuous()) {
            // Dash pattern of 8 dp drawn and 4 dp gap, starting at phase 0.
            mDashPathEffect = new DashPathEffect(new float[]{DisplayUtils.dip2px(view.getControllerView().getContext(), 8), DisplayUtils.dip2px(view.getControllerView().getContext(), 4)}, 0f);
        }


        setIndicatorWidth(DEFAULT_INDICATOR_WIDTH);
        setIndicatorHeight(DEFAULT_INDICATOR_WIDTH);
        setBorderWidth(DisplayUtils.dip2px(view.getControllerView().getContext(), DEFAULT_BORDER_WIDTH));
        // The touch-area detector gets the indicator size only here, so later calls to
        // setIndicatorWidth or setIndicatorHeight change the drawn icons but not the area that is
        // hit-tested.
        stickerTouchAreaDetector.setWidth(mIndicatorWidth);
        stickerTouchAreaDetector.setHeight(mIndicatorHeight);


        mGestureHelper = new GestureHelper();

        // Runs last so the indicator size and paints already exist; subclasses override it to
        // choose which corners get icons, and the default leaves the top-left corner empty.
        setupIndicators();
    }

    public void setIndicatorWidth(final int width) {
        // Takes dp and stores pixels, unlike setBorderWidth, which takes pixels as they are.
        mIndicatorWidth = DisplayUtils.dip2px(getStickerController().getControllerView().getContext(), width);
    }

    public void setIndicatorHeight(final int height) {
        mIndicatorHeight = DisplayUtils.dip2px(getStickerController().getControllerView().getContext(), height);
    }

    public int getIndicatorWidth() {
        return mIndicatorWidth;
    }

    public int getIndicatorHeight() {
        return mIndicatorHeight;
    }


    public void setBorderColor(final int color) {
        mBorderColor = color;
        mBorderPaint.setColor(mBorderColor);
    }

    public void setBorderWidth(final int width) {
        // The value is in pixels and goes straight to the stroke width with no dp conversion.
        mBorderWidth = width;
        mBorderPaint.setStrokeWidth(mBorderWidth);
    }

    public void setTopLeftIndicator(final Drawable drawable) {
        mTopLeftIndicatorDrawable = drawable;
    }

    public void setTopRightIndicator(final Drawable drawable) {
        mTopRightIndicatorDrawable = drawable;
    }

    public void setBottomLeftIndicator(final Drawable drawable) {
        mBottomLeftDrawable = drawable;
    }

    public void setBottomRightIndicator(final Drawable drawable) {
        mBottomRightDrawable = drawable;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Order matters: the parent draws first, then the child content, then the border and
        // indicators, so the decorations sit on top of the content.
        super.onDraw(canvas);
        // child class drawing
        onChildDraw(canvas);
        // border and indicators
        // only Activate view can be editable.
        if (isEditable()) {
            drawBorder(mBorderPaint, canvas);
            // draw indicators
            drawIndicators(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // initial indicator coordinate
                mOriginalPoint.set(event.getX(), event.getY());
                // get current touched point's gesture
                int mTouchArea = stickerTouchAreaDetector.getTouchArea(
                        getDegrees(),
                        getCenterPoint(),
                        mOriginalPoint.x,
                        mOriginalPoint.y,
                        getWidth(),
                        getHeight(),
                        getTopLeft(),
                        getTopRight(),
                        getBottomLeft(),
                        getBottomRight());
                // Codes as handled below: 1 rotates, 2 drags, 3 scales and 5 deletes; any other
                // code does nothing on move and leaves the event unconsumed.
                mGestureType = stickerGestureDetector.getGesture(mTouchArea);
                // the event is over the view (drag, scale or rotation)
                if (mGestureType == 2 ||
                        mGestureType == 3 ||
                        mGestureType == 1) {
                    // The consumed flag is decided only on ACTION_DOWN, and later move and up
                    // events of the same touch return that same value.
                    isTouchEventConsumed = true;
                } else {
                    isTouchEventConsumed = false;
                }
                // delete gesture
                if (mGestureType == 5) {
                    // only editable can be removed.
                    if (isEditable()){
                        // The sticker is removed from the controller before onDestroy frees its
                        // resources; a delete touch still returns false because code 5 is not in
                        // the consumed set.
                        getStickerController().removeSticker(AdditionalSticker.this);
                        onDestroy();
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                mCurrentPoint.set(event.getX(), event.getY());
                switch (mGestureType) {
                    case 2:
                        // drag operation
                        onDrag();
                        break;
                    case 3:
                        // scale operation
                        onScale();
                        break;
                    case 1:
                        // rotation operation
                        onRotation();
                        // After the angle changes, the centre point is passed to calculateNewEdges
                        // so the stored corners are recomputed around it.
                        calculateNewEdges(getCenterPoint().x, getCenterPoint().y);
                        break;
                    default:
                        break;
                }
                // redraw the view
                getStickerController().requestDraw();
                // Resetting the origin makes each move apply only the change since the previous
                // event; for example, moves to x 10, 15 and then 22 drag by 5 and then 7.
                mOriginalPoint.set(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Clearing the gesture means stray moves after lift-off do nothing; this case
                // falls through to the default break.
                mGestureType = 0;
            default:
                break;
        }
        return isTouchEventConsumed;
    }

    protected void setupIndicators() {
        setBottomLeftIndicator(ContextCompat.getDrawable(getControllerView().getContext(), R.drawable.ic_make_whirl));
        setBottomRightIndicator(ContextCompat.getDrawable(getControllerView().getContext(), R.drawable.ic_make_enlarge));
        setTopRightIndicator(ContextCompat.getDrawable(getControllerView().getContext(), R.drawable.ic_make_delete));
    }





    protected abstract void onChildDraw(Canvas canvas);

    protected GestureDetector getGestureDetector(){
        // A null return here makes the constructor fall back to StickerGestureDetector.
        return null;
    }

    protected TouchAreaDetector getTouchAreaDetector(){
        return null;
    }

    protected void onDrag() {
        // The deltas are truncated to int, so any fraction of a pixel in each move is dropped.
        int xOffsets = (int) (mCurrentPoint.x - mOriginalPoint.x);
        int yOffsets = (int) (mCurrentPoint.y - mOriginalPoint.y);
        offsetXY(xOffsets, yOffsets);
    }

    /**
     * scale view
     */
    protected void onScale() {
        // The ratio is the touch's distance from the centre divided by the half-diagonal; for a
        // 200x150 sticker the half-diagonal is sqrt(100²+75²)=125, so a touch 250 px from the
        // centre passes 2 to scale().
        int halfWidth = this.getWidth() / 2;
        int halfHeight = this.getHeight() / 2;
        // distance from a corner to the center point
        float cornerToCenterDistance = (float) Math.sqrt(halfWidth * halfWidth + halfHeight * halfHeight);
        float currentDistance = GeometryUtils.getVectorDistance(mCurrentPoint.x, mCurrentPoint.y,
                getCenterPoint().x, getCenterPoint().y);
        // change view scale
        float scaleRatio = currentDistance / cornerToCenterDistance;
        scale(scaleRatio);
    }

    /**
     * rotation
     */
    protected void onRotation() {

        // Adds the angle the helper computes between the previous and current touch points around
        // the centre to the current rotation.
        setDegrees(getDegrees() + mGestureHelper.getDegrees(getCenterPoint(), mOriginalPoint, mCurrentPoint));
    }

    /**
     * border line is continuously
     * @return is continuous
     */
    protected boolean isBorderLineContinuous(){
        return false;
    }

    /**
     * draw indicator
     */
    private void drawIndicators(Canvas canvas) {
        // Each icon is centred on its corner; with 48 px indicators and a corner at (100,100), the
        // bounds are (76,76,124,124).
        int halfWidth = mIndicatorWidth / 2;
        int halfHeight = mIndicatorHeight / 2;
        if (mTopLeftIndicatorDrawable != null) {
            int x = getTopLeft().x;
            int y = getTopLeft().y;
            mTopLeftIndicatorDrawable.setBounds(x - halfWidth, y - halfHeight, x + halfWidth, y + halfHeight);
            mTopLeftIndicatorDrawable.draw(canvas);
        }

        if (mTopRightIndicatorDrawable != null) {
            int x = getTopRight().x;
            int y = getTopRight().y;
            mTopRightIndicatorDrawable.setBounds(x - halfWidth, y - halfHeight, x + halfWidth, y + halfHeight);
            mTopRightIndicatorDrawable.draw(canvas);
        }

        if (mBottomLeftDrawable != null) {
            int x = getBottomLeft().x;
            int y = getBottomLeft().y;
            mBottomLeftDrawable.setBounds(x - halfWidth, y - halfHeight, x + halfWidth, y + halfHeight);
            mBottomLeftDrawable.draw(canvas);
        }

        if (mBottomRightDrawable != null) {
            int x = getBottomRight().x;
            int y = getBottomRight().y;
            mBottomRightDrawable.setBounds(x - halfWidth, y - halfHeight, x + halfWidth, y + halfHeight);
            mBottomRightDrawable.draw(canvas);
        }
    }

    /**
     * draw border line
     *
     * @param mBorderPaint paint
     * @param canvas       canvas
     */
    private void drawBorder(final Paint mBorderPaint, final Canvas canvas) {
        // The path effect is set on every draw but only in the dashed case, so a continuous border
        // keeps whatever effect the paint already had.
        if (!isBorderLineContinuous()){
            mBorderPaint.setPathEffect(mDashPathEffect);
        }

        mBorderPath.reset();
        mBorderPath.moveTo(getTopLeft().x, getTopLeft().y);
        mBorderPath.lineTo(getTopRight().x, getTopRight().y);
        mBorderPath.lineTo(getBottomRight().x, getBottomRight().y);
        mBorderPath.lineTo(getBottomLeft().x, getBottomLeft().y);
        mBorderPath.lineTo(getTopLeft().x, getTopLeft().y);
        // For a continuous border the path traces the first edge again, so the outline runs
        // through the top-left corner instead of ending there.
        if (isBorderLineContinuous()){
            mBorderPath.lineTo(getTopRight().x, getTopRight().y);
        }
        canvas.drawPath(mBorderPath, mBorderPaint);
    }



}
