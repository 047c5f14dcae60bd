/*
 * Hands out placeholder drawables in rotation: each getPlaceholder call returns the next of six
 * colour drawables, so successive images get different placeholders.
 */
package com.garbevia.client.framework.image;

import com.garbevia.client.R;

/**
 * 占位图工具
 **/
public final class SoQuPlaceholderHelper {

    private int[] placeholders;
    private int index;

    public SoQuPlaceholderHelper() {
        init();
    }

    private void init() {
        placeholders = new int[]{R.drawable.soqu_placeholder_color1, R.drawable.soqu_placeholder_color2, R.drawable.soqu_placeholder_color3, R.drawable.soqu_placeholder_color4,
                R.drawable.soqu_placeholder_color5, R.drawable.soqu_placeholder_color6};
    }

    /**
     * 获取占位图
     */
    public int getPlaceholder() {
        // The counter is per instance and index % 6 cycles through 0 to 5, so the seventh call
        // (index 6) returns the first drawable again.
        int position = index % 6;
        index++;
        return placeholders[position];
    }
}
