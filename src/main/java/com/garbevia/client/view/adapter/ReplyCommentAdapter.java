/*
 * Shows reply comments from the view model's data source. The data source is a list of key/value
 * pairs: the key is the row type and the value is the reply handed to the view holder. Every row,
 * whatever its key, is drawn by one ReplyViewHolder, and a key of 2 only adds a tinted background
 * before binding. Count, type and binding all index the same list by position, so they must see
 * the same contents.
 */
package com.garbevia.client.view.adapter;

import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.garbevia.client.R;
import com.garbevia.client.business.viewmodel.ReplyCommentViewModel;
import com.garbevia.client.databinding.LayoutReplyCommentBinding;
import com.garbevia.client.framework.middleware.LoadMoreAdapter;
import com.garbevia.client.view.viewholder.BaseViewHolder;
import com.garbevia.client.view.viewholder.ReplyViewHolder;

public class ReplyCommentAdapter extends LoadMoreAdapter<ReplyCommentViewModel> {

    public ReplyCommentAdapter(LayoutInflater layoutInflater, ReplyCommentViewModel baseViewModel) {
        super(layoutInflater, baseViewModel);
    }

    @Override
    protected int getChildItemCount() {
        return viewModel.getDataSource().size();
    }

    @Override
    protected BaseViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        return new ReplyViewHolder(LayoutReplyCommentBinding.inflate(mLayoutInflater, parent, false));
    }

    @Override
    protected void onBindChildViewHolder(BaseViewHolder holder, int viewType, int position) {

        switch (viewModel.getDataSource().get(position).getKey()) {
            // highlighted reply
            case 2:
                ((ReplyViewHolder) holder).setBackground(ContextCompat.getColor(holder.itemView.getContext(), R.color.c_f4));
                break;
            default:
                break;
        }

        ((ReplyViewHolder) holder).bind(viewModel, viewModel.getDataSource().get(position).getValue());
    }

    @Override
    protected int getChildItemType(int position) {

        // The row type is the pair's key, but onCreateChildViewHolder ignores it and builds the
        // same holder for every key.
        return viewModel.getDataSource().get(position).getKey();
    }
}
