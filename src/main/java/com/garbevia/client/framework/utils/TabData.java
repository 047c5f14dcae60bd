/*
 * Plain holder for one tab: an icon, a highlighted icon and a title, all public and null until
 * set.
 */
package com.garbevia.client.framework.utils;

import android.graphics.drawable.Drawable;

/**
 * tab数据条目
 */
public class TabData {
    /**
     * 图片资源
     */
    public Drawable drawable;
    /**
     * 高亮图片
     */
    public Drawable hlDrawable;
    /**
     * 标题
     */
    public String title;

    public TabData() {
    }

    public TabData(String title) {
        this.title = title;
    }
}
