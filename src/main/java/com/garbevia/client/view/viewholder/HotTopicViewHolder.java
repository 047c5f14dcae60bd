/*
 * Shows a topic wrapped in hash marks and opens its detail fragment on tap, after hiding the
 * keyboard.
 */
package com.garbevia.client.view.viewholder;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.garbevia.client.databinding.LayoutHotTopicBinding;
import com.garbevia.client.view.fragment.FragmentFactory;

public class HotTopicViewHolder extends BaseViewHolder {

    private LayoutHotTopicBinding layoutHotTopicBinding = (LayoutHotTopicBinding) getDataBinding();

    public HotTopicViewHolder(ViewDataBinding dataBinding) {
        super(dataBinding);
    }

    public void bind(String topic) {
        // For the topic 'art' the label reads '#art#'. The bare topic, not the label text, is
        // passed to the detail fragment.
        layoutHotTopicBinding.tvTopic.setText(new StringBuilder().append("#").append(topic).append("#").toString());
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyBoard();
                goTo(FragmentFactory.newTopicDetailFragment(topic));
            }
        });
    }
}
