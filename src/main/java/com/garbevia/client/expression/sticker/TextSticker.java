/*
 * Renders a text string into an offscreen ARGB bitmap and draws that bitmap scaled, rotated and
 * moved onto the sticker canvas. The constructor loads saved font settings into a fill paint and,
 * when stroking is on, an outline paint. setText and each style setter clear mTextCreated and call
 * createTextBitmap to rebuild the bitmap from subStrs. onChildDraw records the last drawn bitmap
 * size, which multi-line rebuilds reuse until setText clears it. Touch handling keeps copies of
 * the last down and up events to detect a double tap, which, when a listener is set, removes the
 * current sticker from the controller list and notifies the listener.
 */
package com.garbevia.client.expression.sticker;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;

import com.garbevia.client.business.bean.FontRecoStyleBean;
import com.garbevia.client.business.bean.WordFontTempBean;
import com.garbevia.client.expression.ITextStickerOfColor;
import com.garbevia.client.expression.ITextStickerOfFont;
import com.garbevia.client.expression.WordStickerOnClickListener;
import com.garbevia.client.expression.utils.FontRecommendUtils;
import com.garbevia.client.expression.view.StickerController;
import com.garbevia.client.thirdpart.trace.XMakeWord;
import com.garbevia.client.utils.SharedPreferenceUtils;

public class TextSticker extends AdditionalSticker implements ITextStickerOfColor, ITextStickerOfFont {

    private StickerController stickerController;

    /**
     * Turns a 0–100 percentage into a 0–255 paint alpha; for example 50 gives (int) 127.49…, which
     * is 127.
     */
    private final float maxAlpha = 2.55f;
    private final int maxColorValue = 255;
    /**
     * Milliseconds allowed between the previous up event and the next down event for them to count
     * as a double tap.
     */
    private final int DOUBLE_TAP_TIMEOUT = 200;
    private int textColor = Color.BLACK;
    private int textSize = 36;
    private int strokeColor = Color.TRANSPARENT;
    private boolean mTextCreated;
    /**
     * Lines of mText split on newline; a length above one selects the multi-line layout in
     * createTextBitmap, drawText and baseY.
     */
    private String[] subStrs;
    private String mText;
    private Paint mTextPaint;
    private Paint strokePaint;
    private final Paint mBitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private Matrix mTextMatrix;
    private Bitmap mTextBitmap;
    /**
     * Copies made with MotionEvent.obtain, so each one is recycled here before it is replaced.
     */
    private MotionEvent mCurrentDownEvent;
    private MotionEvent mPreviousUpEvent;
    /*上次绘制的位图尺寸，多行文字时复用*/
    private int oldBitmapHeight;
    private int oldBitmapWidth;
    private int textColorAlpha;
    private int strokeWidth;

    private WordStickerOnClickListener wordStickerOnClickListener;

    public TextSticker(StickerController stickerController) {
        super(stickerController);
        this.stickerController = stickerController;
        WordFontTempBean tempBean = FontRecommendUtils.getFontValue(getControllerView().getContext());
        initTextPaint(tempBean.fontType, tempBean.fontSize, tempBean.fontColor, tempBean.fontColorAlpha);
        if (tempBean.isStroke) {
            initStrokePaint(tempBean.fontStrokeWidth, tempBean.fontStokeColor);
        }
        mTextMatrix = new Matrix();
    }

    /**
     * set text sticker's text
     *
     * @param text
     */
    public void setText(String text) {
        // This compares references, so passing the same String instance skips the rebuild but
        // still requests a redraw.
        if (mText != text) {
            mText = text;
            getSubStr();
            mTextCreated = false;
            // Zeroing the remembered size makes a multi-line rebuild measure the new lines instead
            // of reusing the previous text's bitmap size.
            oldBitmapWidth = 0;
            oldBitmapHeight = 0;
            createTextBitmap();
            // The sticker takes the bitmap's size, so onChildDraw starts at a scale of 1.
            setHeight(mTextBitmap.getHeight());
            setWidth(mTextBitmap.getWidth());
        }
        getStickerController().requestDraw();
    }

    public void getSubStr() {
        // String.split drops trailing empty strings, so "a\n" yields one element and is drawn on
        // the single-line path.
        subStrs = mText.split("\n");
        if (subStrs.length > 1) {
            // The widest line's width becomes the sticker width, which createTextBitmap then pads
            // by 20 px.
            setWidth(getStringWidth(getMaxSubStrSize(subStrs)));
        }
    }

