/*
 * Fills the child hooks of LoadMoreAdapter from FansViewModel's user list, with one FansViewHolder
 * per user and a single view type.
 */
package com.garbevia.client.view.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.garbevia.client.business.viewmodel.FansViewModel;
import com.garbevia.client.databinding.LayoutFanBinding;
import com.garbevia.client.framework.middleware.LoadMoreAdapter;
import com.garbevia.client.view.viewholder.BaseViewHolder;
import com.garbevia.client.view.viewholder.FansViewHolder;

public class FansAdapter extends LoadMoreAdapter<FansViewModel> {

    public FansAdapter(LayoutInflater mLayoutInflater, FansViewModel baseViewModel) {
        super(mLayoutInflater, baseViewModel);
    }

    @Override
    protected int getChildItemCount() {
        // getUserBeans is read without a null check, so the view model must return a list,
        // possibly empty, before the adapter is asked for its count.
        return viewModel.getUserBeans().size();
    }

    @Override
    protected BaseViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        return new FansViewHolder(LayoutFanBinding.inflate(mLayoutInflater,parent,false));
    }

    /**
     * The holder is given the view model along with the user at this position.
     */
    @Override
    protected void onBindChildViewHolder(BaseViewHolder holder, int viewType, int position) {
        ((FansViewHolder) holder).bind(viewModel,viewModel.getUserBeans().get(position));
    }

    /**
     * Every child row uses type 0, so only one holder kind is ever created.
     */
    @Override
    protected int getChildItemType(int position) {
        return 0;
    }
}
