/*
 * Footer row shown while the next page of a list loads. The constructor finds the progress image
 * and label in the inflated row, and bind fills them with a small progress drawable through the
 * Fresco delegate and a fixed "loading more" text.
 */
package com.garbevia.client.framework.middleware;

import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garbevia.client.R;
import com.garbevia.client.framework.image.fresco.FrescoImageDelegate;
import com.garbevia.client.view.viewholder.BaseViewHolder;

public class LoadMoreFooterViewHolder extends BaseViewHolder {
    private SimpleDraweeView simpleDraweeView;
    private TextView textView;

    public LoadMoreFooterViewHolder(View itemView) {
        super(itemView);
        simpleDraweeView = itemView.findViewById(R.id.pull_to_refresh_progress);
        textView = itemView.findViewById(R.id.tv_footer_load_more);
    }

    @Override
    public void bind() {
        FrescoImageDelegate.get().loadImageFromRes(simpleDraweeView, R.drawable.ic_progress_small);
        textView.setText("正在加载更多...");
    }
}
