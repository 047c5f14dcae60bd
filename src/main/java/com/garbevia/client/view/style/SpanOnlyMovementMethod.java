package com.garbevia.client.view.style;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * LinkMovementMethod that takes only the touches on a ClickableSpan. Any other touch is left to
 * the views behind the text, so a row's own click still works on its text. apply also keeps the
 * text view itself from taking clicks.
 */
public class SpanOnlyMovementMethod extends LinkMovementMethod {

    private static final SpanOnlyMovementMethod INSTANCE = new SpanOnlyMovementMethod();

    public static void apply(TextView textView) {
        textView.setMovementMethod(INSTANCE);
        textView.setClickable(false);
        textView.setLongClickable(false);
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        Layout layout = widget.getLayout();
        int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
        int offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
        return buffer.getSpans(offset, offset, ClickableSpan.class).length > 0
                && super.onTouchEvent(widget, buffer, event);
    }
}
