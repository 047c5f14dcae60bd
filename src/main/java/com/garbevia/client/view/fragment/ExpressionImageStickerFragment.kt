/*
 * Shows a horizontal strip of sticker images and fetches the hot list when it is created. When the
 * user picks an image, it marks the item selected, records it as recent and downloads it. A GIF is
 * handed to the menu listener as a downloaded file, and any other image as a bitmap. The material
 * library dialog gets this fragment as its listener, and its four-argument pick swaps in the
 * template's list before reusing the two-argument path. The menu listener must be set before
 * onCreated runs.
 */
package com.garbevia.client.view.fragment

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout

import com.garbevia.client.R
import com.garbevia.client.business.bean.StickerImageBean
import com.garbevia.client.business.bean.TemplatesBean
import com.garbevia.client.business.view.ExpressionImageStickerView
import com.garbevia.client.business.viewmodel.ExpressionImageStickerViewModel
import com.garbevia.client.databinding.FragmentExpressionImageStickerBinding
import com.garbevia.client.expression.OnChooseStickerImageListener
import com.garbevia.client.expression.OnImageStickerMenuListener
import com.garbevia.client.framework.image.fresco.BitmapSubscriber
import com.garbevia.client.framework.image.fresco.FileSubscriber
import com.garbevia.client.framework.middleware.ActivityWrapper
import com.garbevia.client.framework.mvvm.BaseViewModel
import com.garbevia.client.thirdpart.trace.InternalTraceHelper
import com.garbevia.client.view.adapter.ExpressionImageStickerAdapter
import com.garbevia.client.view.dialog.MaterialLibraryDialog
import com.garbevia.client.view.style.HorizontalDividerDecoration

import java.io.File

class ExpressionImageStickerFragment : ExpressionParentFragment<ExpressionImageStickerViewModel>(),
      ExpressionImageStickerView, OnChooseStickerImageListener {

  /**
   * Lateinit, so reading it before setOnImageStickerMenuListener is called throws; onCreated, the
   * buttons and both download callbacks all use it.
   */
  lateinit var mOnImageStickerMenuListener: OnImageStickerMenuListener
  lateinit var mDataBinding: FragmentExpressionImageStickerBinding
  lateinit var mAdapter: ExpressionImageStickerAdapter
  /**
   * Created on the first showMaterialLibraryDialog call, after which the same instance is shown
   * every time.
   */
  var mMaterialLibraryDialog: Dialog? = null

  /**
   * A pick from a template: shows the formatted template name and turns the title into an image
   * button that opens the library.
   */
  override fun onChooseStickerImage(list: List<StickerImageBean>,
                                    stickerImageBean: StickerImageBean,
                                    templateBean: TemplatesBean.TemplateBean, position: Int) {
    mDataBinding.mTextTemplateName.visibility = View.VISIBLE
    mDataBinding.mTextTemplateName.text = viewModel.getFormatTemplateName(templateBean.templetName)
    mDataBinding.mTextTitle.text = ""
    mDataBinding.mTextTitle.setBackgroundResource(R.drawable.ic_gallery_add_image_sticker)
    mDataBinding.mTextTitle.setOnClickListener {
      showMaterialLibraryDialog()
    }
    // The left margin is cleared only when the list sits in a RelativeLayout; other layout params
    // stay as they are.
    val lp = mDataBinding.mRecyclerView.layoutParams
    if (lp is RelativeLayout.LayoutParams) {
      lp.leftMargin = 0
    }

    // The template's list is loaded before selecting, so position indexes the new list, and the
    // scroll runs last to bring that item into view.
    viewModel.setTemplateData(templateBean, list)
    onChooseStickerImage(stickerImageBean, position)
    mDataBinding.mRecyclerView.scrollToPosition(position)
  }

  override fun onChooseStickerImage(stickerImageBean: StickerImageBean, position: Int) {
    mAdapter.setSelectIndex(position)
    // The image is recorded as recent before the download starts, so it is kept even if the
    // download fails.
    viewModel.insertRecentlyStickerImage(stickerImageBean)
    // GIFs use the file path and other images the bitmap path; a failed GIF download leaves the
    // listener uncalled.
    if (stickerImageBean.isGif) {
      viewModel.downloadStickerImage(stickerImageBean, object : FileSubscriber {
        override fun onSubscribe(file: File) {
          mOnImageStickerMenuListener.onChooseGifStickerImage(stickerImageBean)
        }

        override fun onFailed() {
        }

        override fun onException() {
        }
      })
    } else {
      viewModel.downloadStickerImage(stickerImageBean, object : BitmapSubscriber {
        override fun onSubscribe(bitmap: Bitmap) {
          mOnImageStickerMenuListener.onChooseStickerImage(bitmap, stickerImageBean)
        }

      })
    }
  }

  override fun showMaterialLibraryDialog() {
    if (mMaterialLibraryDialog == null) {
      // The cast needs the fragment attached to an activity, because a null activity makes it
      // throw.
      mMaterialLibraryDialog = MaterialLibraryDialog(activity as Context, this)
    }
    mMaterialLibraryDialog?.show()
    InternalTraceHelper.traceXMakeImageStickMoreClick()
  }

  override fun createViewModel(): ExpressionImageStickerViewModel {
    return ExpressionImageStickerViewModel()
  }

  override fun getLayoutResId() = R.layout.fragment_expression_image_sticker

  /**
   * The item gap comes from the size_dp_10 dimension; the adapter shares this view model.
   */
  override fun onCreated(activity: ActivityWrapper<out BaseViewModel<*, *>>?, parent: View?) {
    mDataBinding = getBinding() as FragmentExpressionImageStickerBinding
    mDataBinding.mRecyclerView.layoutManager = LinearLayoutManager(this.activity, LinearLayoutManager.HORIZONTAL, false)
    mDataBinding.mRecyclerView.addItemDecoration(HorizontalDividerDecoration(
          resources.getDimensionPixelSize(R.dimen.size_dp_10)))
    mAdapter = ExpressionImageStickerAdapter(LayoutInflater.from(this.activity), viewModel)
    mDataBinding.mRecyclerView.adapter = mAdapter
    // Cancel reports the menu hidden before going back, while confirm goes back first and then
    // reports yes.
    mDataBinding.ivNo.setOnClickListener {
      mOnImageStickerMenuListener.onMenuHidden()
      activityDelegate.goBack()
    }

    mDataBinding.ivYes.setOnClickListener {
      activityDelegate.goBack()
      mOnImageStickerMenuListener.onMenuYes()
    }
    // The fetch starts only after the adapter is attached, so getResult has an adapter to notify.
    viewModel.fetchHotStickerImages()
    mOnImageStickerMenuListener.onMenuShown()
  }

  fun setOnImageStickerMenuListener(onImageStickerMenuListener: OnImageStickerMenuListener) {
    mOnImageStickerMenuListener = onImageStickerMenuListener
  }


  /**
   * The delivered list is not used here; the adapter, built from the view model, is only told to
   * redraw.
   */
  override fun getResult(datas: List<StickerImageBean>) {
    mAdapter.notifyDataSetChanged()
  }
}
