/*
 * Binds one cell of the image picker grid. It first matches the image by id against the view
 * model's selected list and copies over any saved order number and checked state. It then binds
 * the bean and loads a square thumbnail from a local file or a URL. The selector toggles selection
 * through the view model. The cell opens a preview seeded with the full list, the tapped image and
 * the current selection.
 */
package com.garbevia.client.view.viewholder;

import android.text.TextUtils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garbevia.client.R;
import com.garbevia.client.business.bean.ImageBean;
import com.garbevia.client.business.bean.ImagePreviewBean;
import com.garbevia.client.business.viewmodel.ImageViewModel;
import com.garbevia.client.databinding.LayoutImagePickerItemBinding;
import com.garbevia.client.framework.image.fresco.FrescoImageDelegate;
import com.garbevia.client.framework.router.FragmentMessage;
import com.garbevia.client.view.fragment.ImagePickerPreviewFragment;

import java.util.List;

public class ImagePickerViewHolder extends BaseViewHolder {

    private LayoutImagePickerItemBinding layoutImagePickerItemBinding;
    /**
     * Both fields hold the width passed to the constructor, so every cell and thumbnail is square.
     */
    private int height, width;

    public ImagePickerViewHolder(LayoutImagePickerItemBinding layoutImageBinding, int width) {
        super(layoutImageBinding.getRoot(), width, width);
        this.layoutImagePickerItemBinding = layoutImageBinding;
        this.height = width;
        this.width = width;
    }

    public void bind(ImageBean imageBean, List<ImageBean> imageBeans, ImageViewModel imageViewModel) {
        // The preview fragment gets its data as message id 1 through receiveMessage before goTo is
        // called. The selected list is read at tap time, so it reflects selections made after
        // binding.
        itemView.setOnClickListener(v -> {
            ImagePreviewBean imagePreviewBean = new ImagePreviewBean();
            imagePreviewBean.display = imageBean;
            imagePreviewBean.imageBeans = imageBeans;
            imagePreviewBean.selectedImageBeans = imageViewModel.getSelectedImageBeanList();
            FragmentMessage fragmentMessage = new FragmentMessage();
            fragmentMessage.messageId = 1;
            fragmentMessage.messageContent = imagePreviewBean;
            ImagePickerPreviewFragment imagePickerPreviewFragment = new ImagePickerPreviewFragment();
            imagePickerPreviewFragment.receiveMessage(fragmentMessage);
            goTo(imagePickerPreviewFragment);
        });
        List<ImageBean> selectedImageBeans = imageViewModel.getSelectedImageBeanList();
        if (selectedImageBeans != null) {
            for (int i = 0; i < selectedImageBeans.size(); i++) {
                ImageBean ib = selectedImageBeans.get(i);
                if (ib.id == imageBean.id) {
                    imageBean.setNumber(ib.getNumber());
                    imageBean.setSelectedNum(ib.getSelectedNum());
                    imageBean.setSelected(true);
                    // The bound bean replaces the matching entry, so the selected list and the
                    // cell share one object and a later change to either shows in both. Every
                    // entry with an equal id is replaced.
                    selectedImageBeans.set(i, imageBean);
                }
            }
        }
        layoutImagePickerItemBinding.setBean(imageBean);
        SimpleDraweeView sdImg = itemView.findViewById(R.id.sd_img);
        layoutImagePickerItemBinding.flSelector.setOnClickListener(v -> imageViewModel.selectImage(imageBean));
        FrescoImageDelegate.get().setPlaceholder(sdImg, imageBean.placeHolder);
        // A non-empty absolute path means the thumbnail is decoded from that file; otherwise the
        // bean's URL is loaded.
        if (!TextUtils.isEmpty(imageBean.absolutelyPath)) {
            FrescoImageDelegate.get().loadThumbFromFile(sdImg, imageBean.absolutelyPath, width, height);
        } else {
            FrescoImageDelegate.get().loadThumb(sdImg, imageBean.getUrl(), width, height);
        }
    }
}
