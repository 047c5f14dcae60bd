/*
 * Sizes post images for the home feed from screen width and image count. It gives a full-width
 * preview that keeps the original aspect ratio, and per-image sizes for a single image or for
 * grids of two or three columns; getColumnCount returns the matching column count.
 */
package com.garbevia.client.strategy.image;

import android.content.Context;

import com.garbevia.client.business.bean.ImageBean;
import com.garbevia.client.business.bean.ImageOptionsBean;
import com.garbevia.client.utils.DisplayUtils;

/**
 * 描述：首页帖子图片显示策略
 */

public class PostImageDisplayStrategy {


    public static Size getPreviewDisplaySize(Context context, ImageBean imageBean) {
        int screenWidth = DisplayUtils.getDisplayWidth(context);
        Size size = new Size();
        size.width = screenWidth;
        // Height follows the original aspect ratio; for a 1080 px screen and a 1000x500 image, the
        // ratio is 2 and the height is 540.
        size.height = (int) (screenWidth / ((float) imageBean.original.width / imageBean.original.height));
        return size;
    }

    public static Size getDisplaySize(Context context, int imageCount, ImageBean item) {
        int screenWidth = DisplayUtils.getDisplayWidth(context);
        // The layout width is the screen width less 30dp of margins.
        screenWidth -= DisplayUtils.dip2px(context, 30);
        Size size = new Size();
        if (imageCount == 1) {
            if (item.isLongImg()) {
                // Long images get a fixed 4:3 box at full layout width, with the height being the
                // width divided by 4/3 and truncated, about three quarters of it.
                float scale = 4.0f / 3.0f;
                int height = (int) (screenWidth / scale);
                int width = screenWidth;
                if (height >= screenWidth) {
                    height = screenWidth;
                    width = (int) (height * scale);
                }
                size.width = width;
                size.height = height;
            } else if (item.isGif()) {
                ImageOptionsBean original = item.original;
                float aspectRatio = (float) original.width / original.height;
                int width = screenWidth;
                int height = (int) (width / aspectRatio);
                size.width = width;
                size.height = height;
            } else {
                ImageOptionsBean original = item.original;
                float aspectRatio = (float) original.width / original.height;
                // Landscape images are capped at the layout width and all others at a height equal
                // to it; a 600x1200 image in a 1000 px layout becomes 500x1000, while smaller
                // images keep their pixel size.
                if (original.width > original.height) {
                    if (original.width > screenWidth) {
                        size.width = screenWidth;
                        size.height = (int) (size.width / aspectRatio);
                    } else {
                        size.width = original.width;
                        size.height = original.height;
                    }
                } else {
                    if (original.height > screenWidth) {
                        size.height = screenWidth;
                        size.width = (int) (size.height * aspectRatio);
                    } else {
                        size.width = original.width;
                        size.height = original.height;
                    }
                }
            }
        } else if (imageCount == 2 || imageCount == 4) {
            // Two or four images form 2-column squares after one 3dp gap; any other count,
            // including 0, 3 and 5 or more, gets 3 columns with two gaps.
            screenWidth -= DisplayUtils.dip2px(context, 3.0f);
            size.width = screenWidth / 2;
            size.height = screenWidth / 2;
        } else {
            screenWidth -= 2 * DisplayUtils.dip2px(context, 3.0f);
            size.width = screenWidth / 3;
            size.height = screenWidth / 3;
        }
        return size;
    }

    public static int getColumnCount(int imageSize) {
        int columnCount;
        // Groups counts the same way as getDisplaySize so that grid columns and cell sizes agree.
        if (imageSize == 1) {
            columnCount = 1;
        } else if (imageSize == 2 || imageSize == 4) {
            columnCount = 2;
        } else {
            columnCount = 3;
        }
        return columnCount;
    }


    public static final class Size {
        public int width;
        public int height;
    }
}
