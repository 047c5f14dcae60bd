/*
 * Renders the hot-search terms as tappable labels with dark grey text and a rounded background.
 * Tapping a label hides the keyboard, writes that term into the search view model's input and
 * starts a search.
 */
package com.garbevia.client.view.viewholder;

import android.databinding.ViewDataBinding;

import com.garbevia.client.R;
import com.garbevia.client.business.viewmodel.SearchViewModel;
import com.garbevia.client.databinding.LayoutHotSearchBinding;

public class HotSearchViewHolder extends BaseViewHolder {

    private LayoutHotSearchBinding layoutHotSearchBinding = (LayoutHotSearchBinding)getDataBinding();

    public HotSearchViewHolder(ViewDataBinding dataBinding) {
        super(dataBinding);
    }

    public void bind(SearchViewModel searchViewModel) {
        layoutHotSearchBinding.glHotSearchContainer.setLabTextColor(R.color.soqu_dark_grey);
        layoutHotSearchBinding.glHotSearchContainer.setLabBackground(R.drawable.search_input_rounded_shape);
        // When the list is null or empty, reset() is not called and the container keeps its
        // current labels. Otherwise reset() runs before the labels are added again, so binding
        // twice does not add them twice.
        if(searchViewModel.getHotSearch() != null){
            if(searchViewModel.getHotSearch() != null && searchViewModel.getHotSearch().size() > 0){
                layoutHotSearchBinding.glHotSearchContainer.reset();
                for(int i =0; i < searchViewModel.getHotSearch().size(); i++){
                    String hotSearch = searchViewModel.getHotSearch().get(i);
                    // Each label's callback captures its own term, and the view model takes that
                    // term as input at tap time.
                    layoutHotSearchBinding.glHotSearchContainer.addLab(hotSearch, () -> {
                        hideKeyBoard();
                        searchViewModel.setInputText(hotSearch);
                        searchViewModel.fetchSearchResult();
                    });
                }

            }
        }
    }
}
