/*
 * Shows a tabbed library of sticker materials in a ViewPager. The tabs come from
 * ExpressionImageStickerViewModel, and MaterialLibraryPageAdapter builds the pages. A pick on any
 * page goes through a listener installed on the view model, which closes this dialog and passes
 * the choice on to the caller's optional listener. Every dismiss resets the first page.
 */
package com.garbevia.client.view.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View

import com.garbevia.client.R
import com.garbevia.client.business.bean.StickerImageBean
import com.garbevia.client.business.bean.TemplatesBean
import com.garbevia.client.business.viewmodel.ExpressionImageStickerViewModel
import com.garbevia.client.databinding.DialogMaterialLibraryBinding
import com.garbevia.client.expression.OnChooseStickerImageListener
import com.garbevia.client.framework.middleware.DialogWrapper
import com.garbevia.client.framework.middleware.MultiTypePageAdapter
import com.garbevia.client.view.adapter.MaterialLibraryPageAdapter

class MaterialLibraryDialog(val mContext: Context,
                            val onChooseStickerImageListener: OnChooseStickerImageListener?)
    : DialogWrapper<ExpressionImageStickerViewModel>(mContext) {

    lateinit var mAdapter: MultiTypePageAdapter<ExpressionImageStickerViewModel>

    lateinit var dataBinding: DialogMaterialLibraryBinding

    override fun getLayoutResId(): Int = R.layout.dialog_material_library

    override fun createViewModel(): ExpressionImageStickerViewModel = ExpressionImageStickerViewModel()

    override fun initView(parent: View?, inflater: LayoutInflater?) {

        setAnimation(R.style.bottom_pop_animation)

        dataBinding = getDataBinding<DialogMaterialLibraryBinding>()

        // The tab list is copied into an array once, when initView runs.
        val tabArray = viewModel.getTabs().toTypedArray()

        // Installed on the view model before the adapter is created.
        viewModel.mOnChooseStickerImageListener = object : OnChooseStickerImageListener {
            override fun onChooseStickerImage(imageStickers: List<StickerImageBean>,
                                              position: StickerImageBean,
                                              templateBean: TemplatesBean.TemplateBean,
                                              index: Int) {
                // Dismissing here also triggers the dismiss listener below, so page 0 reloads
                // before the caller receives the pick.
                this@MaterialLibraryDialog.dismiss()
                onChooseStickerImageListener?.onChooseStickerImage(imageStickers, position, templateBean,index)
            }

        }

        mAdapter = MaterialLibraryPageAdapter(LayoutInflater.from(mContext), tabArray, viewModel)
        dataBinding.mViewPager.adapter = mAdapter

        // The TabLayout takes its tabs from the pager's adapter, so the tab and page counts match.
        dataBinding.mTabLayout.setupWithViewPager(dataBinding.mViewPager)

        dataBinding.mImageBack.setOnClickListener { dismiss() }

        // Runs on every dismiss, whether it comes from the back button or a sticker pick, and
        // reloads page 0.
        setOnDismissListener {
            mAdapter.reloadByPosition(0)
        }
    }

}
