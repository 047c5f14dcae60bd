/*
 * Builds one zoomable image page per ImageBean for a pager, loading each image from its local file
 * when it has one and from its preview URL otherwise. A tap on any page leaves the preview.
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

public class ImagePreviewPagerAdapter extends NormalPageAdapter<ImageBean> {


    public ImagePreviewPagerAdapter(LayoutInflater inflater, List<ImageBean> dataSource) {
        super(inflater, dataSource);
    }

    @Override
    protected View inflate(LayoutInflater layoutInflater, final ImageBean imageBean) {
        PhotoDraweeView child = (PhotoDraweeView) layoutInflater.inflate(R.layout.layout_image_viewer, null);
        // Tapping anywhere on the image calls the inherited goBack with the page's own context,
        // because this class holds no context of its own.
        child.setOnViewTapListener((view, x, y) -> goBack(child.getContext()));
        // A null or empty absolutelyPath counts as no local file, so the image is loaded from
        // getPreviewUrl instead.
        if (!TextUtils.isEmpty(imageBean.absolutelyPath)) {
            FrescoImageDelegate.get().loadPhotoViewFromFile(child, imageBean.absolutelyPath);
        } else {
            FrescoImageDelegate.get().loadPhotoView(child, imageBean.getPreviewUrl());
        }
        return child;
    }
}
