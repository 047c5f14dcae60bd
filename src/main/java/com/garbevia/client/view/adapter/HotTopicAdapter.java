/*
 * Shows TopicBean rows, each bound with the PostViewModel given at construction and its own topic.
 * The list is null until update sets it. Each update replaces the list as a whole and redraws
 * every row.
 */
package com.garbevia.client.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.garbevia.client.business.bean.TopicBean;
import com.garbevia.client.business.viewmodel.PostViewModel;
import com.garbevia.client.databinding.LayoutHomeHotTopicBinding;
import com.garbevia.client.framework.middleware.AdapterWrapper;
import com.garbevia.client.view.viewholder.HomeHotTopicViewHolder;

import java.util.List;

public class HotTopicAdapter extends AdapterWrapper<PostViewModel> {

    private List<TopicBean> homeHotTopicBeans;

    public HotTopicAdapter(LayoutInflater mLayoutInflater, PostViewModel postViewModel) {
        super(mLayoutInflater, postViewModel);
    }

    /**
     * Passing null clears the rows, because the count then becomes zero.
     */
    public void update(List<TopicBean> homeHotTopicBeans) {
        this.homeHotTopicBeans = homeHotTopicBeans;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HomeHotTopicViewHolder(LayoutHomeHotTopicBinding.inflate(mLayoutInflater,parent,false));
    }

    /**
     * Every holder receives the same view model instance that was passed to the constructor.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((HomeHotTopicViewHolder)holder).bind(viewModel,homeHotTopicBeans.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list yields no rows.
        return homeHotTopicBeans == null ? 0 : homeHotTopicBeans.size();
    }
}
