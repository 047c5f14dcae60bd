/*
 * Bottom dialog with one horizontal row of action menus for a post or image, built by
 * SoQuShareData. The show overloads attach the item to the menus, and taps come back through
 * clickCallback. It either collects the item through ImageBundleModel, or closes this dialog and
 * opens a ReportMenuDialog for it. Collect results appear as toasts, and a collect closes the
 * dialog only when the server returns the matching code.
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
import com.garbevia.client.databinding.DialogShareMenusBinding;
import com.garbevia.client.framework.GlobalContext;
import com.garbevia.client.framework.middleware.FullScreenDialogWrapper;
import com.garbevia.client.framework.mvvm.BaseBean;
import com.garbevia.client.framework.utils.ToastUtils;
import com.garbevia.client.thirdpart.ShareMenu;
import com.garbevia.client.view.adapter.ShareHorizontalMenusAdapter;
import com.garbevia.client.view.viewholder.ShareMenuViewHolder;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShareMenuDialog extends FullScreenDialogWrapper implements ShareMenuViewHolder.OnMenuClick {

    private ShareHorizontalMenusAdapter shareHorizontalMenusAdapter;
    private DialogShareMenusBinding dialogShareMenusBinding;
    private SoQuShareData soQuShareData;

    public ShareMenuDialog(@NonNull Context context) {
        // The one-argument constructor builds data that holds only the menu list.
        this(context, SoQuShareData.build().createShareMenus());
    }

    public ShareMenuDialog(@NonNull Context context, SoQuShareData soQuShareData) {
        super(context);
        this.soQuShareData = soQuShareData;

    }

    /**
     * A null bean keeps the earlier menu data and still shows the dialog.
     */
    public void show(BaseBean baseBean) {
        if (baseBean != null) {
            soQuShareData.setShareMenuData(baseBean);
        }
        this.show();
    }

    public void show(BaseBean baseBean, List<ImageBean> imageBeans) {
        // Unlike the single-argument overload there is no null check, so both the bean and the
        // image list reach SoQuShareData as given.
        soQuShareData.setShareMenuData(baseBean).setShareMenuData(imageBeans, 0);
        this.show();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.dialog_share_menus;
    }

    @Override
    protected void initView(View parent, LayoutInflater mLayoutInflater) {
        this.setAnimation(R.style.bottom_pop_animation);
        dialogShareMenusBinding = (DialogShareMenusBinding) getDataBinding();

        shareHorizontalMenusAdapter = new ShareHorizontalMenusAdapter(mLayoutInflater, soQuShareData, this);
        dialogShareMenusBinding.rvShareMenus.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        dialogShareMenusBinding.rvShareMenus.setAdapter(shareHorizontalMenusAdapter);
        dialogShareMenusBinding.tvCancel.setOnClickListener(v -> {
            dismiss();
        });
    }


    @Override
    public void clickCallback(ShareMenu shareMenu) {//点击菜单的事件回调
        // Menus without paired data do nothing, and ids other than 0 and 1 fall through the switch
        // without effect.
        if (shareMenu.pairData != null) {
            switch (shareMenu.getId()) {
                case 0://收藏
                    collect(shareMenu.pairData.getValue());
                    break;
                case 1://举报
                    // This dialog closes before the report dialog opens, and the report dialog
                    // gets the same paired value to report on.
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
     * Turns the item into the id string that the collect request takes. One image gives its own
     * id, a list goes through ImageBean.getImageBeanIds, and a post goes through getCollectionIds;
     * any other type sends no request.
     */
    public void collect(Object object) {
        if (object instanceof ImageBean) {
            collectImages(String.valueOf(((ImageBean) object).id));
        } else if (object instanceof List) {
            // The cast assumes every element is an ImageBean, since the list's element type cannot
            // be checked at run time.
            collectImages(ImageBean.getImageBeanIds((List<ImageBean>) object));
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
                // A null body shows no toast and keeps the dialog open.
                if (baseBean == null) {
                    return;
                }
                if (TextUtils.equals("00000", baseBean.error_code)) {
                    ToastUtils.get().showBlueOvalToast(GlobalContext.get().getActivity(), "收藏成功", false);
                    dismiss();
                } else {
                    ToastUtils.get().showBlueOvalToast(GlobalContext.get().getActivity(), baseBean.error_reason, false);
                }
            }

            @Override
            public void onFailure(Call<ResponseBean<String>> call, Throwable t) {
                ToastUtils.get().showBlueOvalToast(GlobalContext.get().getActivity(), "收藏失败", false);
            }
        });
    }

}
