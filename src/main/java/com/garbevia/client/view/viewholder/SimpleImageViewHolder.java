/*
 * Shows one image thumbnail at a fixed size, with a plain color placeholder, and opens the image
 * preview when tapped.
 */
package com.garbevia.client.view.viewholder;

import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garbevia.client.R;
import com.garbevia.client.business.bean.ImageBean;
import com.garbevia.client.view.fragment.FragmentFactory;
import com.garbevia.client.view.fragment.transaction.ScaleTransaction;

import java.util.List;

public class SimpleImageViewHolder extends BaseViewHolder {

	private int width;
	private int height;

	/**
	 * The size also goes to the base constructor; the copy kept here is reused for every thumbnail
	 * request.
	 */
	public SimpleImageViewHolder(View itemView, int width, int height) {
		super(itemView, width, height);
		this.width = width;
		this.height = height;
	}

	public void bind(List<ImageBean> imageBeans, ImageBean imageBean) {
		SimpleDraweeView simpleDraweeView = (SimpleDraweeView) itemView.findViewById(R.id.sd_expression_bundle);
		setPlaceholder(simpleDraweeView, R.color.c_f4);
		// The preview gets the full list plus the tapped bean so it can start at that image.
		itemView.setOnClickListener(v -> goTo(FragmentFactory.newImagePreviewFragment(imageBeans, imageBean, 1), new ScaleTransaction()));
		loadImageThumb(simpleDraweeView, imageBean.getUrl(), width, height);
	}
}
