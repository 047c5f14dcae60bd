/*
 * Fills the header above search results with a row of tappable related-topic labels taken from the
 * SearchViewModel. Each label opens that topic's detail page.
 */
package com.garbevia.client.view.viewholder;

import android.databinding.ViewDataBinding;

import com.garbevia.client.R;
import com.garbevia.client.business.viewmodel.SearchViewModel;
import com.garbevia.client.databinding.LayoutSearchResultHeaderBinding;
import com.garbevia.client.view.fragment.FragmentFactory;

import java.util.List;

public class SearchResultHeaderViewHolder extends BaseViewHolder {

	private LayoutSearchResultHeaderBinding layoutSearchResultHeaderBinding;

	public SearchResultHeaderViewHolder(ViewDataBinding dataBinding) {
		super(dataBinding);
		layoutSearchResultHeaderBinding = (LayoutSearchResultHeaderBinding) getDataBinding();
	}

	public void bind(SearchViewModel searchViewModel) {
		initRelatedTopic(searchViewModel);
	}

	private void initRelatedTopic(SearchViewModel searchViewModel) {
		// Reset runs on every bind, so a recycled header never keeps labels from an earlier
		// search; a null topic list leaves the container empty.
		layoutSearchResultHeaderBinding.glContainer.reset();
		List<String> topics = searchViewModel.getSearchTopics();
		if (topics != null) {
			// Styling is set before any label is added so every label is created with the same
			// padding, color and spacing.
			layoutSearchResultHeaderBinding.glContainer.setTextPadding(0, 0);
			layoutSearchResultHeaderBinding.glContainer.setLabTextColor(R.color.soqu_dark_grey);
			layoutSearchResultHeaderBinding.glContainer.setSpace(30, 15);
			layoutSearchResultHeaderBinding.glContainer.setLRPadding(15);
			for (int i = 0; i < topics.size(); i++) {
				String topic = topics.get(i);
				// Each topic is wrapped as "#topic#" for display, while the detail page receives
				// the bare topic string.
				layoutSearchResultHeaderBinding.glContainer.addLab("#" + topic + "#", () -> goTo(FragmentFactory.newTopicDetailFragment(topic)));
			}
		}
	}
}
