/*
 * Turns a TextView into a button: centred text over a GradientDrawable with rounded corners, whose
 * fill colour setFb_defaultColor replaces. Both constructors run init, so the drawable exists
 * before any setter is called.
 */
package com.garbevia.client.view.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.garbevia.client.R;

/**
 * Centred text on a rounded background filled with fb_defaultColor, which starts as the app's
 * accent colour.
 */
public class FancyButton extends TextView {

    /**
     * In dp; init converts it to px with the display density, for example 8px at density 2.
     */
    private static final int RADIUS = 4;

    private GradientDrawable mBackground;

    public FancyButton(Context context) {
        super(context);
        init();
    }

    public FancyButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void setFb_defaultColor(int color) {
        mBackground.setColor(color);
    }

    private void init() {
        setGravity(Gravity.CENTER);
        mBackground = new GradientDrawable();
        mBackground.setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, RADIUS, getResources().getDisplayMetrics()));
        mBackground.setColor(ContextCompat.getColor(getContext(), R.color.c_02e3d6));
        // This replaces any background set in XML, because init runs after the super constructor
        // has applied the attributes.
        setBackground(mBackground);
    }
}
