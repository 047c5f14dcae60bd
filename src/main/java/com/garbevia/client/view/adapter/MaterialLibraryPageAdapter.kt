/*
 * Supplies the four pages of the material library tab pager and wires each page to one shared
 * sticker-choice listener. getViews builds the pages and keeps them in pagerWrappers. onBind then
 * hands each bound page viewModel.mOnChooseStickerImageListener, so a pick on either page kind
 * reaches the same handler.
 */
package com.garbevia.client.view.adapter

import android.view.LayoutInflater

import com.garbevia.client.business.viewmodel.ExpressionImageStickerViewModel
import com.garbevia.client.business.viewmodel.MaterialLibraryPagerViewModel
import com.garbevia.client.framework.middleware.MultiTypePageAdapter
import com.garbevia.client.framework.middleware.PagerWrapper
import com.garbevia.client.framework.mvvm.BaseViewModel
import com.garbevia.client.framework.utils.TabData
import com.garbevia.client.view.pager.MaterialLibraryPagerLayout
import com.garbevia.client.view.pager.MaterialLibraryRecentlyPagerLayout

import java.util.ArrayList

/**
 * 素材库page导航内容Adapter
 */
class MaterialLibraryPageAdapter(val inflater: LayoutInflater, tabDatas: Array<TabData>,
                                 viewModel: ExpressionImageStickerViewModel) : MultiTypePageAdapter<ExpressionImageStickerViewModel>(
    inflater, tabDatas,
    viewModel) {
    /**
     * Assigned only inside getViews, so reading it before the base class has called getViews
     * throws UninitializedPropertyAccessException.
     */
    lateinit var pagerWrappers: ArrayList<PagerWrapper<MaterialLibraryPagerViewModel>>

    /**
     * Insertion fixes the page order: index 0 is the recent page, then the image, image sticker
     * and other pages, and each call replaces any earlier list with a fresh one.
     */
    override fun getViews(inflater: LayoutInflater): ArrayList<PagerWrapper<MaterialLibraryPagerViewModel>> {
        pagerWrappers = ArrayList()
        pagerWrappers.add(MaterialLibraryRecentlyPagerLayout(inflater.context))
        pagerWrappers.add(MaterialLibraryPagerLayout(inflater.context, MaterialLibraryPagerViewModel.TYPE_IMAGE))
        pagerWrappers.add(MaterialLibraryPagerLayout(inflater.context, MaterialLibraryPagerViewModel.TYPE_IMAGE_STICKER))
        pagerWrappers.add(MaterialLibraryPagerLayout(inflater.context, MaterialLibraryPagerViewModel.TYPE_OTHER))
        return pagerWrappers
    }

    /**
     * Position is not used; the wrapper's type alone decides, and a wrapper of any other type is
     * left without a listener.
     */
    override fun onBind(soQuPagerWrapper: PagerWrapper<out BaseViewModel<*, *>>?, position: Int) {
        if (soQuPagerWrapper is MaterialLibraryRecentlyPagerLayout) {
            soQuPagerWrapper.setOnChooseStickerImageListener(viewModel.mOnChooseStickerImageListener)
        } else if (soQuPagerWrapper is MaterialLibraryPagerLayout) {
            soQuPagerWrapper.setOnChooseStickerImageListener(viewModel.mOnChooseStickerImageListener)
        }
    }
}
