package com.garbevia.client.view.widget.tablayout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The design TabLayout under the app's own name, as the word-style page's layout names it.
 */
public class TabLayout extends android.support.design.widget.TabLayout {

    public TabLayout(Context context) {
        super(context);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
