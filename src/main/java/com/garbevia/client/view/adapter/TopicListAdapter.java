/*
 * Shows the view model's topic list on top of the load-more base class, one TopicViewHolder per
 * topic. There is a single row kind, so getChildItemType always reports 0 and creation ignores
 * viewType.
 */
package com.garbevia.client.view.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.garbevia.client.R;
import com.garbevia.client.business.viewmodel.TopicListViewModel;
import com.garbevia.client.framework.middleware.LoadMoreAdapter;
import com.garbevia.client.view.viewholder.BaseViewHolder;
import com.garbevia.client.view.viewholder.TopicViewHolder;

public class TopicListAdapter extends LoadMoreAdapter<TopicListViewModel> {

    public TopicListAdapter(LayoutInflater layoutInflater, TopicListViewModel baseViewModel) {
        super(layoutInflater, baseViewModel);
    }

    @Override
    protected int getChildItemCount() {
        // A null topic list counts as zero rows, so binding is never reached with a null list.
        return viewModel.getTopList() != null ? viewModel.getTopList().size() : 0;
    }


    @Override
    protected BaseViewHolder onCreateChildViewHolder(ViewGroup viewGroup, int viewType) {
        return new TopicViewHolder(mLayoutInflater.inflate(R.layout.layout_topic, viewGroup, false));
    }

    @Override
    protected void onBindChildViewHolder(BaseViewHolder holder, int viewType, int position) {
        ((TopicViewHolder) holder).bind(viewModel.getTopList().get(position));
    }

    @Override
    protected int getChildItemType(int position) {
        return 0;
    }
}
