/*
 * Bottom dialog with one horizontal row of share platforms that also listens to the share it
 * starts. The adapter receives this dialog as OnShareListener, so onStart shows a loading dialog,
 * and onResult, onError and onCancel close it and then this dialog, with a success toast only on
 * onResult. Content to share goes into the held SoQuShareData through show(ShareData) or
 * setShareData before the dialog is shown.
 */
package com.garbevia.client.view.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;

import com.garbevia.client.R;
import com.garbevia.client.business.model.SoQuShareData;
import com.garbevia.client.databinding.DialogSharePlatformsBinding;
import com.garbevia.client.framework.middleware.FullScreenDialogWrapper;
import com.garbevia.client.framework.middleware.LoadingDialog;
import com.garbevia.client.framework.utils.ToastUtils;
import com.garbevia.client.thirdpart.OnShareListener;
import com.garbevia.client.thirdpart.ShareData;
import com.garbevia.client.view.adapter.ShareHorizontalPlatformsAdapter;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareDialog extends FullScreenDialogWrapper implements OnShareListener {

    private DialogSharePlatformsBinding mDialogSharePlatformsBinding;

    private ShareHorizontalPlatformsAdapter shareHorizontalPlatformsAdapter;
    private SoQuShareData soQuShareData;

    @Override
    public int getLayoutResId() {
        return R.layout.dialog_share_platforms;
    }

    public ShareDialog(@NonNull Context context) {
        // The one-argument constructor builds data that holds only the platform list.
        this(context, SoQuShareData.build().createSharePlatforms());
    }

    public ShareDialog(@NonNull Context context, SoQuShareData soQuShareData) {
        super(context);
        this.soQuShareData = soQuShareData;
    }

    /**
     * A null shareData keeps whatever data was set earlier and still shows the dialog.
     */
    public void show(ShareData shareData) {
        if (shareData != null) {
            setShareData(shareData);
        }

        this.show();
    }

    public SoQuShareData setShareData(ShareData shareData) {
        return soQuShareData.setShareData(shareData);
    }

    public SoQuShareData getSoQuShareData() {
        return soQuShareData;
    }

    /**
     * Replacing the data after initView has run does not reach the adapter already built there
     * with the previous instance.
     */
    public void setSoQuShareData(SoQuShareData soQuShareData) {
        this.soQuShareData = soQuShareData;
    }

    /**
     * Left empty, so whatever the base class does in this step does not happen for this dialog.
     */
    @Override
    public void setFullScreenFlag() {

    }

    @Override
    protected void initView(View parent, LayoutInflater mLayoutInflater) {
        this.setAnimation(R.style.bottom_pop_animation);
        mDialogSharePlatformsBinding = (DialogSharePlatformsBinding) getDataBinding();

        mDialogSharePlatformsBinding.rvSharePlatforms.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        shareHorizontalPlatformsAdapter = new ShareHorizontalPlatformsAdapter(mLayoutInflater, soQuShareData, this);
        mDialogSharePlatformsBinding.rvSharePlatforms.setAdapter(shareHorizontalPlatformsAdapter);
        mDialogSharePlatformsBinding.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Created on the first onStart and reused for later shares.
     */
    LoadingDialog mDialog;

    @Override
    public void onStart(SHARE_MEDIA platform) {
        if (mDialog == null) {
            mDialog = new LoadingDialog(getContext());
        }
        mDialog.show();
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        ToastUtils.get().showBlueOvalToast(getContext(), "分享成功", false);
        dismissLoadingDialog();
        dismiss();
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        dismissLoadingDialog();
        dismiss();
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        dismissLoadingDialog();
        dismiss();
    }

    /**
     * Does nothing when no share has started or the loading dialog is already closed.
     */
    public void dismissLoadingDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
