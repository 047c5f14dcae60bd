/*
 * Binds one search-result thumbnail in a square cell and opens a full preview when it is tapped.
 * The constructor fixes the cell size once for the holder's lifetime. Each bind then loads the
 * image at that size and wires the tap to the preview and to a search-click trace.
 */
package com.garbevia.client.view.viewholder;

import android.databinding.ViewDataBinding;
import android.view.ViewGroup;

import com.garbevia.client.business.bean.ImageBean;
import com.garbevia.client.business.viewmodel.SearchViewModel;
import com.garbevia.client.databinding.LayoutSearchResultImageBinding;
import com.garbevia.client.strategy.image.ImageStrategyDelegate;
import com.garbevia.client.thirdpart.trace.InternalTraceHelper;
import com.garbevia.client.view.fragment.FragmentFactory;
import com.garbevia.client.view.fragment.transaction.ScaleTransaction;

import java.util.List;

public class SearchImageViewHolder extends BaseViewHolder {

	private LayoutSearchResultImageBinding layoutSearchResultImageBinding;

	private int width;
	private int height;

	/**
	 * The cell's width and height are both forced to finalWidth, and the same value is kept for
	 * the thumbnail request, so the decoded image matches the cell.
	 */
	public SearchImageViewHolder(ViewDataBinding dataBinding, int finalWidth) {
		super(dataBinding);
		this.layoutSearchResultImageBinding = (LayoutSearchResultImageBinding) getDataBinding();

		ViewGroup.LayoutParams layoutParams = layoutSearchResultImageBinding.cvBackground.getLayoutParams();
		layoutParams.width = finalWidth;
		layoutParams.height = finalWidth;
		layoutSearchResultImageBinding.cvBackground.setLayoutParams(layoutParams);
		height = width = finalWidth;
	}

	public void bind(SearchViewModel searchViewModel,List<ImageBean> imageBeanList, ImageBean imageBean) {
		itemView.setOnClickListener(v -> {
			// The preview receives the whole result list and the tapped item so it can page
			// through the results. The trace records the view model's input text at tap time, not
			// at bind time.
			goTo(FragmentFactory.newImagePreviewFragment(imageBeanList, imageBean, 3), new ScaleTransaction());
			InternalTraceHelper.traceSearchClick(searchViewModel.getInputText(),imageBean.id);});
		loadImageThumb(layoutSearchResultImageBinding.sdImg, ImageStrategyDelegate.get().getDisplayUrl(imageBean), width, height);
		// The bean's own placeholder is applied after the load request is issued.
		setPlaceholder(layoutSearchResultImageBinding.sdImg, imageBean.placeHolder);
	}
}
