/*
 * Shows one image of a post, sized by PostImageDisplayStrategy from the number of images in the
 * post. It marks long images with a type label and opens the scaled image preview on tap.
 */
package com.garbevia.client.view.viewholder;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.view.ViewGroup;

import com.garbevia.client.business.bean.ImageBean;
import com.garbevia.client.databinding.LayoutExpressionShowBinding;
import com.garbevia.client.strategy.image.ImageStrategyDelegate;
import com.garbevia.client.strategy.image.PostImageDisplayStrategy;
import com.garbevia.client.view.fragment.FragmentFactory;
import com.garbevia.client.view.fragment.transaction.ScaleTransaction;

import java.util.List;

public class ExpressionShowViewHolder extends BaseViewHolder {
    private LayoutExpressionShowBinding layoutExpressionShowBinding;
    public ExpressionShowViewHolder(ViewDataBinding dataBinding) {
        super(dataBinding);
        layoutExpressionShowBinding= getDataBinding();
    }

    public void bind(List<ImageBean> displayImages,ImageBean curImageBean) {
        // The label is shown only for long images and hidden otherwise, so a recycled row never
        // keeps a stale label.
        layoutExpressionShowBinding.tvType.setVisibility(curImageBean.isLongImg() ? View.VISIBLE : View.GONE);
        // The size depends on how many images the post has as well as on the image itself; the
        // same size is used both for decoding and for the view.
        PostImageDisplayStrategy.Size size=PostImageDisplayStrategy.getDisplaySize(itemView.getContext(),displayImages.size(),curImageBean);
        loadImageThumb(layoutExpressionShowBinding.sdExpressionBundle, ImageStrategyDelegate.get().getDisplayUrl(curImageBean), size.width, size.height);

        // Resizes the item view on every bind because sizes differ between posts; this needs
        // layout params to already exist on the view.
        measureView(itemView,size.width, size.height);

        itemView.setOnClickListener(v -> goTo(FragmentFactory.newImagePreviewFragment(displayImages,curImageBean,1),new ScaleTransaction()));
    }

    private void measureView(View child, int width, int height) {
        ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
        layoutParams.width=width;
        layoutParams.height=height;
        child.setLayoutParams(layoutParams);
    }
}
