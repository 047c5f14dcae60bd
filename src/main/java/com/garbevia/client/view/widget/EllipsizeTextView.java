package com.garbevia.client.view.widget;

import android.content.Context;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView that, when its text runs past maxLines, cuts the text and shows an ellipsis text of the
 * caller's choosing (which may carry spans, e.g. a clickable "...全部") at the end of the last line.
 * The full text is kept and cut again on every measure.
 */
public class EllipsizeTextView extends TextView {

    private CharSequence mEllipsizeText = "...";
    private int mEllipsizeIndex;
    private CharSequence mOriginalText;
    private boolean mSettingEllipsized;

    public EllipsizeTextView(Context context) {
        super(context);
    }

    public EllipsizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param ellipsizeIndex how many characters of the text's end stay after the ellipsis text; 0
     *                       puts it at the very end.
     */
    public void setEllipsizeText(CharSequence ellipsizeText, int ellipsizeIndex) {
        mEllipsizeText = ellipsizeText;
        mEllipsizeIndex = ellipsizeIndex;
        requestLayout();
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (!mSettingEllipsized) {
            mOriginalText = text;
        }
        super.setText(text, type);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int maxLines = getMaxLines();
        int width = getMeasuredWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        if (mOriginalText == null || maxLines <= 0 || maxLines == Integer.MAX_VALUE || width <= 0) {
            return;
        }
        CharSequence shown = ellipsize(mOriginalText, width, maxLines);
        if (!TextUtils.equals(shown, getText())) {
            mSettingEllipsized = true;
            setText(shown);
            mSettingEllipsized = false;
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * Starts from the end of the last allowed line and drops characters until the kept text, the
     * ellipsis text and the kept end fit in maxLines.
     */
    private CharSequence ellipsize(CharSequence text, int width, int maxLines) {
        Layout layout = createLayout(text, width);
        if (layout.getLineCount() <= maxLines) {
            return text;
        }
        int tailStart = Math.max(0, text.length() - mEllipsizeIndex);
        CharSequence tail = text.subSequence(tailStart, text.length());
        int end = Math.min(layout.getLineEnd(maxLines - 1), tailStart);
        SpannableStringBuilder builder;
        do {
            builder = new SpannableStringBuilder(text.subSequence(0, end)).append(mEllipsizeText).append(tail);
            end--;
        } while (end >= 0 && createLayout(builder, width).getLineCount() > maxLines);
        return builder;
    }

    private Layout createLayout(CharSequence text, int width) {
        return new StaticLayout(text, getPaint(), width, Layout.Alignment.ALIGN_NORMAL,
                getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
    }
}
