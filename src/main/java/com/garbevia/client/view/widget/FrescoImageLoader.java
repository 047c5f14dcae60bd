package com.garbevia.client.view.widget;

import android.content.Context;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garbevia.client.framework.image.fresco.FrescoImageDelegate;
import com.youth.banner.loader.ImageLoader;

/**
 * Banner image loader: each page is a SimpleDraweeView and its url is loaded as a thumbnail of the
 * given size.
 */
public class FrescoImageLoader extends ImageLoader {

    private int width;
    private int height;

    public FrescoImageLoader(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        FrescoImageDelegate.get().loadThumb((SimpleDraweeView) imageView, (String) path, width, height);
    }

    @Override
    public ImageView createImageView(Context context) {
        return new SimpleDraweeView(context);
    }
}
