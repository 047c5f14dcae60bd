/*
 * Inflates a page layout, keeping its data binding when the layout has one, and nests it inside a
 * newly inflated IndicatorLayout unless told to bypass.
 */
package com.garbevia.client.framework.middleware;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garbevia.client.R;
import com.garbevia.client.framework.utils.LayoutProxy;

/**
 * IndicatorLayout代理.
 */

public class IndicatorLayoutProxy implements LayoutProxy {

	private View mChildView;
	private IndicatorLayout indicatorLayout;
	private ViewDataBinding viewDataBinding;

	@Override
	public void createView(LayoutInflater layoutInflater, int layoutResId,
	                       boolean byPassIndicatorLayout) {
		// Null for a layout without data binding; the plain inflate below then supplies the view,
		// and getDataBinding stays null.
		viewDataBinding
				= DataBindingUtil.inflate(layoutInflater, layoutResId, null, false);
		if (viewDataBinding != null) {
			mChildView = viewDataBinding.getRoot();
			mChildView.setLayoutParams(
					new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
							ViewGroup.LayoutParams.MATCH_PARENT));
		} else {
			mChildView = layoutInflater.inflate(layoutResId, null, false);
			mChildView.setLayoutParams(
					new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
							ViewGroup.LayoutParams.MATCH_PARENT));
		}

		// With bypass, indicatorLayout stays null, so callers must not use getIndicatorLayout.
		if (!byPassIndicatorLayout) {
			indicatorLayout =
					(IndicatorLayout) layoutInflater.inflate(R.layout.layout_indicator, null);
			if (mChildView != null) {
				mChildView.setLayoutParams(
						new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
								ViewGroup.LayoutParams.MATCH_PARENT));
				// Index 0 puts the content first, so the overlays from layout_indicator draw on
				// top of it.
				indicatorLayout.addView(mChildView, 0);
			}
		}
	}

	@Override
	public ViewDataBinding getDataBinding() {
		return viewDataBinding;
	}

	@Override
	public IndicatorLayout getIndicatorLayout() {
		return indicatorLayout;
	}

	@Override
	public View getChildView() {
		return mChildView;
	}
}
