/*
 * Binds one image choice in a picker and sends the choice back to the previous screen when tapped.
 * A local file path takes precedence over the remote display URL, both for the thumbnail and for
 * the value returned.
 */
package com.garbevia.client.view.viewholder;

import android.text.TextUtils;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garbevia.client.business.bean.ImageBean;
import com.garbevia.client.framework.image.fresco.FrescoImageDelegate;
import com.garbevia.client.framework.router.FragmentMessage;
import com.garbevia.client.strategy.image.ImageStrategyDelegate;

public class SingleImagePickerViewHolder extends BaseViewHolder {

	private int width;
	private int height;

	public SingleImagePickerViewHolder(View itemView, int width, int height) {
		super(itemView, width, height);
		this.width = width;
		this.height = height;
	}

	public void bind(ImageBean imageBean) {
		// The item view itself is the image view, so the layout for this holder is a single drawee
		// with no wrapper.
		SimpleDraweeView simpleDraweeView = (SimpleDraweeView) itemView;
		FrescoImageDelegate.get().setPlaceholder(simpleDraweeView, imageBean.placeHolder);
		// An empty or null absolutelyPath means the image is remote, so the thumbnail comes from
		// the display URL at the holder's fixed size.
		if (!TextUtils.isEmpty(imageBean.absolutelyPath)) {
			FrescoImageDelegate.get().loadThumbFromFile(simpleDraweeView, imageBean.absolutelyPath, width, height);
		} else {
			FrescoImageDelegate.get().loadThumb(simpleDraweeView, ImageStrategyDelegate.get().getDisplayUrl(imageBean), width, height);
		}

		// The returned value follows the same rule as the thumbnail: file path if present,
		// otherwise display URL, carried in the message content.
		itemView.setOnClickListener(v -> {
			FragmentMessage fragmentMessage = new FragmentMessage();
			if (TextUtils.isEmpty(imageBean.absolutelyPath)) {
				fragmentMessage.messageContent = ImageStrategyDelegate.get().getDisplayUrl(imageBean);
			} else {
				fragmentMessage.messageContent = imageBean.absolutelyPath;
			}
			goBack(fragmentMessage);
		});
	}
}
