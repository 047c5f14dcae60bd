/*
 * Backs the LoadMoreAdapter child hooks with FollowsViewModel's user list, one FollowsViewHolder
 * per user. Rows inflate LayoutFanBinding, the same row layout FansAdapter uses.
 */
package com.garbevia.client.view.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.garbevia.client.business.viewmodel.FollowsViewModel;
import com.garbevia.client.databinding.LayoutFanBinding;
import com.garbevia.client.framework.middleware.LoadMoreAdapter;
import com.garbevia.client.view.viewholder.BaseViewHolder;
import com.garbevia.client.view.viewholder.FollowsViewHolder;

public class FollowsAdapter extends LoadMoreAdapter<FollowsViewModel> {

    public FollowsAdapter(LayoutInflater mLayoutInflater, FollowsViewModel baseViewModel) {
        super(mLayoutInflater, baseViewModel);
    }

    @Override
    protected int getChildItemCount() {
        // getUserBeans must return a list, even an empty one, because its size is read without a
        // null check.
        return viewModel.getUserBeans().size();
    }

    @Override
    protected BaseViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        return new FollowsViewHolder(LayoutFanBinding.inflate(mLayoutInflater,parent,false));
    }

    /**
     * The holder receives the view model together with the user at this position.
     */
    @Override
    protected void onBindChildViewHolder(BaseViewHolder holder, int viewType, int position) {
        ((FollowsViewHolder) holder).bind(viewModel,viewModel.getUserBeans().get(position));
    }

    @Override
    protected int getChildItemType(int position) {
        // A single child type means every row gets a FollowsViewHolder.
        return 0;
    }
}
