/*
 * A view that keeps an ordered list of stickers. It draws them first to last, so later ones paint
 * on top, and offers touches last to first, so the topmost sticker that accepts the event handles
 * it. Adding or touching a sticker first disables every sticker, then enables the chosen one and
 * stores it as current, leaving exactly one editable. add, remove, clear and requestDraw redraw
 * through postInvalidate, while touch handling calls invalidate directly.
 */
package com.garbevia.client.expression.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.garbevia.client.expression.sticker.Sticker;
import com.garbevia.client.expression.sticker.StickerParent;

import java.util.ArrayList;
import java.util.List;

public class StickerControllerView extends View implements StickerController {

    /**
     * Turns on bitmap filtering and anti-aliasing. It is set on the canvas at each draw, before
     * any sticker paints.
     */
    private PaintFlagsDrawFilter paintFlagsDrawFilter;
    private ArrayList<StickerParent> mStickers;
    /**
     * The current sticker. It is null until a sticker is added or touched, and reset by
     * removeSticker for that sticker or by clear.
     */
    private Sticker mSticker;

    public StickerControllerView(Context context) {
        this(context, null);
    }

    public StickerControllerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mStickers = new ArrayList<>();
        paintFlagsDrawFilter = new PaintFlagsDrawFilter(0, Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result = false;
        // Walks from the last-added sticker down, so the topmost one gets the first chance at the
        // event.
        for (int i = mStickers.size() - 1; i >= 0; i--) {
            Sticker sticker = mStickers.get(i);
            result = sticker.onTouchEvent(event);
            // The first sticker that accepts the event becomes the only editable one. Stickers
            // below it never see this event.
            if (result) {
                setStickersDisable();
                sticker.setEditable(true);
                mSticker = sticker;
                invalidate();
                return true;
            }
        }
        // Only reached when no sticker accepted the event, so every sticker loses editability.
        // mSticker keeps its previous value.
        if (!result)
            setStickersDisable();
        return super.onTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.setDrawFilter(paintFlagsDrawFilter);
        for (int i = 0; i < mStickers.size(); i++) {
            Sticker sticker = mStickers.get(i);
            sticker.onDraw(canvas);
        }
    }

    @Override
    public Sticker getCurrentSticker() {
        return mSticker;
    }

    @Override
    public List<StickerParent> getStickers() {
        // Returns the live list, not a copy, so any change a caller makes alters what is drawn and
        // touched.
        return mStickers;
    }

    @Override
    public void addSticker(StickerParent sticker) {
        // The new sticker is added last, so it draws on top, and it becomes the only editable one.
        setStickersDisable();
        sticker.setEditable(true);
        mSticker = sticker;
        mStickers.add(sticker);
        postInvalidate();
    }

    @Override
    public void removeSticker(StickerParent sticker) {
        // onDestroy runs before removal, even if the sticker is not in the list.
        sticker.onDestroy();
        mStickers.remove(sticker);
        if (mSticker == sticker)
            mSticker = null;
        postInvalidate();
    }

    @Override
    public void requestDraw() {
        postInvalidate();
    }

    @Override
    public View getControllerView() {
        return this;
    }

    /**
     * Empties the list without calling onDestroy on the stickers, unlike removeSticker.
     */
    public void clear() {
        mStickers.clear();
        mSticker = null;
        postInvalidate();
    }

    private void setStickersDisable() {
        for (int i = 0; i < mStickers.size(); i++) {
            Sticker sticker = mStickers.get(i);
            sticker.setEditable(false);
        }
    }
}
