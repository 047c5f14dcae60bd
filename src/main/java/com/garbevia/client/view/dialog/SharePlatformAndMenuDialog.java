/*
 * Bottom dialog that combines a row of share platforms and a row of action menus, both built from
 * one SoQuShareData. It listens to both rows: share callbacks close the dialog, with a success
 * toast on onResult. Menu taps either collect the item through ImageBundleModel or open a
 * ReportMenuDialog after closing this one. Share content and the menu item are attached through
 * show(ShareData, BaseBean) or setShareData before showing.
 */
package com.garbevia.client.view.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.garbevia.client.R;
import com.garbevia.client.business.bean.ImageBean;
import com.garbevia.client.business.bean.PostBean;
import com.garbevia.client.business.bean.ResponseBean;
import com.garbevia.client.business.model.ImageBundleModel;
import com.garbevia.client.business.model.SoQuShareData;
import com.garbevia.client.databinding.DialogSharePlatformsAndMenusBinding;
import com.garbevia.client.framework.GlobalContext;
import com.garbevia.client.framework.middleware.FullScreenDialogWrapper;
import com.garbevia.client.framework.mvvm.BaseBean;
import com.garbevia.client.framework.utils.ToastUtils;
import com.garbevia.client.thirdpart.OnShareListener;
import com.garbevia.client.thirdpart.ShareData;
import com.garbevia.client.thirdpart.ShareMenu;
import com.garbevia.client.view.adapter.ShareHorizontalMenusAdapter;
import com.garbevia.client.view.adapter.ShareHorizontalPlatformsAdapter;
import com.garbevia.client.view.viewholder.ShareMenuViewHolder;
import com.umeng.socialize.bean.SHARE_MEDIA;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SharePlatformAndMenuDialog extends FullScreenDialogWrapper implements OnShareListener, ShareMenuViewHolder.OnMenuClick {


    private DialogSharePlatformsAndMenusBinding dialogSharePlatformsAndMenusBinding;

    private ShareHorizontalPlatformsAdapter shareHorizontalPlatformsAdapter;
    private ShareHorizontalMenusAdapter shareHorizontalMenusAdapter;
    /**
     * Both adapters are given this same instance in initView.
     */
    private SoQuShareData soQuShareData;

    public SharePlatformAndMenuDialog(@NonNull Context context) {
        // The default data holds both the platform list and the menu list.
        this(context, SoQuShareData.build().createSharePlatforms().createShareMenus());
    }

    public SharePlatformAndMenuDialog(@NonNull Context context, SoQuShareData share) {
        super(context);
        this.soQuShareData = share;

    }


    /**
     * Forwards the content together with a platform and returns whatever SoQuShareData's setter
     * returns.
     */
    public SoQuShareData setShareData(ShareData shareData, SHARE_MEDIA share_media) {
        return soQuShareData.setShareData(shareData, share_media);
    }

    /**
     * Either argument may be null; that part keeps its earlier data, and the dialog is shown
     * anyway.
     */
    public void show(ShareData shareData, BaseBean baseBean) {
        if (shareData != null) {
            soQuShareData.setShareData(shareData);
        }
        if (baseBean != null) {
            soQuShareData.setShareMenuData(baseBean);
        }
        this.show();
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_share_platforms_and_menus;
    }

    @Override
    protected void initView(View parent, LayoutInflater mLayoutInflater) {
        this.setAnimation(R.style.bottom_pop_animation);
        dialogSharePlatformsAndMenusBinding = (DialogSharePlatformsAndMenusBinding) getDataBinding();
        dialogSharePlatformsAndMenusBinding.rvSharePlatforms.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // Passing this as the listener routes share start, result, error and cancel back to this
        // dialog.
        shareHorizontalPlatformsAdapter = new ShareHorizontalPlatformsAdapter(mLayoutInflater, soQuShareData, this);
        dialogSharePlatformsAndMenusBinding.rvSharePlatforms.setAdapter(shareHorizontalPlatformsAdapter);

        // The same holder goes to the menu adapter, with this dialog as its OnMenuClick.
        shareHorizontalMenusAdapter = new ShareHorizontalMenusAdapter(mLayoutInflater, soQuShareData, this);

        dialogSharePlatformsAndMenusBinding.rvShareMenus.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        dialogSharePlatformsAndMenusBinding.rvShareMenus.setAdapter(shareHorizontalMenusAdapter);
        dialogSharePlatformsAndMenusBinding.tvCancel.setOnClickListener(v -> {
            dismiss();
        });
    }

    @Override
    public void clickCallback(ShareMenu shareMenu) {
        // Menus without paired data do nothing, and only ids 0 and 1 act.
        if (shareMenu.pairData != null) {
            switch (shareMenu.getId()) {
                case 0://收藏
                    collect(shareMenu.pairData.getValue());
                    break;
                case 1://举报
                    // Closes first, then the report dialog opens on this dialog's context with the
                    // same paired value.
                    dismiss();
                    ReportMenuDialog dialog = new ReportMenuDialog(getContext(), shareMenu.pairData.getValue());
                    dialog.show();
                    break;
            }
        }
    }

    @Override
    public void dismissDialog() {
        dismiss();
    }

    /**
     * Handles a single image or a post; unlike ShareMenuDialog, a list value sends no collect
     * request here.
     */
    public void collect(Object object) {
        if (object instanceof ImageBean) {
            collectImages(String.valueOf(((ImageBean) object).id));
        } else if (object instanceof PostBean) {
            collectImages(((PostBean) object).getCollectionIds());
        }
    }

    private void collectImages(String ids) {
        ImageBundleModel model = new ImageBundleModel();
        model.collectImages(ids, new Callback<ResponseBean<String>>() {
            @Override
            public void onResponse(Call<ResponseBean<String>> call, Response<ResponseBean<String>> response) {
                ResponseBean<String> baseBean = response.body();
                // With no body there is no toast, and the dialog stays open.
                if (baseBean == null) {
                    return;
                }
                // Only this code shows the success toast and closes the dialog; other codes show
                // the server's error_reason.
                if (TextUtils.equals("00000", baseBean.error_code)) {
                    ToastUtils.get().showBlueOvalToast(GlobalContext.get().getActivity(), "收藏成功", false);
                    dismiss();
                } else {
                    ToastUtils.get().showBlueOvalToast(GlobalContext.get().getActivity(), baseBean.error_reason, false);
                }
            }

            @Override
            public void onFailure(Call<ResponseBean<String>> call, Throwable t) {
                // A network failure only shows a toast, and the dialog stays open.
                ToastUtils.get().showBlueOvalToast(GlobalContext.get().getActivity(), "收藏失败", false);
            }
        });
    }


    /**
     * No loading indicator is shown here while a share runs.
     */
    @Override
    public void onStart(SHARE_MEDIA platform) {
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        ToastUtils.get().showBlueOvalToast(getContext(), "分享成功", false);
        dismiss();
    }

    /**
     * Errors and cancels close the dialog without any toast.
     */
    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        dismiss();
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        dismiss();
    }

}
