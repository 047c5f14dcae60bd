/*
 * Shows the search view model's association list as rows. The list is read from the view model on
 * every call instead of being kept here, so the rows follow whatever list the view model returns
 * at that moment. Each holder is bound with the view model itself and the entry at its position.
 */
package com.garbevia.client.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.garbevia.client.business.viewmodel.SearchViewModel;
import com.garbevia.client.databinding.LayoutAssociationItemBinding;
import com.garbevia.client.framework.middleware.AdapterWrapper;
import com.garbevia.client.view.viewholder.SearchAssociationViewHolder;

public class SearchAssociationAdapter extends AdapterWrapper {

    private SearchViewModel mSearchViewModel;

    public SearchAssociationAdapter(LayoutInflater layoutInflater, SearchViewModel searchViewModel) {
        super(layoutInflater);
        mSearchViewModel = searchViewModel;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SearchAssociationViewHolder(LayoutAssociationItemBinding.inflate(mLayoutInflater, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((SearchAssociationViewHolder) holder).bind(mSearchViewModel, mSearchViewModel.getAssociation().get(position));
    }

    @Override
    public int getItemCount() {
        // A null association list yields zero rows.
        return mSearchViewModel.getAssociation() != null ? mSearchViewModel.getAssociation().size() : 0;
    }
}
