/*
 * Full-screen dialog that shows a progress animation: it inflates dialog_loading and loads the
 * ic_progress_large drawable into the sd_progress Fresco view.
 */
package com.garbevia.client.framework.middleware

import android.content.Context
import android.view.LayoutInflater
import android.view.View

import com.facebook.drawee.view.SimpleDraweeView
import com.garbevia.client.R
import com.garbevia.client.framework.image.fresco.FrescoImageDelegate

/**
 * 进度条弹窗
 */
class LoadingDialog(context: Context) : FullScreenDialogWrapper(context) {
    override fun getLayoutResId(): Int {
        return R.layout.dialog_loading
    }

    override fun initView(parent: View, inflater: LayoutInflater?) {
        // The cast throws if sd_progress is missing from the layout or is not a SimpleDraweeView.
        val sdProgress = parent.findViewById<View>(R.id.sd_progress) as SimpleDraweeView
        FrescoImageDelegate.get().loadImageFromRes(sdProgress, R.drawable.ic_progress_large)
    }

}
