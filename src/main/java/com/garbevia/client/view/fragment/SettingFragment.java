/*
 * Shows the settings page for a logged-in user, taking the LoginBean passed under
 * "user_center_bean". Buttons clear the disk cache, open account binding, open the user agreement
 * and disclaimer pages, and log out after a confirmation dialog. Once the view model reports
 * logout through onLogout, the page closes and broadcasts an "update_user_center" intent carrying
 * a null bean. Cache size is computed as soon as the view is set up.
 */
package com.garbevia.client.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garbevia.client.R;
import com.garbevia.client.SoQuApp;
import com.garbevia.client.business.bean.LoginBean;
import com.garbevia.client.business.view.SettingView;
import com.garbevia.client.business.viewmodel.SettingViewModel;
import com.garbevia.client.databinding.FragmentSettingBinding;
import com.garbevia.client.framework.actionbar.ActionBarHelper;
import com.garbevia.client.framework.middleware.ActivityWrapper;
import com.garbevia.client.framework.middleware.FragmentWrapper;
import com.garbevia.client.view.dialog.SoQuAlertTitleDialog;

/**
 * @desc 设置
 */
public class SettingFragment extends FragmentWrapper<SettingViewModel> implements SettingView {

    private FragmentSettingBinding fragmentSettingBinding;

    @Override
    protected SettingViewModel createViewModel() {
        return new SettingViewModel();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_setting;
    }

    @Override
    protected void onCreated(ActivityWrapper SoQuActivityWrapper, View view) {
        fragmentSettingBinding = (FragmentSettingBinding) getBinding();
        fragmentSettingBinding.setViewModel(viewModel);
        init();
    }

    @Override
    protected void onTitleBarUpdated(ActionBarHelper actionBarHelper) {
        actionBarHelper.setTitle("设置");
    }

    /**
     * The settings page loads nothing here; the cache size is requested from init instead.
     */
    @Override
    protected void onFetchingData() {

    }

    private void init() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // getParcelable gives null when the key is missing, so the view model may receive a
            // null bean.
            LoginBean userCenterBean = bundle.getParcelable("user_center_bean");
            viewModel.setLoginBean(userCenterBean);
        }

        this.fragmentSettingBinding.tvClearCache.setOnClickListener(v -> viewModel.cleanDiskCache());
        this.fragmentSettingBinding.tvAccountManage.setOnClickListener(v -> {
            // Passes the bean stored in the view model, which may be null if no arguments were
            // given.
            AccountBindFragment accountBindFragment = FragmentFactory.newAccountBindFragment(viewModel.getLoginBean());
            activityDelegate.goTo(accountBindFragment);
        });
        this.fragmentSettingBinding.tvLogout.setOnClickListener((v) -> showLogoutDialog());
        this.fragmentSettingBinding.tvUserRule.setOnClickListener(v -> {
            activityDelegate.goTo(FragmentFactory.newWebViewFragment(SoQuApp.get().getCommonConfig().getAgreement(), "用户协议"));
        });
        this.fragmentSettingBinding.tvSoquRule.setOnClickListener(v -> {
            // The disclaimer page loads the URL returned by getSecret from the app's common
            // config.
            String url = SoQuApp.get().getCommonConfig().getSecret();
            activityDelegate.goTo(FragmentFactory.newWebViewFragment(url, "免责声明"));
        });
        // Runs last, after all listeners are set.
        viewModel.calculateDiskStorageCache();
    }

    private void showLogoutDialog() {
        // The positive button is labeled cancel and only dismisses; the negative button, labeled
        // confirm, triggers logout and then dismisses.
        SoQuAlertTitleDialog soQuAlertDialog = new SoQuAlertTitleDialog.Builder(getActivity())
                .setTitle("退出登录")
                .setContent("确定登出登录?")
                .setPositive(R.string.dialog_cancel)
                .setPositiveTextColor(getResources().getColor(R.color.c_02e3d6))
                .setNegative(R.string.dialog_confirm)
                .setPositiveEvent((dialog, whichButton) -> dialog.dismiss())
                .setNegativeEvent((dialog, whichButton) -> {
                    viewModel.logout();
                    dialog.dismiss();
                })
                .build();
        soQuAlertDialog.show();
    }

    @Override
    public void onLogout() {
        // Does nothing if the fragment has no activity delegate by the time logout completes.
        if (activityDelegate != null) {
            // Closes the page first, then tells listeners the user is logged out.
            activityDelegate.goBack();
            sendUserCenterBean();
        }
    }

    private void sendUserCenterBean() {
        // 退出登录成功, 发送空的data数据
        Bundle bundle = new Bundle();
        bundle.putParcelable("user_center_bean", null);
        Intent intent = new Intent("update_user_center");
        // Receivers of the "update_user_center" action read the bundle under "soqu_bundle" and
        // find null under "user_center_bean".
        intent.putExtra("soqu_bundle", bundle);
        activityDelegate.sendBroadcastMessage(intent);
    }
}
