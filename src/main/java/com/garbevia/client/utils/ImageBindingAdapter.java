package com.garbevia.client.utils;

import android.databinding.BindingAdapter;
import android.databinding.BindingConversion;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garbevia.client.framework.image.fresco.FrescoImageDelegate;

import java.io.File;

/**
 * Data-binding adapters called by the generated binding classes. Each image adapter takes either
 * a network URL or the path of a local file, and leaves the view as it is when given nothing.
 */
public final class ImageBindingAdapter {

    @BindingConversion
    public static Drawable convertColorToDrawable(int color) {
        return new ColorDrawable(color);
    }

    @BindingAdapter("headerImage")
    public static void loadHeaderImage(SimpleDraweeView view, String url) {
        load(view, url);
    }

    @BindingAdapter("commentHeaderImage")
    public static void loadCommentHeaderImage(SimpleDraweeView view, String url) {
        load(view, url);
    }

    @BindingAdapter("commentImage")
    public static void loadCommentImage(SimpleDraweeView view, String url) {
        load(view, url);
    }

    @BindingAdapter("photoTemplateMakerImage")
    public static void loadPhotoTemplateMakerImage(SimpleDraweeView view, String url) {
        load(view, url);
    }

    private static void load(SimpleDraweeView view, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (new File(url).exists()) {
            FrescoImageDelegate.get().loadImageFromFile(view, url);
        } else {
            FrescoImageDelegate.get().loadImage(view, url);
        }
    }
}
