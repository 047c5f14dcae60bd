/*
 * Binds one share-target entry (label and icon above it). A tap starts the share through
 * ThirdPartManager and then records a trace whose kind depends on what is being shared.
 */
package com.garbevia.client.view.viewholder;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.garbevia.client.R;
import com.garbevia.client.framework.GlobalContext;
import com.garbevia.client.thirdpart.OnShareListener;
import com.garbevia.client.thirdpart.ShareData;
import com.garbevia.client.thirdpart.SharePlatform;
import com.garbevia.client.thirdpart.ThirdPartManager;
import com.garbevia.client.thirdpart.trace.InternalTraceHelper;

public class SharePlatformViewHolder extends BaseViewHolder {

	/**
	 * Passed to ThirdPartManager on every tap, so the share's result goes back to whoever built
	 * the holder.
	 */
	public OnShareListener onShareListener;

	public SharePlatformViewHolder(View itemView, OnShareListener onShareListener) {
		super(itemView);
		this.onShareListener = onShareListener;
	}

	public void bind(SharePlatform sharePlatform) {
		TextView textView = (TextView) itemView.findViewById(R.id.tv_platform);
		textView.setText(sharePlatform.getPlatform());
		Drawable drawable = ContextCompat.getDrawable(itemView.getContext(), sharePlatform.getRes());
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		textView.setCompoundDrawables(null, drawable, null, null);
		itemView.setOnClickListener(v -> {
			// The share is started before tracing, and the trace runs right after the call
			// returns, whether or not the share itself succeeds.
			ThirdPartManager.get().share(GlobalContext.get().getActivity(), sharePlatform, onShareListener);
			ShareData shareData = sharePlatform.getShareData();
			// Web shares are traced as a post or a topic share, and a web share from neither
			// source records nothing. Any other share is traced as a picture with its media and
			// source.
			if (shareData.isShareWeb()) {
				if (shareData.isShareSourcePost()){
					InternalTraceHelper.traceSharePost(sharePlatform.getShare_media());
				}else if (shareData.isShareSourceTopic()){
					InternalTraceHelper.traceTopicShared(shareData.getTopicName());
				}
			} else {
				InternalTraceHelper.traceSharePic(sharePlatform.getShare_media(),shareData.getShareSource());
			}
		});
	}
}
