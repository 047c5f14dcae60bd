/*
 * Hosts one material-library page as a PagerWrapper. getLayoutRes names the page layout, and
 * onCreateView builds a category tab list and a three-column template grid, both given the view
 * model. onFetchingData asks the view model for the categories of this page's type. The view model
 * reports back through getTemplateCategories, getTemplates and setSelectIndex, which only refresh
 * or re-highlight the adapters. showMaterialDetailDialog opens a detail dialog that passes sticker
 * choices on to the registered listener.
 */
package com.garbevia.client.view.pager

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater

import com.garbevia.client.R
import com.garbevia.client.business.bean.StickerImageBean
import com.garbevia.client.business.bean.TemplateCategoriesBean
import com.garbevia.client.business.bean.TemplatesBean
import com.garbevia.client.business.view.MaterialLibraryPagerView
import com.garbevia.client.business.viewmodel.MaterialLibraryPagerViewModel
import com.garbevia.client.expression.OnChooseStickerImageListener
import com.garbevia.client.framework.middleware.PagerWrapper
import com.garbevia.client.view.adapter.MaterialTemplateAdapter
import com.garbevia.client.view.adapter.MaterialTemplateCategoryAdapter
import com.garbevia.client.view.dialog.MaterialDetailDialog
import com.garbevia.client.view.widget.GridRecyclerView

class MaterialLibraryPagerLayout(val mContext: Context, val type:Int)
    : PagerWrapper<MaterialLibraryPagerViewModel>(mContext), MaterialLibraryPagerView {

    /**
     * Created in onCreateView; a view-model callback that reaches getTemplates,
     * getTemplateCategories or setSelectIndex before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mTemplateAdapter: MaterialTemplateAdapter
    lateinit var mTemplateCategoryAdapter: MaterialTemplateCategoryAdapter
    var mOnChooseStickerImageListener: OnChooseStickerImageListener? = null

    /**
     * The list argument is not read; only a full redraw of the template adapter is requested.
     */
    override fun getTemplates(list:List<TemplatesBean.TemplateBean>?) {
        mTemplateAdapter.notifyDataSetChanged()
    }

    override fun getTemplateCategories(list: List<TemplateCategoriesBean.TemplateCategoryBean>) {
        mTemplateCategoryAdapter.notifyDataSetChanged()
    }

    override fun onFetchingData() {
        viewModel.fetchTempleteCategoriesTab(type)
    }

    override fun setSelectIndex(pos:Int) {
        mTemplateCategoryAdapter.setSelectIndex(pos)
    }

    /**
     * The listener is read when the dialog is built, so a listener set later does not reach a
     * dialog already shown; a null listener is passed on as is.
     */
    override fun showMaterialDetailDialog(templateBean: TemplatesBean.TemplateBean) {
        val dialog = MaterialDetailDialog(context, templateBean)
        dialog.setOnChooseStickerImageListener(mOnChooseStickerImageListener)
        dialog.show()
    }

    override fun onChooseStickerImage(stickerImageBean: StickerImageBean, position: Int) {

    }

    override fun getLayoutRes(): Int {
        return R.layout.layout_material_library_pager;
    }

    override fun onCreateView() {
        val mRecyclerViewTab = findViewById<RecyclerView>(R.id.mRecyclerViewTab)!!
        mRecyclerViewTab.layoutManager = LinearLayoutManager(context)
        val inflater = LayoutInflater.from(context)
        mTemplateCategoryAdapter = MaterialTemplateCategoryAdapter(inflater, viewModel)
        mRecyclerViewTab.adapter = mTemplateCategoryAdapter
        val mRecyclerViewContent = findViewById<GridRecyclerView>(R.id.mGridRecyclerView)!!
        // Column count and spacing are set before setup(), and the adapter is attached only after
        // it.
        mRecyclerViewContent.setColumnCount(3)
        mRecyclerViewContent.setSpace(5)
        mRecyclerViewContent.setLeftRightSpace(10)
        mRecyclerViewContent.setup()
        mTemplateAdapter = MaterialTemplateAdapter(inflater, viewModel)
        mRecyclerViewContent.adapter = mTemplateAdapter
    }

    override fun onDestroyView() {

    }

    fun setOnChooseStickerImageListener(onChooseStickerImageListener: OnChooseStickerImageListener?) {
        mOnChooseStickerImageListener = onChooseStickerImageListener
    }

    override fun createViewModel(): MaterialLibraryPagerViewModel {
        return MaterialLibraryPagerViewModel()
    }
}
