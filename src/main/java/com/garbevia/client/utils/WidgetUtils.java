package com.garbevia.client.utils;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * 控件调整
 */
public final class WidgetUtils {

    /**
     * Narrows each tab's selection line by giving its tab view left and right margins in px. The
     * tabs share the strip width equally, and the line spans the tab view.
     */
    public static void setIndicator(TabLayout tabLayout, int leftMargin, int rightMargin) {
        // The tab strip is the tab layout's only child.
        ViewGroup tabStrip = (ViewGroup) tabLayout.getChildAt(0);
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            View tabView = tabStrip.getChildAt(i);
            tabView.setPadding(0, 0, 0, 0);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = leftMargin;
            params.rightMargin = rightMargin;
            tabView.setLayoutParams(params);
            tabView.invalidate();
        }
    }
}
