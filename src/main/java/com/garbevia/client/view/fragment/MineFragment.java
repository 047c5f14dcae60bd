/*
 * Shows the signed-in user's center: it checks authorization, loads user info through
 * MineViewModel and lists menu entries in a RecyclerView driven by MineAdapter. A new LoginBean
 * can arrive in two ways: from the view-model callback onUserInfoCallBack, or from the
 * "update_user_center" broadcast, which the nested receiver gets only between onResume and
 * onPause. Both paths end in updateLoginBean, which stores the bean and then rebuilds the adapter.
 * The settings icon opens SettingFragment with the current bean, and a version-check result opens
 * an update dialog.
 */
package com.garbevia.client.view.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garbevia.client.R;
import com.garbevia.client.business.bean.LoginBean;
import com.garbevia.client.business.bean.VersionBean;
import com.garbevia.client.business.view.MineView;
import com.garbevia.client.business.viewmodel.MineViewModel;
import com.garbevia.client.databinding.FragmentMineBinding;
import com.garbevia.client.framework.middleware.ActivityWrapper;
import com.garbevia.client.framework.middleware.FragmentWrapper;
import com.garbevia.client.utils.DisplayUtils;
import com.garbevia.client.view.activity.MainActivity;
import com.garbevia.client.view.adapter.MineAdapter;
import com.garbevia.client.view.dialog.UpdateVersionDialog;
import com.garbevia.client.view.style.LastBottomDividerDecoration;

/**
 * 我的
 */

public class MineFragment extends FragmentWrapper<MineViewModel> implements MineView {
    private MineAdapter mineAdapter;
    private MineBroadcastReceiver mineBroadcastReceiver;
    private FragmentMineBinding fragmentMineBinding;

    @Override
    public void onResume() {
        super.onResume();
        if (null != activityDelegate) {
            // This relies on onCreated having already created mineBroadcastReceiver. Only intents
            // with action "update_user_center" reach it, such as the one MineMessageFragment sends
            // when it is destroyed.
            activityDelegate.registerBroadcast(mineBroadcastReceiver, new IntentFilter("update_user_center"));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (null != activityDelegate) {
            activityDelegate.unregisterBroadcast(mineBroadcastReceiver);
        }
    }

    @Override
    protected void onFragmentViewDestroy() {
        super.onFragmentViewDestroy();
        // Clears the receiver's fragment reference so that any broadcast still delivered after the
        // view is gone updates nothing.
        mineBroadcastReceiver.onDestroy();
    }

    @Override
    protected MineViewModel createViewModel() {
        return new MineViewModel();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void onCreated(ActivityWrapper soQuActivityWrapper, View parent) {
        viewModel.doAuthVerify();
        fragmentMineBinding = (FragmentMineBinding) getBinding();
        mineBroadcastReceiver = new MineBroadcastReceiver(this);
        RecyclerView recyclerView = fragmentMineBinding.mineMenu;
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mineAdapter = new MineAdapter(getLayoutInflater(), viewModel);
        recyclerView.setAdapter(mineAdapter);
        // Spacing of 10dp, converted to pixels for the current display.
        recyclerView.addItemDecoration(new LastBottomDividerDecoration(DisplayUtils.dip2px(getActivity(), 10.0F)));
        fragmentMineBinding.ivSetting.setOnClickListener(v -> {
            SettingFragment settingFragment = FragmentFactory.newSettingFragment();
            Bundle bundle = new Bundle();
            // This is the same key the receiver reads from a broadcast bundle, so the settings
            // screen starts from the bean the view model currently holds.
            bundle.putParcelable("user_center_bean", viewModel.getLoginBean());
            settingFragment.setArguments(bundle);
            activityDelegate.goTo(settingFragment);
        });
        // Issued last, after mineAdapter exists, because the callback path through updateLoginBean
        // calls into the adapter.
        viewModel.fetchUserInfo();
    }

    @Override
    protected boolean setupTitleBar() {
        return false;
    }

    @Override
    public void onUserInfoCallBack(LoginBean loginBean) {
        updateLoginBean(loginBean);
    }

    @Override
    public void onCheckVersionCallback(VersionBean versionBean) {
        showUpdateDialog(versionBean);
    }

    private void showUpdateDialog(VersionBean versionBean) {
        if (null != activityDelegate) {
            // The cast requires the host activity to be MainActivity; any other host throws
            // ClassCastException.
            UpdateVersionDialog updateVersionDialog = new UpdateVersionDialog((MainActivity) activityDelegate,
                    versionBean, false);
            updateVersionDialog.show();
        }
    }

    private void updateLoginBean(LoginBean loginBean) {
        viewModel.setLoginBean(loginBean);
        // Menus are rebuilt from the new bean before the list is told to redraw, so the redraw
        // sees them.
        mineAdapter.updateMenus();
        mineAdapter.notifyDataSetChanged();
    }

    /**
     * Static, so it reaches the fragment only through its own field, which onDestroy sets to null.
     */
    private static final class MineBroadcastReceiver extends BroadcastReceiver {
        private MineFragment mineFragment;

        public MineBroadcastReceiver(MineFragment mineFragment) {
            this.mineFragment = mineFragment;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // A bundle under "soqu_bundle" carries a LoginBean to apply directly; a bundle without
            // "user_center_bean" passes null on to updateLoginBean.
            Bundle bundle = intent.getBundleExtra("soqu_bundle");
            if (null != bundle) {
                LoginBean loginBean = bundle.getParcelable("user_center_bean");
                if (null != mineFragment) {
                    mineFragment.updateLoginBean(loginBean);
                }
            }
            // Checked independently of the bundle: the "usercenter_update" flag asks the view
            // model to fetch user info again, and one intent may trigger both paths.
            boolean userCenterUpdated = intent.getBooleanExtra("usercenter_update", false);
            if (userCenterUpdated && null != mineFragment) {
                mineFragment.viewModel.fetchUserInfo();
            }
        }

        public void onDestroy() {
            mineFragment = null;
        }
    }

}
