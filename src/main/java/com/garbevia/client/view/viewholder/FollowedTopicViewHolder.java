/*
 * Binds one followed-topic row. It loads the topic background as a thumbnail, hands the bean to
 * the generated binding and applies it at once. A tap on the whole row opens that topic's detail
 * fragment by name.
 */
package com.garbevia.client.view.viewholder;

import android.databinding.ViewDataBinding;

import com.garbevia.client.business.bean.TopicBean;
import com.garbevia.client.databinding.LayoutFollowedTopicBinding;
import com.garbevia.client.utils.DisplayUtils;
import com.garbevia.client.view.fragment.FragmentFactory;

public class FollowedTopicViewHolder extends BaseViewHolder {

    private LayoutFollowedTopicBinding layoutFollowedTopicBinding =
            (LayoutFollowedTopicBinding) getDataBinding();

    public FollowedTopicViewHolder(ViewDataBinding dataBinding) {
        super(dataBinding);
    }

    public void bind(TopicBean topicBean) {
        // 50 dp is converted to pixels and used as both width and height, so the requested
        // thumbnail is square.
        int seletedImg = DisplayUtils.dip2px(itemView.getContext(), 50);
        loadImageThumb(layoutFollowedTopicBinding.sdUserImg,
                topicBean.background, seletedImg, seletedImg);
        layoutFollowedTopicBinding.setBean(topicBean);
        layoutFollowedTopicBinding.executePendingBindings();
        itemView.setOnClickListener(v -> goTo(FragmentFactory.newTopicDetailFragment(topicBean.name)));
    }
}
