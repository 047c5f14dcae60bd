/*
 * Shows search results as a mixed list drawn from the view model's data source of key/value pairs.
 * Each key picks one of four row kinds, and the value carries that row's data. Creation chooses
 * the holder class by key. Binding casts the value to an ImageBean for the two image kinds, while
 * the header and hint rows bind to the view model alone. The item width given at construction
 * sizes both image holders, and the expression holder is square.
 */
package com.garbevia.client.view.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.garbevia.client.R;
import com.garbevia.client.business.bean.ImageBean;
import com.garbevia.client.business.viewmodel.SearchViewModel;
import com.garbevia.client.databinding.LayoutSearchResultHeaderBinding;
import com.garbevia.client.databinding.LayoutSearchResultImageBinding;
import com.garbevia.client.framework.middleware.LoadMoreAdapter;
import com.garbevia.client.view.viewholder.BaseViewHolder;
import com.garbevia.client.view.viewholder.SearchHintViewHolder;
import com.garbevia.client.view.viewholder.SearchImageViewHolder;
import com.garbevia.client.view.viewholder.SearchResultHeaderViewHolder;
import com.garbevia.client.view.viewholder.SingleImagePickerViewHolder;

public class SearchResultAdapter extends LoadMoreAdapter<SearchViewModel> {


    private int itemWidth;

    public SearchResultAdapter(LayoutInflater layoutInflater, SearchViewModel searchViewModel, int itemWidth) {
        super(layoutInflater, searchViewModel);
        this.itemWidth = itemWidth;
    }

    @Override
    protected int getChildItemCount() {
        // A null data source counts as zero rows; the other methods read it without that check and
        // rely on this count being zero first.
        return viewModel.getDataSource() != null ? viewModel.getDataSource().size() : 0;
    }

    @Override
    protected int getChildItemType(int position) {
        // The pair's key is the view type, so it must be one of the four keys
        // onCreateChildViewHolder handles.
        return viewModel.getDataSource().get(position).getKey();
    }

    @Override
    protected BaseViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;
        switch (viewType) {
            // header
            case 1:
                holder = new SearchResultHeaderViewHolder(LayoutSearchResultHeaderBinding.inflate(mLayoutInflater, parent, false));
                break;
            // result image
            case 2:
                holder = new SearchImageViewHolder(LayoutSearchResultImageBinding.inflate(mLayoutInflater, parent, false), this.itemWidth);
                break;
            // expression image
            case 3:
                holder = new SingleImagePickerViewHolder(mLayoutInflater.inflate(R.layout.layout_expression_image, parent, false),
                        this.itemWidth, this.itemWidth);
                break;

            // hint
            case 4:
                holder = new SearchHintViewHolder(mLayoutInflater.inflate(R.layout.layout_search_hint, parent, false));
                break;
        }

        return holder;
    }

    @Override
    protected void onBindChildViewHolder(BaseViewHolder holder, int viewType, int position) {

        // Read once up front; only the two image kinds use it, as an ImageBean.
        Object data = viewModel.getDataSource().get(position).getValue();

        switch (viewType) {
            case 1:
                ((SearchResultHeaderViewHolder) holder).bind(viewModel);
                break;
            case 2:
                ((SearchImageViewHolder) holder).bind(viewModel, viewModel.getImageBeans(), (ImageBean) data);
                break;
            case 3:
                ((SingleImagePickerViewHolder) holder).bind((ImageBean) data);
                break;
            case 4:
                ((SearchHintViewHolder) holder).bind(viewModel);
                break;
        }
    }
}
