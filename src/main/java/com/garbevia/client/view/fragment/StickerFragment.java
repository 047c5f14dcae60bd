/*
 * Hooks StickerViewModel into the fragment framework; only view model creation has a body, and the
 * layout id returned is 0.
 */
package com.garbevia.client.view.fragment;

import android.view.View;

import com.garbevia.client.business.viewmodel.StickerViewModel;
import com.garbevia.client.framework.middleware.ActivityWrapper;
import com.garbevia.client.framework.middleware.FragmentWrapper;

/**
 * @desc 贴纸
 */
public class StickerFragment extends FragmentWrapper<StickerViewModel> {

    @Override
    protected StickerViewModel createViewModel() throws NullPointerException {
        return new StickerViewModel();
    }

    @Override
    protected int getLayoutResId() {
        return 0;
    }

    @Override
    protected void onCreated(ActivityWrapper SoQuActivityWrapper, View view) {

    }

    @Override
    protected void onFetchingData() {

    }
}
