/*
 * Shows one autocomplete suggestion for the search box and turns a tap on it into a full search.
 * The label is split into three colored spans around the first place where the current input
 * occurs in it, and the tap writes the suggestion back into the shared SearchViewModel before
 * fetching results.
 */
package com.garbevia.client.view.viewholder;

import android.databinding.ViewDataBinding;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.garbevia.client.R;
import com.garbevia.client.business.viewmodel.SearchViewModel;
import com.garbevia.client.databinding.LayoutAssociationItemBinding;

public class SearchAssociationViewHolder extends BaseViewHolder {

	private LayoutAssociationItemBinding layoutAssociationItemBinding;

	public SearchAssociationViewHolder(ViewDataBinding dataBinding) {
		super(dataBinding);
		this.layoutAssociationItemBinding = (LayoutAssociationItemBinding) getDataBinding();
	}

	/**
	 * The input text is read once here, before the listener is set, so the highlight reflects what
	 * was typed when the row was bound.
	 */
	public void bind(SearchViewModel searchViewModel, String associatedLab) {
		String tag = searchViewModel.getInputText();
		itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Order matters: the view model must hold the chosen suggestion and the searched
				// flag before fetchSearchResult runs, or the fetch would use the old input.
				hideKeyBoard();
				searchViewModel.setInputText(associatedLab);
				searchViewModel.setSearched(true);
				searchViewModel.fetchSearchResult();
			}
		});
		SpannableString spannableString = new SpannableString(associatedLab);
		// Example: label "hello world" with input "lo" gives index 3, so 0..3 is black, 3..5 is
		// highlighted and 5..11 is black again; with no match no span is set and the label keeps
		// its default color.
		int highLightStartIndex = associatedLab.indexOf(tag);
		if (highLightStartIndex != -1) {
			spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(itemView.getContext(), R.color.soqu_common_black)), 0, highLightStartIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(itemView.getContext(), R.color.c_02e7db)), highLightStartIndex, highLightStartIndex + tag.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(itemView.getContext(), R.color.soqu_common_black)), highLightStartIndex + tag.length(), associatedLab.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		layoutAssociationItemBinding.tvTag.setText(spannableString);
	}
}
