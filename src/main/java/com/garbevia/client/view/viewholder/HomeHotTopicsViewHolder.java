/*
 * Hosts the horizontal hot-topic strip on the home screen, plus a link to the followed-topics
 * list. The inner adapter, its layout manager and a 10 dp divider decoration are created on the
 * first bind only. Later binds only push the new topic list into the same adapter. The adapter
 * keeps the view model passed on that first bind.
 */
package com.garbevia.client.view.viewholder;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;

import com.garbevia.client.business.bean.TopicBean;
import com.garbevia.client.business.viewmodel.PostViewModel;
import com.garbevia.client.databinding.LayoutHomeHotTopicsBinding;
import com.garbevia.client.utils.DisplayUtils;
import com.garbevia.client.view.adapter.HotTopicAdapter;
import com.garbevia.client.view.fragment.FragmentFactory;
import com.garbevia.client.view.style.HorizontalDividerDecoration;

import java.util.List;

public class HomeHotTopicsViewHolder extends BaseViewHolder {

    private LayoutHomeHotTopicsBinding layoutHomeHotTopicsBinding = (LayoutHomeHotTopicsBinding) getDataBinding();
    private HotTopicAdapter homeHotTopicAdapter;
    private LayoutInflater mLayoutInflater;


    public HomeHotTopicsViewHolder(ViewDataBinding viewDataBinding, LayoutInflater layoutInflater) {
        super(viewDataBinding);
        mLayoutInflater = layoutInflater;
    }

    public void bind(PostViewModel postViewModel, List<TopicBean> hotTopicBeans) {
        // The null check limits setup to once per holder. addItemDecoration adds to any
        // decorations already present, so running it on every bind would stack dividers and widen
        // the gaps.
        if (homeHotTopicAdapter == null) {
            homeHotTopicAdapter = new HotTopicAdapter(mLayoutInflater, postViewModel);
            layoutHomeHotTopicsBinding.rvHotTopic.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
            layoutHomeHotTopicsBinding.rvHotTopic.setAdapter(homeHotTopicAdapter);
            layoutHomeHotTopicsBinding.rvHotTopic.addItemDecoration(new HorizontalDividerDecoration(DisplayUtils.dip2px(itemView.getContext(), 10)));
        }
        homeHotTopicAdapter.update(hotTopicBeans);
        layoutHomeHotTopicsBinding.tvFollowedTopics.setOnClickListener(v -> goTo(FragmentFactory.newFollowedTopicListFragment()));
    }
}
