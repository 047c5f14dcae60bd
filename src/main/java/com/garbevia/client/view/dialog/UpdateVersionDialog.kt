/*
 * Shows a new app version's name and scrollable description in a full-screen dialog, and opens the
 * VersionBean's url in a browser when the update image is tapped. isForcedUpdate decides how the
 * dialog can close. When it is true, the dialog ignores keys and outside touches and stays open
 * after the browser is launched. When it is false, a tap on the image, the root view or outside
 * the dialog closes it.
 */
package com.garbevia.client.view.dialog

import android.content.Context
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import com.garbevia.client.R
import com.garbevia.client.business.bean.VersionBean
import com.garbevia.client.databinding.DialogUpdateVersionBinding
import com.garbevia.client.framework.middleware.FullScreenDialogWrapper
import com.garbevia.client.utils.IntentUtility

class UpdateVersionDialog(val mContext: Context, val versionBean: VersionBean, val isForcedUpdate: Boolean) : FullScreenDialogWrapper(mContext) {

    lateinit var mDialogUpdateVersionBinding: DialogUpdateVersionBinding

    override fun getLayoutResId(): Int = R.layout.dialog_update_version

    override fun initView(parent: View?, inflater: LayoutInflater?) {
        // The cast holds only because the layout returned by getLayoutResId produces a
        // DialogUpdateVersionBinding.
        mDialogUpdateVersionBinding = getDataBinding() as DialogUpdateVersionBinding
        mDialogUpdateVersionBinding.mTextVersionName.text = versionBean.appVersion
        mDialogUpdateVersionBinding.mTextDesc.movementMethod = ScrollingMovementMethod()//在textView中垂直滚动
        mDialogUpdateVersionBinding.mTextDesc.text = versionBean.description
        mDialogUpdateVersionBinding.mImageUpdate.setOnClickListener {
            IntentUtility.openBrowser(mContext, versionBean.url)
            // In a forced update the dialog stays up, so the user finds it again on returning from
            // the browser.
            if (!isForcedUpdate) {
                dismiss()
            }
        }
        if (isForcedUpdate) {
            // A forced update swallows every key, including back
            setOnKeyListener { _, _, _ ->
                true
            }
        } else {
            mDialogUpdateVersionBinding.mRootView.setOnClickListener {
                dismiss()
            }
        }
        // Outside touches cancel the dialog only when the update is optional.
        setCanceledOnTouchOutside(!isForcedUpdate)
    }
}
