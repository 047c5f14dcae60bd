package com.garbevia.client.utils;

import android.content.Context;
import android.widget.TextView;

/**
 * 屏幕尺寸与单位换算
 */
public final class DisplayUtils {

    /**
     * dp to px, rounded to the nearest pixel: 10dp at density 3 gives 30.
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int getDisplayWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Width the view needs for its current text in its own paint, left and right padding included.
     */
    public static float getTextWidth(TextView textView) {
        return textView.getPaint().measureText(textView.getText().toString())
                + textView.getPaddingLeft() + textView.getPaddingRight();
    }
}
