/*
 * Builds one zoomable image page per ImageBean for a pager. The NormalPageAdapter base supplies
 * the list and the inflater, and inflate decides where each page's picture is loaded from.
 */
package com.garbevia.client.view.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.garbevia.client.R;
import com.garbevia.client.business.bean.ImageBean;
import com.garbevia.client.framework.image.fresco.FrescoImageDelegate;
import com.garbevia.client.framework.image.photoview.PhotoDraweeView;
import com.garbevia.client.framework.middleware.NormalPageAdapter;

import java.util.List;

public class ImagePickerPreviewPagerAdapter extends NormalPageAdapter<ImageBean> {


    public ImagePickerPreviewPagerAdapter(LayoutInflater inflater, List<ImageBean> dataSource) {
        super(inflater, dataSource);
    }

    @Override
    protected View inflate(LayoutInflater inflater, ImageBean imageBean) {
        // The layout is inflated with no parent, and its root must be a PhotoDraweeView or this
        // cast throws ClassCastException.
        PhotoDraweeView photoDraweeView = (PhotoDraweeView) inflater.inflate(R.layout.layout_image_viewer, null);
        // TextUtils.isEmpty is true for both null and an empty path, so only a bean with a real
        // local path loads from file; every other bean falls back to its preview URL.
        if (!TextUtils.isEmpty(imageBean.absolutelyPath)) {
            FrescoImageDelegate.get().loadPhotoViewFromFile(photoDraweeView,imageBean.absolutelyPath);
        } else {
            FrescoImageDelegate.get().loadPhotoView(photoDraweeView,imageBean.getPreviewUrl());
        }
        return photoDraweeView;
    }
}
