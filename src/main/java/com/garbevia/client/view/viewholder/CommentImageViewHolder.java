/*
 * Shows a fixed-size thumbnail for one image in a comment. Tapping it opens the image preview with
 * a scale transition, given both the whole image list and the tapped image.
 */
package com.garbevia.client.view.viewholder;

import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garbevia.client.R;
import com.garbevia.client.business.bean.ImageBean;
import com.garbevia.client.strategy.image.ImageStrategyDelegate;
import com.garbevia.client.view.fragment.FragmentFactory;
import com.garbevia.client.view.fragment.transaction.ScaleTransaction;

import java.util.List;

public class CommentImageViewHolder extends BaseViewHolder {
    private SimpleDraweeView simpleDraweeView;
    /**
     * Saved so that the thumbnail is decoded at the same size that the constructor gave the item
     * view.
     */
    private int itemWidth, itemHeight;

    public CommentImageViewHolder(View itemView, int itemWidth, int itemHeight) {
        super(itemView, itemWidth, itemHeight);
        simpleDraweeView = (SimpleDraweeView) itemView.findViewById(R.id.sd_img);
        this.itemHeight = itemHeight;
        this.itemWidth = itemWidth;
    }

    public void bind(List<ImageBean> displayImages,ImageBean curImageBean) {
        loadImageThumb(simpleDraweeView, ImageStrategyDelegate.get().getDisplayUrl(curImageBean), itemWidth, itemHeight);
        // The full list is passed along with the tapped bean, so the preview receives every image
        // in the comment and not only this one.
        itemView.setOnClickListener(v -> goTo(FragmentFactory.newImagePreviewFragment(displayImages,curImageBean,1),new ScaleTransaction()));
    }
}
