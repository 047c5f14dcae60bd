/*
 * Feeds the message list from the view model's data source. Each entry is a pair whose key picks
 * the row type and whose value is the MessageBean to show. The LoadMoreAdapter base reads the key
 * through getChildItemType, builds a holder for it in onCreateChildViewHolder and fills it in
 * onBindChildViewHolder. All three methods must agree on the type numbers 1 to 3.
 */
package com.garbevia.client.view.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.garbevia.client.R;
import com.garbevia.client.business.bean.MessageBean;
import com.garbevia.client.business.viewmodel.MessageListViewModel;
import com.garbevia.client.databinding.LayoutCommentMessageBinding;
import com.garbevia.client.databinding.LayoutPraiseMessageBinding;
import com.garbevia.client.framework.middleware.LoadMoreAdapter;
import com.garbevia.client.framework.utils.Pair;
import com.garbevia.client.view.viewholder.BaseViewHolder;
import com.garbevia.client.view.viewholder.CommentMessageViewHolder;
import com.garbevia.client.view.viewholder.PraiseMessageViewHolder;
import com.garbevia.client.view.viewholder.SystemMessageViewHolder;

public class MessageListAdapter extends LoadMoreAdapter<MessageListViewModel> {

    public MessageListAdapter(LayoutInflater layoutInflater, MessageListViewModel baseViewModel) {
        super(layoutInflater, baseViewModel);
    }

    @Override
    protected int getChildItemCount() {
        // The count is the data source size. Every position from 0 to size minus one must
        // therefore have an entry for the type and bind lookups.
        return viewModel.getDataSource().size();
    }

    @Override
    protected BaseViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder = null;
        // Type 1 inflates a plain view, while types 2 and 3 go through data-binding classes. Any
        // other key leaves the holder null.
        switch (viewType) {
            case 1: // system message
                viewHolder = new SystemMessageViewHolder(mLayoutInflater.inflate(R.layout.layout_system_message, parent, false));
                break;
            case 2: // praise message
                viewHolder = new PraiseMessageViewHolder(LayoutPraiseMessageBinding.inflate(mLayoutInflater, parent, false));
                break;
            case 3: // comment message
                viewHolder = new CommentMessageViewHolder(LayoutCommentMessageBinding.inflate(mLayoutInflater, parent, false));
                break;
        }
        return viewHolder;

    }

    @Override
    protected void onBindChildViewHolder(BaseViewHolder holder, @LoadMoreAdapter.ItemType int viewType, int position) {
        // Each case casts the holder to the class that onCreateChildViewHolder built for the same
        // type, so the two switch statements must stay in step.
        switch (viewType) {
            case 1:
                SystemMessageViewHolder systemMessageViewHolder = (SystemMessageViewHolder) holder;
                // The pair's value is cast to MessageBean, so any entry keyed 1, 2 or 3 whose
                // value is not a MessageBean throws ClassCastException here.
                systemMessageViewHolder.bind((MessageBean) viewModel.getDataSource().get(position).getValue());
                break;
            case 2:
                PraiseMessageViewHolder praiseMessageViewHolder = (PraiseMessageViewHolder) holder;
                praiseMessageViewHolder.bind((MessageBean) viewModel.getDataSource().get(position).getValue());
                break;
            case 3:
                CommentMessageViewHolder commentMessageViewHolder = (CommentMessageViewHolder) holder;
                commentMessageViewHolder.bind((MessageBean) viewModel.getDataSource().get(position).getValue());
                break;
        }
    }

    @Override
    @ItemType
    protected int getChildItemType(int position) {
        // The key is returned unchanged as the row type. For example, an entry keyed 2 becomes a
        // praise row and is bound with its MessageBean.
        return viewModel.getDataSource().get(position).getKey();
    }
}
