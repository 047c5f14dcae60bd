/*
 * Shows one square thumbnail cell for an image queued to publish. Tapping it opens a preview
 * fragment preloaded with the whole queue for the given type and focused on this image. The
 * selection icon hands the image to a removal listener. The thumbnail is loaded from a local file
 * path when one exists, otherwise from the image URL.
 */
package com.garbevia.client.view.viewholder;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.garbevia.client.business.bean.ImageBean;
import com.garbevia.client.business.bean.ImagePreviewBean;
import com.garbevia.client.business.viewmodel.ImagePublishViewModel;
import com.garbevia.client.databinding.LayoutPublishImageItemBinding;
import com.garbevia.client.framework.router.FragmentMessage;
import com.garbevia.client.view.fragment.FragmentFactory;
import com.garbevia.client.view.fragment.ImagePickerPreviewFragment;

public class PublishImageGridItemViewHolder extends BaseViewHolder {

    private LayoutPublishImageItemBinding layoutPublishImageBinding;

    private int width;
    private int height;

    /**
     * Forces the cell square by setting both layout dimensions to width pixels. itemView must
     * already carry layout params. The size is stored for thumbnail decoding.
     */
    public PublishImageGridItemViewHolder(LayoutPublishImageItemBinding viewDataBinding, int width) {
        super(viewDataBinding);
        layoutPublishImageBinding = viewDataBinding;
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = width;
        itemView.setLayoutParams(layoutParams);
        height = width;
        this.width = width;
    }

    public void bind(ImageBean imageBean, ImagePublishViewModel viewModel, OnRemoveListener onRemoveListener, int type) {
        itemView.setOnClickListener(v -> {
            ImagePickerPreviewFragment imagePickerPreviewFragment = FragmentFactory.newImagePickerPreviewFragment();
            ImagePreviewBean imagePickerPreviewBean = new ImagePreviewBean();
            // The same queue list is passed as both the selected and the full image set; display
            // picks the image shown first.
            imagePickerPreviewBean.selectedImageBeans = viewModel.getPublishingQueue(type);
            imagePickerPreviewBean.imageBeans = viewModel.getPublishingQueue(type);
            imagePickerPreviewBean.display = imageBean;

            FragmentMessage fragmentMessage = new FragmentMessage();
            fragmentMessage.messageId = 1;
            fragmentMessage.messageContent = imagePickerPreviewBean;
            // The message is delivered before navigation, so the fragment already holds its data
            // when it is shown.
            imagePickerPreviewFragment.receiveMessage(fragmentMessage);

            goTo(imagePickerPreviewFragment);
        });

        layoutPublishImageBinding.ivSelected.setOnClickListener(v -> {
            // Without a listener a tap on the icon does nothing.
            if (onRemoveListener != null) {
                onRemoveListener.remove(imageBean);
            }
        });

        // A local file path takes priority over the remote URL.
        if (!TextUtils.isEmpty(imageBean.absolutelyPath)) {
            loadImageThumbFromFile(layoutPublishImageBinding.sdImg, imageBean.absolutelyPath, width, height);
        } else {
            loadImageThumb(layoutPublishImageBinding.sdImg, imageBean.getUrl(), width, height);
        }
    }

    public interface OnRemoveListener {
        void remove(ImageBean imageBean);
    }
}
