/*
 * Builds the search home page from the view model's topic list. Position 0 is a single hot-search
 * block bound to the whole view model, and every later position is one hot topic. Positions are
 * therefore one ahead of the topic list, and onBindChildViewHolder takes that offset back out when
 * it reads a topic.
 */
package com.garbevia.client.view.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.garbevia.client.business.viewmodel.SearchViewModel;
import com.garbevia.client.databinding.LayoutHotSearchBinding;
import com.garbevia.client.databinding.LayoutHotTopicBinding;
import com.garbevia.client.framework.middleware.MultiTypeAdapter;
import com.garbevia.client.view.viewholder.BaseViewHolder;
import com.garbevia.client.view.viewholder.HotSearchViewHolder;
import com.garbevia.client.view.viewholder.HotTopicViewHolder;

public class SearchHomeAdapter extends MultiTypeAdapter {

    private static final int HOT_SEARCH = 1;

    private static final int HOT_TOPIC = 2;

    private SearchViewModel searchViewModel;

    public SearchHomeAdapter(LayoutInflater layoutInflater, SearchViewModel searchViewModel) {
        super(layoutInflater);
        this.searchViewModel = searchViewModel;
    }

    @Override
    protected int getChildItemCount() {
        // With no topics, whether the list is null or empty, the whole page is hidden, hot-search
        // block included. With 5 topics the count is 6, with position 0 being the block.
        return searchViewModel.getTopic() != null && searchViewModel.getTopic().size() > 0
                ? searchViewModel.getTopic().size() + 1 : 0;
    }

    @Override
    protected int getChildItemType(int position) {
        return position == 0 ? HOT_SEARCH : HOT_TOPIC;
    }

    @Override
    protected BaseViewHolder onCreateChildViewHolder(ViewGroup viewGroup, int viewType) {
        BaseViewHolder baseViewHolder = null;
        switch (viewType) {
            case HOT_SEARCH:
                baseViewHolder = new HotSearchViewHolder(LayoutHotSearchBinding.inflate(mLayoutInflater, viewGroup, false));
                break;
            case HOT_TOPIC:
                baseViewHolder = new HotTopicViewHolder(LayoutHotTopicBinding.inflate(mLayoutInflater, viewGroup, false));
                break;
        }
        return baseViewHolder;
    }

    @Override
    protected void onBindChildViewHolder(BaseViewHolder holder, int viewType, int position) {
        switch (viewType) {
            case HOT_SEARCH:
                ((HotSearchViewHolder) holder).bind(searchViewModel);
                break;
            case HOT_TOPIC:
                ((HotTopicViewHolder) holder).bind(searchViewModel.getTopic().get(position - 1));
                break;
        }
    }

}