    private void createTextBitmap() {
        if (!mTextCreated) {
            try {
                if (mTextBitmap != null && !mTextBitmap.isRecycled()) {
                    mTextBitmap.recycle();
                }
                // Once a frame has been drawn for the current text, a multi-line rebuild reuses
                // that frame's bitmap size instead of measuring the lines again.
                if (subStrs.length > 1) {
                    if (oldBitmapWidth > 0) {
                        mTextBitmap = Bitmap.createBitmap(oldBitmapWidth, oldBitmapHeight, Bitmap.Config.ARGB_8888);
                    } else {
                        // 20 px of padding in each direction; for example, three lines with a font
                        // height of 53 give a height of 179.
                        mTextBitmap = Bitmap.createBitmap(getWidth() + 20, getFontHeight() * (subStrs.length) + 20, Bitmap.Config.ARGB_8888);
                    }
                } else {
                    // A single line is measured directly: text width plus 20, font height plus 30.
                    mTextBitmap = Bitmap.createBitmap(getStringWidth(mText) + 20, getFontHeight() + 30, Bitmap.Config.ARGB_8888);
                }
                Canvas canvas = new Canvas(mTextBitmap);
                drawText(canvas);
                getStickerController().requestDraw();
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The flag is set even after a failure, so nothing retries until setText or a
                // setter clears it again.
                mTextCreated = true;
            }
        }
    }

    private int getStringWidth(String s) {
        return (int) mTextPaint.measureText(s);
    }

    //获取最宽的一行str
    private String getMaxSubStrSize(String[] subStrs) {
        // Only a strictly wider line replaces the current pick, so among equal widths the first
        // wins; widths 80, 120, 120 select index 1.
        int maxSubStrSize = getStringWidth(subStrs[0]);
        int positionOfMax = 0;
        String max;
        for (int i = 1; i < subStrs.length; i++) {
            if (getStringWidth(subStrs[i]) > maxSubStrSize) {
                maxSubStrSize = getStringWidth(subStrs[i]);
                positionOfMax = i;
            }
        }
        max = subStrs[positionOfMax];
        return max;
    }

    private int getFontHeight() {
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // Descent minus top, rounded up, plus 2 px; for top -40.3 and descent 10.2 this gives 51 +
        // 2 = 53.
        return (int) Math.ceil(fm.descent - fm.top) + 2;
    }

    /**
     * draw text to canvas
     *
     * @param canvas
     */
    public void drawText(Canvas canvas) {
        if (subStrs.length <= 1) {  //只有一行文字
            // The outline is drawn first so the fill lands on top of it; x = 10 matches half of
            // the 20 px width padding.
            if (strokePaint != null) {
                canvas.drawText(mText, 10, baseYLine() + 5, strokePaint);
            }
            canvas.drawText(mText, 10, baseYLine() + 5, mTextPaint);
        } else {
            for (int num = 0; num < subStrs.length; num++) {
                if (strokePaint != null) {
                    canvas.drawText(subStrs[num], 10, baseY(num), strokePaint);
                }
                canvas.drawText(subStrs[num], 10, baseY(num), mTextPaint);
            }
        }
    }

    private float baseY(int num) {
        float base = baseYLine();
        if (subStrs.length > 1) {
            // Line n sits one font height below line n - 1, the first one 10 px below the top.
            base = 10 - mTextPaint.getFontMetrics().top + getFontHeight() * num;
        }
        return base;
    }

