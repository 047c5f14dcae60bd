/*
 * Binds one row of the profile menu: it sets the row's label and attaches a click handler whose
 * action depends on the integer view type passed to bind. Types 5 to 8 do different things. One
 * opens a feedback web page, adding the logged-in user's feedback credential when there is one.
 * One shows a share dialog for the app's download link. One asks MineViewModel to check for
 * updates, and one opens the about screen. Any other type leaves the click doing nothing.
 */
package com.garbevia.client.view.viewholder;

import android.databinding.ViewDataBinding;

import com.garbevia.client.SoQuApp;
import com.garbevia.client.business.SoQuAuth;
import com.garbevia.client.business.viewmodel.MineViewModel;
import com.garbevia.client.databinding.LayoutMineMenuItemBinding;
import com.garbevia.client.thirdpart.ShareData;
import com.garbevia.client.view.dialog.ShareDialog;
import com.garbevia.client.view.fragment.FragmentFactory;

public class MineMenuItemViewHolder extends BaseViewHolder {

    private LayoutMineMenuItemBinding layoutMineMenuItemBinding;
    private MineViewModel mMineViewModel;

    public MineMenuItemViewHolder(MineViewModel mineViewModel, ViewDataBinding dataBinding) {
        super(dataBinding);
        // The base class's binding is cast here, so callers must inflate a
        // LayoutMineMenuItemBinding or construction throws ClassCastException.
        this.layoutMineMenuItemBinding = (LayoutMineMenuItemBinding) getDataBinding();
        this.mMineViewModel = mineViewModel;
    }

    public void bind(final int viewType, String showText) {
        layoutMineMenuItemBinding.tvMenuText.setText(showText);
        // The listener captures viewType, so rebinding a recycled row with another type replaces
        // the action.
        itemView.setOnClickListener(v -> {
            switch (viewType) {
                // feedback
                case 5:
                    String feedbackUrl = "https://support.qq.com/product/21024";
                    // Only a logged-in user's credential is passed along; otherwise the same page
                    // opens without it.
                    if (SoQuAuth.get().isLogin()){
                        goTo(FragmentFactory.newWebViewFragment(feedbackUrl, "意见反馈", SoQuAuth.get().getLoginBean().getFeedbackAuth()));
                    }else {
                        goTo(FragmentFactory.newWebViewFragment(feedbackUrl, "意见反馈"));
                    }
                    break;
                // share the app
                case 6:
                    ShareDialog shareDialog = new ShareDialog(itemView.getContext());
                    shareDialog.show(ShareData.shareApp(SoQuApp.get().getCommonConfig().getDownload()));
                    break;
                // check for updates
                case 7:
                    mMineViewModel.checkUpdate();
                    break;
                // about
                case 8:
                    goTo(FragmentFactory.newAboutFragment());
                    break;
            }
        });
    }
}
