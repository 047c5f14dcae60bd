// Stand-in for IndicatorSeekBar (not served by any registry): the bubble shown above the thumb
// while the user drags, holding either a progress text or the app's own view.
package com.warkiz.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

public class Indicator {
    private final PopupWindow popupWindow;
    private final TextView progressText;

    Indicator(Context context) {
        progressText = new TextView(context);
        progressText.setTextColor(Color.WHITE);
        progressText.setBackgroundColor(0xFF333333);
        progressText.setGravity(Gravity.CENTER);
        popupWindow = new PopupWindow(progressText, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setTouchable(false);
    }

    /**
     * Null puts the built-in progress text back.
     */
    void setContentView(View view) {
        View content = view != null ? view : progressText;
        if (content != popupWindow.getContentView()) {
            popupWindow.setContentView(content);
        }
    }

    void setProgressText(String text) {
        progressText.setText(text);
    }

    /**
     * Shows or moves the bubble so that it is centred above thumbX (in the anchor's coordinates).
     */
    void show(View anchor, int thumbX) {
        View content = popupWindow.getContentView();
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int x = thumbX - content.getMeasuredWidth() / 2;
        int y = -anchor.getHeight() - content.getMeasuredHeight();
        if (popupWindow.isShowing()) {
            popupWindow.update(anchor, x, y, -1, -1);
        } else if (anchor.getWindowToken() != null) {
            popupWindow.showAsDropDown(anchor, x, y);
        }
    }

    void hide() {
        popupWindow.dismiss();
    }
}
