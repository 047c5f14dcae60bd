/*
 * Paints mosaic strokes over a base bitmap, kept as a list of paths that can be undone. Touch
 * moves inside the image rectangle extend the current MosaicPath. Each change makes updatePaths
 * rebuild bmMosaicLayer from scratch through drawPath, which masks the effect bitmap for each path
 * with that path's stroke. mCurrentStep counts how many paths are applied: lastStep and nextStep
 * move it for undo and redo, and a new stroke first drops the paths past it. setBaseBitmap and
 * setMosaicResMap must be called before touches arrive, because onTouchEvent and drawPath read
 * their results without checks.
 */
package com.garbevia.client.expression.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.view.MotionEvent;

import com.garbevia.client.expression.mosaic.MosaicPath;
import com.garbevia.client.expression.utils.MosaicUtil;
import com.garbevia.client.expression.view.StickerController;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MosaicStickerView extends StickerParent implements Sticker {
    private final int ACTION_DOWN = 0;
    private final int ACTION_MOVE = 1;
    private final int ACTION_UP = 2;

    private Bitmap mSource;
    List<MosaicPath> mMosaicPathList;

    Rect mImageRect;
    private int mImageWidth;
    private int mImageHeight;

    private int mPaintWidth = 5;
    private float mX;
    private float mY;

    /**
     * Number of paths in mMosaicPathList that are currently applied, from 0 to the list size; the
     * paths at index mCurrentStep and above form the redo tail.
     */
    private int mCurrentStep;
    private int mCurrentStatus;
    private Paint mPaint;
    private MosaicPath mMosaicPath;
    // 动态生成的马赛克区域bitmap
    Bitmap bmMosaicLayer;

    /**
     * Effect bitmaps keyed by effect; drawPath draws the one for each path's effect at 0,0 under
     * the stroke mask, so each is expected to cover the image size.
     */
    private Map<MosaicUtil.Effect, Bitmap> mosaicResMap;
    private MosaicUtil.Effect mMosaicEffect;

    public MosaicStickerView(Context context, StickerController stickerController) {
        super(stickerController);
        mMosaicPathList = new ArrayList<>();
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setAntiAlias(true);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setPathEffect(new CornerPathEffect(10));
        // The stroke color never shows, because drawPath uses this stroke only as an alpha mask
        // for DST_IN.
        mPaint.setColor(Color.BLUE);
        stickerController.addSticker(this);
    }

    /**
     * Sizes the sticker and the target rectangle to the bitmap, so touch coordinates map one to
     * one until mImageRect is changed; a null or recycled bitmap leaves the previous state in
     * place.
     */
    public void setBaseBitmap(Bitmap bmSource) {
        if (bmSource == null || bmSource.isRecycled()) {
            return;
        }
        mSource = bmSource;
        mImageWidth = bmSource.getWidth();
        mImageHeight = bmSource.getHeight();

        this.setWidth(mImageWidth);
        this.setHeight(mImageHeight);
        mImageRect = new Rect(0, 0, mImageWidth, mImageHeight);
    }

    public void setPaintWidth(int width) {
        mPaintWidth = width;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        // Touches outside the image rectangle return false, so the caller can give them to another
        // sticker.
        if (x < mImageRect.left || x > mImageRect.right
                || y < mImageRect.top || y > mImageRect.bottom) {
            return false;
        }
        // Maps view coordinates into bitmap pixels: with mImageRect left 100 and width 200 over a
        // 400-pixel image, ratio is 0.5 and x 150 becomes (150 - 100) / 0.5 = 100.
        float ratio = (float) (mImageRect.right - mImageRect.left) / (float) mImageWidth;
        x = (int) ((x - (float) mImageRect.left) / ratio);
        y = (int) ((y - (float) mImageRect.top) / ratio);

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mCurrentStatus = ACTION_DOWN;
                // The down point is only remembered; the path is created on the first move, so a
                // tap with no move adds no path.
                mX = x;
                mY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                // 第一次移动时新建路径，并丢弃已撤销的路径
                if (mCurrentStatus != ACTION_MOVE) {
                    int size = mMosaicPathList.size();
                    // Cuts the redo tail before adding: with 5 paths and mCurrentStep 3 after two
                    // undos, indices 4 and 3 are removed, the new path goes in at index 3 and
                    // mCurrentStep becomes 4.
                    if (mCurrentStep != size && mCurrentStep < size) {
                        for (int i = size - 1; i >= mCurrentStep; i--) {
                            mMosaicPathList.remove(i);
                        }
                    }
                    mMosaicPath = new MosaicPath();
                    mMosaicPath.drawPath = new Path();
                    mMosaicPath.drawPath.moveTo(mX, mY);
                    mMosaicPath.paintWidth = mPaintWidth;
                    // Width and effect are copied into each path, so later calls to setPaintWidth
                    // or setMosaicEffect leave strokes already made unchanged.
                    mMosaicPath.effect = mMosaicEffect;
                    mMosaicPathList.add(mMosaicPath);
                    mCurrentStep++;
                }
                mCurrentStatus = ACTION_MOVE;
                // Every move redraws all applied paths into a fresh layer, not just the new
                // segment.
                mMosaicPath.drawPath.lineTo(x, y);
                updatePaths();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                mCurrentStatus = ACTION_UP;
                break;
        }
        return true;
    }

    @Override
    public void onDestroy() {
        clear();
    }

    public void clear() {
        mMosaicPathList.clear();
        mCurrentStep = 0;
        if (bmMosaicLayer != null) {
            bmMosaicLayer.recycle();
            bmMosaicLayer = null;
        }
        invalidate();
    }

    /**
     * Recreates bmMosaicLayer as a blank bitmap of image size and draws the first mCurrentStep
     * paths into it in list order; when mCurrentStep is not below the list size, the whole list is
     * drawn. Does nothing before setBaseBitmap has set a size.
     */
    public void updatePaths() {
        if (mImageWidth <= 0 || mImageHeight <= 0) {
            return;
        }
        if (bmMosaicLayer != null && !bmMosaicLayer.isRecycled()) {
            bmMosaicLayer.recycle();
            bmMosaicLayer = null;
        }
        bmMosaicLayer = Bitmap.createBitmap(mImageWidth, mImageHeight,
                Bitmap.Config.ARGB_8888);
        int size = mMosaicPathList.size();
        if (mCurrentStep != size && mCurrentStep < size) {
            for (int i = 0; i < mCurrentStep; i++) {
                MosaicPath mosaicPath = mMosaicPathList.get(i);
                drawPath(mosaicPath);
            }
        } else {
            for (MosaicPath mosaicPath : mMosaicPathList) {
                drawPath(mosaicPath);
            }
        }
    }

    /**
     * Strokes the path into a transparent mask and draws the effect bitmap into a second layer. It
     * then applies the mask with DST_IN, which keeps effect pixels only where the stroke has
     * alpha, and composites the result onto bmMosaicLayer. Both temporary bitmaps are recycled
     * afterwards.
     */
    private void drawPath(MosaicPath mosaicPath) {
        Bitmap bmTouchLayer = Bitmap.createBitmap(mImageWidth, mImageHeight,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmTouchLayer);
        //为一个路径layer设置线宽
        Path srcPath = mosaicPath.drawPath;
        mPaint.setStrokeWidth(mosaicPath.paintWidth);
        canvas.drawPath(srcPath, mPaint);

        Bitmap effectLayer = Bitmap.createBitmap(mImageWidth, mImageHeight, Bitmap
                .Config.ARGB_8888);
        canvas.setBitmap(effectLayer);
        canvas.drawARGB(0, 0, 0, 0);
        canvas.drawBitmap(mosaicResMap.get(mosaicPath.effect), 0, 0, null);
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(bmTouchLayer, 0, 0, mPaint);
        // Resets the shared paint so the next path's stroke is drawn normally instead of with
        // DST_IN.
        mPaint.setXfermode(null);

        canvas.save();
        canvas.setBitmap(bmMosaicLayer);
        canvas.drawBitmap(effectLayer, 0, 0, null);
        effectLayer.recycle();
        bmTouchLayer.recycle();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bmMosaicLayer != null) {
            // The layer is scaled into mImageRect, the same mapping that onTouchEvent reverses.
            canvas.drawBitmap(bmMosaicLayer, null, mImageRect, null);
        }
    }

    /**
     * Returns a new bitmap holding only the mosaic layer, transparent where nothing is painted, or
     * null before any stroke; the caller owns this copy.
     */
    public Bitmap getMosaicBitmap(){
        if(bmMosaicLayer == null){
            return null;
        }
        Bitmap bg = Bitmap.createBitmap(mImageWidth, mImageHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bg);
        canvas.drawBitmap(bmMosaicLayer, 0, 0, null);//把缓存bitmap画到画布上
        canvas.save();
        return bg;
    }

    public void setMosaicResMap(Map<MosaicUtil.Effect, Bitmap> mosaicResMap) {
        this.mosaicResMap = mosaicResMap;
    }

    public void setMosaicEffect(MosaicUtil.Effect effect) {
        mMosaicEffect = effect;
    }

    /**
     * Undo applies one fewer path, but the path stays in the list so nextStep can restore it until
     * a new stroke cuts the tail.
     */
    public void lastStep() {
        if (mCurrentStep > 0) {
            mCurrentStep--;
            updatePaths();
            invalidate();
        }
    }

    public void nextStep() {
        if (mCurrentStep < mMosaicPathList.size()) {
            mCurrentStep++;
            updatePaths();
            invalidate();
        }
    }

    public List<MosaicPath> getMosaicPathList(){
        return mMosaicPathList;
    }
}
