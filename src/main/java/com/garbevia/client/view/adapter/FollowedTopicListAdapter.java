/*
 * Shows the topics held by FollowedTopicListViewModel. It reads them from the view model on every
 * count and bind instead of keeping its own copy. When the view model's topic list changes, the
 * adapter still has to be notified before the rows refresh.
 */
package com.garbevia.client.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.garbevia.client.business.viewmodel.FollowedTopicListViewModel;
import com.garbevia.client.databinding.LayoutFollowedTopicBinding;
import com.garbevia.client.framework.middleware.AdapterWrapper;
import com.garbevia.client.view.viewholder.FollowedTopicViewHolder;

public class FollowedTopicListAdapter extends AdapterWrapper<FollowedTopicListViewModel> {

    public FollowedTopicListAdapter(LayoutInflater mLayoutInflater, FollowedTopicListViewModel baseViewModel) {
        super(mLayoutInflater, baseViewModel);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FollowedTopicViewHolder(LayoutFollowedTopicBinding.inflate(mLayoutInflater,parent,false));
    }

    /**
     * The position indexes straight into getTopicBeans, so that list must not shrink between
     * counting and binding.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((FollowedTopicViewHolder)holder).bind(viewModel.getTopicBeans().get(position));
    }

    @Override
    public int getItemCount() {
        // A null topic list gives zero rows. getTopicBeans is called twice here, so both calls
        // must return the same list.
        return viewModel.getTopicBeans() != null ? viewModel.getTopicBeans().size() : 0;
    }


}
