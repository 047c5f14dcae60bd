/*
 * Binds one square cell of the user's own image list. Tapping the cover overlay flips the image's
 * selected flag and calls addDeletedImage when it is now selected or deleteImage when it is now
 * cleared. Tapping the cell opens a scaled preview of the whole list at this image. The share
 * source handed to the preview depends on the view model's display type and the image kind.
 */
package com.garbevia.client.view.viewholder;

import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garbevia.client.R;
import com.garbevia.client.business.bean.ImageBean;
import com.garbevia.client.business.viewmodel.MineImageViewModel;
import com.garbevia.client.databinding.LayoutMineImageBinding;
import com.garbevia.client.strategy.image.ImageStrategyDelegate;
import com.garbevia.client.view.fragment.FragmentFactory;
import com.garbevia.client.view.fragment.transaction.ScaleTransaction;

import java.util.List;

public class MineImageViewHolder extends BaseViewHolder {

    private LayoutMineImageBinding layoutImageBinding;
    private int height, width;
    /**
     * Share source passed to the preview: 4 for the 'my_collection' display type; otherwise 2 for
     * a template image or 5 for a gallery image.
     */
    int shareSource = 2;

    public MineImageViewHolder(LayoutMineImageBinding layoutImageBinding, int width) {
        super(layoutImageBinding.getRoot(), width, width);
        this.layoutImageBinding = layoutImageBinding;
        this.height = width;
        this.width = width;
    }

    public void bind(List<ImageBean> imageBeans, ImageBean imageBean, MineImageViewModel imagesViewModel) {
        layoutImageBinding.setBean(imageBean);
        layoutImageBinding.setViewModel(imagesViewModel);
        layoutImageBinding.executePendingBindings();
        SimpleDraweeView simpleDraweeView = itemView.findViewById(R.id.sd_img);
        View coverView = itemView.findViewById(R.id.tv_cover);
        coverView.setOnClickListener(v -> {
            imageBean.setSelected(!imageBean.isSelected());
            if (imageBean.isSelected()) {
                imagesViewModel.addDeletedImage(imageBean);
            } else {
                imagesViewModel.deleteImage(imageBean);
            }
        });
        setPlaceholder(simpleDraweeView, imageBean.placeHolder);
        loadImageThumb(simpleDraweeView, ImageStrategyDelegate.get().getDisplayUrl(imageBean), width, height);
        // The display-type check comes first, so a template or gallery image shown in the
        // collection still gets 4.
        if ("my_collection".equals(imagesViewModel.getDisplayType())) {
            shareSource = 4;
        } else if (imageBean.isTemplateImage()) {
            shareSource = 2;
        } else if (imageBean.isGalleryImage()) {
            shareSource = 5;
        }
        // The listener reads shareSource from the field when tapped, so it uses the value set by
        // this holder's latest bind.
        itemView.setOnClickListener(v -> goTo(FragmentFactory.newImagePreviewFragment(imageBeans, imageBean, shareSource), new ScaleTransaction()));
    }
}
