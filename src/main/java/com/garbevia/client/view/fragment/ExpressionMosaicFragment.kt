/*
 * Mosaic brush menu: builds a five-indicator seek bar and forwards each change to the mosaic menu
 * listener as a paint size percent. The cancel, confirm, last-step and next-step buttons map to
 * listener calls. setOnMosaicMenuListener must be called before onCreated, which calls the
 * lateinit listener at once and wires closures that use it.
 */
package com.garbevia.client.view.fragment

import android.view.View

import com.garbevia.client.R
import com.garbevia.client.business.viewmodel.ExpressionMosaicViewModel
import com.garbevia.client.databinding.FragmentExpressionMosaicBinding
import com.garbevia.client.expression.OnMosaicMenuListener
import com.garbevia.client.expression.mosaic.seekbar.OnMosaicBarChangedListener
import com.garbevia.client.framework.middleware.ActivityWrapper
import com.garbevia.client.framework.mvvm.BaseViewModel

class ExpressionMosaicFragment : ExpressionParentFragment<ExpressionMosaicViewModel>() {

  lateinit var mDataBinding: FragmentExpressionMosaicBinding
  lateinit var mOnMosaicMenuListener: OnMosaicMenuListener

  override fun createViewModel(): ExpressionMosaicViewModel {
    return ExpressionMosaicViewModel()
  }

  override fun getLayoutResId(): Int {
    return R.layout.fragment_expression_mosaic
  }

  override fun onCreated(activity: ActivityWrapper<out BaseViewModel<*, *>>?, parent: View?) {
    mDataBinding = getBinding() as FragmentExpressionMosaicBinding
    // Indicator count and thumb position are both set before build(), which runs after them.
    mDataBinding.mMosaicSeekBar.setIndicatorCount(5)
    mDataBinding.mMosaicSeekBar.setThumbPosition(2)
    mDataBinding.mMosaicSeekBar.build()
    mDataBinding.mMosaicSeekBar.setOnMosaicSeekBarChangedListener(object : OnMosaicBarChangedListener {
      override fun onSeekBarChanged(percent: Float) {
        mOnMosaicMenuListener.onChooseMosaicPaintSize(percent)
      }

      // A cancelled touch is not passed on, so the listener only hears about completed changes.
      override fun onTouchCanceled() {
      }
    })
    initListener()
    mOnMosaicMenuListener.onMenuShown()
  }

  /**
   * Cancel reports hidden and then goes back, while confirm goes back first and then reports yes;
   * the two step buttons only forward their clicks.
   */
  fun initListener() {
    mDataBinding.ivNo.setOnClickListener(View.OnClickListener {
      mOnMosaicMenuListener.onMenuHidden()
      activityDelegate.goBack()
    })
    mDataBinding.ivYes.setOnClickListener(View.OnClickListener {
      activityDelegate.goBack()
      mOnMosaicMenuListener.onMenuYes()
    })
    mDataBinding.ivLastStep.setOnClickListener(View.OnClickListener {
      mOnMosaicMenuListener.onLastStepClick()
    })
    mDataBinding.ivNextStep.setOnClickListener(View.OnClickListener {
      mOnMosaicMenuListener.onNextStepClick()
    })
  }

  fun setOnMosaicMenuListener(onMosaicMenuListener: OnMosaicMenuListener) {
    mOnMosaicMenuListener = onMosaicMenuListener
  }

}
