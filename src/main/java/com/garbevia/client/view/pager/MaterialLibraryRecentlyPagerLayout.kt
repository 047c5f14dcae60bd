/*
 * Shows recently used sticker images in a four-column grid and hands a tapped image to an outside
 * listener. onCreateView sets up the grid and builds the adapter over the view model.
 * onFetchingData and reload both ask the view model to fetch recent stickers again and then redraw
 * the whole grid. The template callbacks from the view interface are left empty here.
 */
package com.garbevia.client.view.pager

import android.content.Context
import android.view.LayoutInflater

import com.garbevia.client.R
import com.garbevia.client.business.bean.StickerImageBean
import com.garbevia.client.business.bean.TemplateCategoriesBean
import com.garbevia.client.business.bean.TemplatesBean
import com.garbevia.client.business.view.MaterialLibraryPagerView
import com.garbevia.client.business.viewmodel.MaterialLibraryPagerViewModel
import com.garbevia.client.expression.OnChooseStickerImageListener
import com.garbevia.client.framework.middleware.PagerWrapper
import com.garbevia.client.view.adapter.MaterialRecentlyGridAdapter
import com.garbevia.client.view.widget.GridRecyclerView

class MaterialLibraryRecentlyPagerLayout(mContext: Context) : PagerWrapper<MaterialLibraryPagerViewModel>(mContext), MaterialLibraryPagerView {

    /**
     * Assigned only in onCreateView, but onFetchingData and reload both use it, so calling either
     * before the view is created throws UninitializedPropertyAccessException.
     */
    lateinit var mAdapter: MaterialRecentlyGridAdapter
    var mOnChooseStickerImageListener: OnChooseStickerImageListener? = null

    override fun getTemplateCategories(list: List<TemplateCategoriesBean.TemplateCategoryBean>) {
    }

    override fun getTemplates(list: List<TemplatesBean.TemplateBean>?) {
    }

    override fun setSelectIndex(pos: Int) {
    }

    override fun showMaterialDetailDialog(templateBean: TemplatesBean.TemplateBean) {
    }

    override fun onChooseStickerImage(stickerImageBean: StickerImageBean, position: Int) {
        // If no listener is set, the tap is dropped. Otherwise the listener gets the view model's
        // full sticker list, the tapped item, the bean from
        // TemplatesBean.getRecentlyTemplateBean() and the position.
        mOnChooseStickerImageListener?.run {
            onChooseStickerImage(viewModel.mImageStickers, stickerImageBean, TemplatesBean.getRecentlyTemplateBean(), position)
        }
    }

    override fun onFetchingData() {
        viewModel.fetchRecentlyStickerImages()
        // notifyDataSetChanged runs as soon as the fetch call returns, so the grid shows whatever
        // the view model holds at that moment.
        mAdapter.notifyDataSetChanged()
    }

    override fun getLayoutRes(): Int {
        return R.layout.layout_material_library_recently_pager
    }

    override fun onCreateView() {
        val mGridRecyclerView = findViewById<GridRecyclerView>(R.id.mGridRecyclerView)!!
        mGridRecyclerView.setSpace(10)
        mGridRecyclerView.setLeftRightSpace(15)
        mGridRecyclerView.setColumnCount(4)
        mGridRecyclerView.setup()
        // setup() runs only after spacing and column count are set, and the adapter takes the item
        // width the grid reports after that.
        mAdapter = MaterialRecentlyGridAdapter(LayoutInflater.from(context), viewModel, mGridRecyclerView.getItemWidth())
        mGridRecyclerView.setAdapter(mAdapter)
    }

    override fun createViewModel(): MaterialLibraryPagerViewModel {
        return MaterialLibraryPagerViewModel()
    }

    override fun reload() {
        viewModel.fetchRecentlyStickerImages()
        mAdapter.notifyDataSetChanged()
    }

    override fun onDestroyView() {
    }

    fun setOnChooseStickerImageListener(onChooseStickerImageListener: OnChooseStickerImageListener?) {
        mOnChooseStickerImageListener = onChooseStickerImageListener
    }
}
