/*
 * Renders the square "add more" tile of the publish grid. Tapping it records the queue type on the
 * shared view model, then opens the image picker in publish mode with the current image list
 * delivered as message id 2 before navigating.
 */
package com.garbevia.client.view.viewholder;

import android.view.View;

import com.garbevia.client.business.bean.ImageBean;
import com.garbevia.client.business.viewmodel.ImagePickerViewModel;
import com.garbevia.client.business.viewmodel.ImagePublishViewModel;
import com.garbevia.client.framework.router.FragmentMessage;
import com.garbevia.client.view.fragment.FragmentFactory;
import com.garbevia.client.view.fragment.ImageFragment;

import java.util.List;

public class PublishImageMoreViewHolder extends BaseViewHolder {

    public PublishImageMoreViewHolder(View itemView, int width) {
        // The base constructor gets width for both dimensions, making the tile square.
        super(itemView, width, width);
    }

    public void bind(List<ImageBean> imageBeans, ImagePublishViewModel imagePublishViewModel, int type) {
        itemView.setOnClickListener(v -> {
            // Set before the picker opens, so the type is in place on the shared view model when
            // the picker runs.
            imagePublishViewModel.setType(type);
            ImageFragment imagePickerFragment = FragmentFactory.newImagePickerFragment(ImagePickerViewModel.PUBLISH_IMAGE);
            FragmentMessage fragmentMessage = new FragmentMessage();
            fragmentMessage.messageId = 2;
            fragmentMessage.messageContent = imageBeans;
            imagePickerFragment.receiveMessage(fragmentMessage);
            goTo(imagePickerFragment);
        });
    }


}
