/*
 * Shows one selectable image in a photo picker and hands the choice back to the previous screen.
 * The thumbnail loads from the local file path when the bean has one, otherwise from its URL. A
 * tap sends that same path or URL back in a message with id 6.
 */
package com.garbevia.client.view.viewholder;

import android.text.TextUtils;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garbevia.client.business.bean.ImageBean;
import com.garbevia.client.framework.image.fresco.FrescoImageDelegate;
import com.garbevia.client.framework.router.FragmentMessage;

public class PhotoPickerViewHolder extends BaseViewHolder {

    /**
     * Target thumbnail size in pixels, kept for every bind after also going to the base
     * constructor.
     */
    private int width;
    private int height;

    public PhotoPickerViewHolder(View itemView, int width, int height) {
        super(itemView, width, height);
        this.width = width;
        this.height = height;
    }

    public void bind(ImageBean imageBean) {
        // The item view itself must be a SimpleDraweeView; any other view type fails this cast.
        SimpleDraweeView simpleDraweeView = (SimpleDraweeView) itemView;
        FrescoImageDelegate.get().setPlaceholder(simpleDraweeView, imageBean.placeHolder);
        if (!TextUtils.isEmpty(imageBean.absolutelyPath)) {
            loadImageThumbFromFile(simpleDraweeView, imageBean.absolutelyPath, width, height);
        } else {
            loadImageThumb(simpleDraweeView, imageBean.getUrl(), width, height);
        }
        itemView.setOnClickListener(v -> {
            FragmentMessage message = new FragmentMessage();
            message.messageId = 6;
            // The same non-empty test as above decides what is returned, so the result always
            // matches the source the thumbnail came from.
            if (!TextUtils.isEmpty(imageBean.absolutelyPath)) {
                message.messageContent = imageBean.absolutelyPath;
            } else {
                message.messageContent = imageBean.getUrl();
            }
            goBack(message);
        });
    }
}
