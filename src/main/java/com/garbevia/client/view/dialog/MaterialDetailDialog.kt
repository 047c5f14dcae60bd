/*
 * Shows one template's sticker images in a four-column grid that loads more as the user scrolls,
 * and closes after a sticker is picked. initView binds the views, hands the template to
 * MaterialDetailViewModel and then starts the load. Grid decoration and span sizes are delegated
 * to the view model. A pick comes back through onSelectStickerImagesBean, which forwards the view
 * model's sticker list and template to the optional listener and then dismisses.
 */
package com.garbevia.client.view.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.support.v7.widget.GridLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.garbevia.client.R
import com.garbevia.client.business.bean.StickerImageBean
import com.garbevia.client.business.bean.TemplatesBean
import com.garbevia.client.business.view.MaterialDetailView
import com.garbevia.client.business.viewmodel.MaterialDetailViewModel
import com.garbevia.client.expression.OnChooseStickerImageListener
import com.garbevia.client.framework.middleware.LoadMoreAdapter
import com.garbevia.client.framework.middleware.LoadMoreDialog
import com.garbevia.client.view.adapter.MaterialDetailGridAdapter
import com.garbevia.client.view.style.ItemDecorationHook
import com.garbevia.client.view.widget.GridRecyclerView

@SuppressLint("ValidFragment")
class MaterialDetailDialog(val mContext: Context,
                           val templateBean: TemplatesBean.TemplateBean)
    : LoadMoreDialog<MaterialDetailViewModel>(mContext), MaterialDetailView {

    lateinit var mBackImage: View

    lateinit var mTextSource: TextView

    lateinit var mGridRecyclerView: GridRecyclerView

    lateinit var mAdapter: MaterialDetailGridAdapter

    var mOnChooseStickerImageListener: OnChooseStickerImageListener? = null

    override fun getLayoutResId(): Int = R.layout.dialog_materia_detail

    override fun initView(parent: View, inflater: LayoutInflater?) {

        setAnimation(R.style.bottom_pop_animation)

        // Must run before loadData at the end of initView, so the load works on this template.
        viewModel.setTemplateBean(templateBean)
        mBackImage = parent.findViewById(R.id.mImageBack)!!
        mBackImage.setOnClickListener { dismiss() }

        mTextSource = parent.findViewById(R.id.mTextSource)!!
        // Credit line built from a fixed prefix plus the template's sourceName.
        mTextSource.text = "Copyright© 来源于${templateBean.sourceName}"

        mGridRecyclerView = parent.findViewById(R.id.mGridRecyclerView)!!
        mGridRecyclerView.setItemDecorationHook(ItemDecorationHook {
            viewModel.hookItemDecoration(it)
        })

        // Spacing and column count are set before setup() is called, and itemWidth is read only
        // after it.
        mGridRecyclerView.setSpace(10)
        mGridRecyclerView.setLeftRightSpace(15)
        mGridRecyclerView.setColumnCount(4)
        mGridRecyclerView.setup()
        // Each position's span comes from the view model, so a single row can cover from one to
        // all four columns.
        mGridRecyclerView.setSpanSizeHook(object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return viewModel.getSpanCount(position)
            }
        })

        // The adapter gets the computed cell width so it can size each sticker cell.
        mAdapter = MaterialDetailGridAdapter(layoutInflater, viewModel, mGridRecyclerView.itemWidth)

        mGridRecyclerView.setAdapter(mAdapter)

        viewModel.loadData()
    }

    /**
     * An empty result shows the empty state only if nothing is listed yet. If items already exist,
     * the list is just refreshed so they stay visible.
     */
    override fun showEmpty() {
        if (mAdapter.itemCount == 0) {
            super.showEmpty()
        } else {
            mAdapter.notifyDataSetChanged()
        }
    }

    override fun createViewModel() = MaterialDetailViewModel()

    /**
     * Returns the lateinit adapter, so reading this before initView has run throws
     * UninitializedPropertyAccessException.
     */
    override val loadMoreAdapter: LoadMoreAdapter<MaterialDetailViewModel> get() = mAdapter

    fun setOnChooseStickerImageListener(onChooseStickerImageListener:
                                        OnChooseStickerImageListener?) {
        this.mOnChooseStickerImageListener = onChooseStickerImageListener
    }

    /**
     * The adapter position is shifted down by one before it is forwarded, so position 1 arrives as
     * index 0. With no listener set, the dialog still closes.
     */
    override fun onSelectStickerImagesBean(stickerImageBean: StickerImageBean, position: Int) {

        mOnChooseStickerImageListener?.onChooseStickerImage(viewModel.getImageStickers(),
                stickerImageBean,
                viewModel.mTemplateBean,
                position - 1)

        dismiss()
    }

}