    private float baseYLine() {
        Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
        // Half the full line height minus the bottom extent; for top -40 and bottom 12 this is 26
        // - 12 = 14, so the baseline is 49 and the single line is drawn at 54.
        float offY = (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom;
        return 15 + 20 + offY;
    }

    @Override
    public void onDestroy() {
        if (mTextBitmap != null && !mTextBitmap.isRecycled()) {
            mTextBitmap.recycle();
        }
    }

    @Override
    public int getMinWidth() {
        // Scaling is bounded to between half and five times the original size; an original width
        // of 200 allows 100 to 1000.
        return getOriginalWidth() / 2;
    }

    @Override
    public int getMinHeight() {
        return getOriginalHeight() / 2;
    }

    @Override
    public int getMaxWidth() {
        return getOriginalWidth() * 5;
    }

    @Override
    public int getMaxHeight() {
        return getOriginalHeight() * 5;
    }

    @Override
    public void setTextColor(int textColor) {
        this.textColor = textColor;
        // Paint.setColor also overwrites alpha with the color's own alpha, so the current alpha is
        // saved and restored around it.
        int alpha = mTextPaint.getAlpha();
        mTextPaint.setColor(this.textColor);
        mTextPaint.setAlpha(alpha);
        SharedPreferenceUtils.setIntegerPreference(getControllerView().getContext(), "text_color_key", this.textColor);
        mTextCreated = false;
        createTextBitmap();
    }

    @Override
    public void setTextColorAlpha(int alpha) {
        // The stroke paint gets the same alpha so the outline fades with the fill; setTextColor
        // does not touch the stroke paint.
        textColorAlpha = (int) (maxAlpha * alpha);
        mTextPaint.setAlpha(textColorAlpha);
        if (strokePaint != null) {
            strokePaint.setAlpha(textColorAlpha);
        }
        SharedPreferenceUtils.setIntegerPreference(getControllerView().getContext(), "text_color_alpha_key", textColorAlpha);
        mTextCreated = false;
        createTextBitmap();
    }

    @Override
    public void setTextType(Typeface typeface) {
        mTextCreated = false;
        // The typeface goes to both paints so the outline keeps the same glyph shapes as the fill.
        mTextPaint.setTypeface(typeface);
        if (strokePaint != null) {
            strokePaint.setTypeface(typeface);
        }
        createTextBitmap();
    }

    @Override
    public void setTextRecommendStyle(FontRecoStyleBean style) {
        mTextCreated = false;
        setValue(style);
        createTextBitmap();
    }

    private void setValue(FontRecoStyleBean style) {
        // Left null, so initTextPaint skips loading a font file and the DEFAULT typeface set next
        // stays in effect.
        String fontType = null;
        mTextPaint.setTypeface(Typeface.DEFAULT);
        // Color.parseColor throws IllegalArgumentException for an unrecognised string, and
        // setValue runs outside createTextBitmap's try block.
        strokeColor = Color.parseColor(style.strokeColor);
        textColor = Color.parseColor(style.fontColor);
        textSize = style.fontSize;
        strokeWidth = style.strokeWidth;
        // A textAlpha of 0 yields 0, which initTextPaint treats as unset, so the paint keeps its
        // current alpha.
        textColorAlpha = style.textAlpha * 255;
        boolean isStroke = strokeWidth > 0 ? true : false;
        initTextPaint(fontType, textSize, textColor, textColorAlpha);
        if (isStroke) {
            // Called after initTextPaint so the outline copies the new text size and typeface.
            initStrokePaint(strokeWidth, strokeColor);
        } else {
            // Clearing the outline paint is what makes drawText skip the outline pass.
            strokePaint = null;
        }
        FontRecommendUtils.saveFontValue(getControllerView().getContext(), fontType, textSize, textColor, textColorAlpha, strokeWidth, strokeColor, isStroke);
    }

    private void initTextPaint(String fontType, int fontSize, int fontColor, int fontAlpha) {
        // The paint is created and given its fixed flags once; later calls only update size,
        // color, alpha and typeface.
        if (mTextPaint == null) {
            mTextPaint = new Paint();
            mTextPaint.setAntiAlias(true);//抗锯齿
            mTextPaint.setFilterBitmap(true);//对位图进行滤波处理
            mTextPaint.setStyle(Paint.Style.FILL);
            mTextPaint.setTextAlign(Paint.Align.LEFT);
            mTextPaint.setStrokeWidth(0);
        }
        //只有尺寸仍为原始尺寸时才设置textSize
        if (getWidth() != getOriginalWidth() || getHeight() != getOriginalHeight()) {
            //keep the current text size
        } else {
            // The size is applied only while the sticker is still at its original dimensions;
            // otherwise the current text size is kept.
            mTextPaint.setTextSize(fontSize);
        }
        mTextPaint.setColor(fontColor);
        // 0 and -1 both mean no alpha was given, so the paint keeps its current alpha.
        if (fontAlpha != 0 && fontAlpha != -1) {
            mTextPaint.setAlpha(fontAlpha);
        }
        if (!TextUtils.isEmpty(fontType)) {
            Typeface typeface = null;
            try {
                // fontType is a file path; if loading fails the error is printed and the previous
                // typeface stays.
                typeface = Typeface.createFromFile(fontType);
                mTextPaint.setTypeface(typeface);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void initStrokePaint(int strokeWidth, int strokeColor) {
        if (strokePaint == null) {
            strokePaint = new Paint();
            strokePaint.setTextAlign(Paint.Align.LEFT);
            strokePaint.setStyle(Paint.Style.STROKE);//空心画笔
            strokePaint.setFakeBoldText(true);
            strokePaint.setAntiAlias(true);
            strokePaint.setFilterBitmap(true);
        }
        // Size and typeface are copied from mTextPaint on each call, so mTextPaint must already be
        // set up.
        strokePaint.setTypeface(mTextPaint.getTypeface());//和mTextPaint保持一致
        strokePaint.setTextSize(mTextPaint.getTextSize());
        strokePaint.setColor(strokeColor);//描边的颜色
        strokePaint.setStrokeWidth(strokeWidth);//描边的宽度
    }

    /**
     * get text bitmap
     *
     * @return
     */
    public Bitmap getTextBitmap() {
        return mTextBitmap;
    }

    public void setWordStickerOnClickListener(WordStickerOnClickListener wordStickerOnClickListener) {
        this.wordStickerOnClickListener = wordStickerOnClickListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Needs both a stored down and a stored up event; the first tap only records them.
            if (mPreviousUpEvent != null && mCurrentDownEvent != null && isConsideredDoubleTap(mCurrentDownEvent, mPreviousUpEvent, event)) {
                if (wordStickerOnClickListener != null) {
                    // Removes entries equal to the controller's current sticker before the
                    // listener's onMutiClick runs.
                    for (int i = 0; i < stickerController.getStickers().size(); i++) {
                        if (stickerController.getStickers().get(i).equals(stickerController.getCurrentSticker())) {
                            stickerController.getStickers().remove(i);
                        }
                    }
                    wordStickerOnClickListener.onMutiClick();
                }
            }
            if (mCurrentDownEvent != null) {
                mCurrentDownEvent.recycle();
            }
            mCurrentDownEvent = MotionEvent.obtain(event);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            if (mPreviousUpEvent != null) {
                mPreviousUpEvent.recycle();
            }
            mPreviousUpEvent = MotionEvent.obtain(event);
        }
        // Every event still goes to the superclass so move and resize handling keeps working, and
        // its result is returned.
        return super.onTouchEvent(event);
    }

    @Override
    protected void onChildDraw(Canvas canvas) {
        if (mTextBitmap != null) {
            // Maps the bitmap onto the sticker's current size; a 200x60 bitmap on a 400x120
            // sticker scales by 2 on both axes.
            float scaleX = getWidth() / (float) mTextBitmap.getWidth();
            float scaleY = getHeight() / (float) mTextBitmap.getHeight();
            mTextMatrix.setScale(scaleX, scaleY);
            // Scale, then rotate about the origin, then translate to the top-left corner; changing
            // this order moves the rotation pivot.
            mTextMatrix.postRotate(getDegrees());
            mTextMatrix.postTranslate(getTopLeft().x, getTopLeft().y);
            canvas.drawBitmap(mTextBitmap, mTextMatrix, mBitmapPaint);
            // Remembers the size of the drawn bitmap, which createTextBitmap reuses for multi-line
            // text.
            oldBitmapHeight = mTextBitmap.getHeight();
            oldBitmapWidth = mTextBitmap.getWidth();
        }
    }

    private boolean isConsideredDoubleTap(MotionEvent firstDown, MotionEvent firstUp, MotionEvent secondDown) {
        boolean isDoubleTap = false;
        // Compares the previous up event with the new down event, not the two downs.
        if (secondDown.getEventTime() - firstUp.getEventTime() <= DOUBLE_TAP_TIMEOUT) {
            int deltaX = (int) firstUp.getX() - (int) secondDown.getX();
            int deltaY = (int) firstUp.getY() - (int) secondDown.getY();
            // The squared distance must stay below 10000, meaning the taps are under 100 px apart.
            if (deltaX * deltaX + deltaY * deltaY < 10000) {
                isDoubleTap = true;
            }
        }
        return isDoubleTap;
    }

    @Override
    public Bundle getData() {
        // The result is cached in mData, which getXMakeWord reads directly.
        mData = super.getData();
        if (mData == null) {
            mData = new Bundle();
        }
        return mData;
    }

    public XMakeWord getXMakeWord() {
        XMakeWord word = new XMakeWord();
        // Bundle.getString returns null for any missing key, so unset fields stay null.
        word.setX_make_font(mData.getString("x_make_font"));
        word.setX_make_outline_color(mData.getString("x_make_outline_color"));
        word.setX_make_rec_word_type(mData.getString("x_make_rec_word_type"));
        word.setX_make_word_color(mData.getString("x_make_word_color"));
        word.setX_make_word_content(mData.getString("x_make_word_content"));
        word.setX_make_word_source(mData.getString("x_make_word_source"));
        word.setX_make_word_transparency(mData.getString("x_make_word_transparency"));
        word.setX_make_word_shadow(mData.getString("x_make_word_shadow"));
        return word;
    }
}
