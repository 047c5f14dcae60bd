/*
 * Binds one hot-topic card: a 140 by 85 dp thumbnail of the topic background, the name with a '#'
 * prefix, and the bean. A tap records a topic-click trace with the name and then opens the topic
 * detail fragment.
 */
package com.garbevia.client.view.viewholder;

import android.databinding.ViewDataBinding;

import com.garbevia.client.business.bean.TopicBean;
import com.garbevia.client.business.viewmodel.PostViewModel;
import com.garbevia.client.databinding.LayoutHomeHotTopicBinding;
import com.garbevia.client.thirdpart.trace.InternalTraceHelper;
import com.garbevia.client.utils.DisplayUtils;
import com.garbevia.client.view.fragment.FragmentFactory;

public class HomeHotTopicViewHolder extends BaseViewHolder {

    private LayoutHomeHotTopicBinding layoutHomeHotTopicBinding = (LayoutHomeHotTopicBinding) getDataBinding();

    public HomeHotTopicViewHolder(ViewDataBinding viewDataBinding) {
        super(viewDataBinding);
    }

    public void bind(PostViewModel postViewModel, TopicBean homeHotTopicBean) {
        int background = DisplayUtils.dip2px(itemView.getContext(), 140);
        loadImageThumb(layoutHomeHotTopicBinding.sdHotTopic, homeHotTopicBean.background,
                background, DisplayUtils.dip2px(itemView.getContext(), 85));
        // The name text is set directly, so a topic named 'travel' shows as '#travel'.
        layoutHomeHotTopicBinding.tvName.setText(new StringBuilder().append("#").append(homeHotTopicBean.name).toString());
        layoutHomeHotTopicBinding.setBean(homeHotTopicBean);
        // Tracing and navigation both use the topic name, so the recorded click and the opened
        // detail page refer to the same topic.
        itemView.setOnClickListener(v -> {
            InternalTraceHelper.traceTopicClicked(homeHotTopicBean.name);
            goTo(FragmentFactory.newTopicDetailFragment(homeHotTopicBean.name));
        });
    }
}
