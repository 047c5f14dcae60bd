/*
 * Shows a five-column grid of colour lumps for an image and passes the user's choices to an
 * OnColorLumpMenuListener. The host must call setImageBean and setOnImageStickerMenuListener
 * before onCreated, because both lateinit fields are read there and an unset one throws
 * UninitializedPropertyAccessException. onCreated hands the image to the view model and wires the
 * cancel, confirm and add controls. It then builds the grid with an adapter that shares the view
 * model. Finally it reports that the menu is shown. setSelectColorLump moves the highlight and
 * either starts colour picking or applies the chosen lump.
 */
package com.garbevia.client.view.fragment

import android.view.LayoutInflater
import android.view.View

import com.garbevia.client.R
import com.garbevia.client.business.bean.ColorLumpBean
import com.garbevia.client.business.bean.ImageBean
import com.garbevia.client.business.view.ExpressionColorLumpView
import com.garbevia.client.business.viewmodel.ExpressionColorLumpViewModel
import com.garbevia.client.databinding.FragmentExpressionColorLumpBinding
import com.garbevia.client.expression.OnColorLumpMenuListener
import com.garbevia.client.framework.middleware.ActivityWrapper
import com.garbevia.client.framework.mvvm.BaseViewModel
import com.garbevia.client.view.adapter.ExpressionColorLumpAdapter

class ExpressionColorLumpFragment : ExpressionParentFragment<ExpressionColorLumpViewModel>(), ExpressionColorLumpView {


    lateinit var mDataBinding: FragmentExpressionColorLumpBinding

    lateinit var mAdapter: ExpressionColorLumpAdapter


    override fun setSelectColorLump(colorLumpBean: ColorLumpBean, position: Int) {
        // The highlight moves to position for every entry, including the straw entry.
        mAdapter.setSelectIndex(position)
        // A straw entry asks the listener to pick a colour instead of applying a lump.
        if (colorLumpBean.isStraw()){
            mOnColorLumpMenuListener.pickColor()
        }else{
            mOnColorLumpMenuListener.chooseColorLump(colorLumpBean)
        }

    }


    override fun getLayoutResId(): Int {
        return R.layout.fragment_expression_color_lump
    }


    override fun onCreated(activity: ActivityWrapper<out BaseViewModel<*, *>>?, parent: View?) {
        viewModel.setImageBean(mImageBean)

        mDataBinding = getBinding() as FragmentExpressionColorLumpBinding

        mDataBinding.ivNo.setOnClickListener {
            // On cancel, the listener hears onMenuHidden before navigation back.
            mOnColorLumpMenuListener.onMenuHidden()
            activityDelegate.goBack()
        }

        mDataBinding.ivYes.setOnClickListener {
            // On confirm the order is reversed: navigation back runs first, then onMenuYes.
            activityDelegate.goBack()
            mOnColorLumpMenuListener.onMenuYes()
        }


        mDataBinding.mCardView.setOnClickListener {
            mOnColorLumpMenuListener.addColorLump()
        }


        mDataBinding.mGridRecyclerView.setColumnCount(5)
        mDataBinding.mGridRecyclerView.setSpace(10)
        mDataBinding.mGridRecyclerView.setLeftRightSpace(10)
        // Column count and spacing are all set before setup is called.
        mDataBinding.mGridRecyclerView.setup()


        val inflater = LayoutInflater.from(getActivity())
        // The adapter receives the same view model that was given the image bean, so both read
        // from one source.
        mAdapter = ExpressionColorLumpAdapter(inflater, viewModel)
        mDataBinding.mGridRecyclerView.adapter = mAdapter

        // Called last, after the listeners, grid and adapter are in place.
        mOnColorLumpMenuListener.onMenuShown()
    }


    override fun createViewModel(): ExpressionColorLumpViewModel {
        return ExpressionColorLumpViewModel()
    }

    lateinit var mImageBean: ImageBean

    fun setImageBean(imageBean: ImageBean) {
        mImageBean = imageBean
    }


    lateinit var mOnColorLumpMenuListener: OnColorLumpMenuListener

    fun setOnImageStickerMenuListener(onColorLumpMenuListener: OnColorLumpMenuListener) {
        mOnColorLumpMenuListener = onColorLumpMenuListener
    }


}
