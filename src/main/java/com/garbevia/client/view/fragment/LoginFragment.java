/*
 * Runs a login screen with two modes, SMS code (type 2) and password (type 1), and it starts in
 * SMS mode. One watcher on all three fields copies every field into the view model on each change
 * and reruns checkLoginEnable. The title shows the current mode, while the toggle label names the
 * other one. The view model reports the result through the LoginView callbacks. Each callback
 * first broadcasts the login bean in an "update_user_center" intent. It then leaves the screen in
 * one of three ways: a plain back, an immediate back followed by the caller's listener, or an
 * immediate back followed by profile editing for users who are not registered.
 */
package com.garbevia.client.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.garbevia.client.R;
import com.garbevia.client.SoQuApp;
import com.garbevia.client.business.bean.UserBean;
import com.garbevia.client.business.view.LoginView;
import com.garbevia.client.business.viewmodel.LoginViewModel;
import com.garbevia.client.databinding.FragmentLoginBinding;
import com.garbevia.client.framework.actionbar.ActionBarHelper;
import com.garbevia.client.framework.middleware.ActivityWrapper;
import com.garbevia.client.framework.middleware.FragmentWrapper;
import com.garbevia.client.view.fragment.transaction.BackImmediatelyTransaction;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class LoginFragment extends FragmentWrapper<LoginViewModel> implements TextWatcher, LoginView {

    private FragmentLoginBinding fragmentLoginBinding;
    /**
     * Optional one-shot callback; loginSuccess clears it after calling it.
     */
    private OnLoginSuccessListener onLoginSuccessListener;

    @Override
    protected LoginViewModel createViewModel() {
        return new LoginViewModel();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_login;
    }

    @Override
    protected void onCreated(ActivityWrapper soQuActivityWrapper, View parent) {
        fragmentLoginBinding = (FragmentLoginBinding) getBinding();
        fragmentLoginBinding.setViewModel(viewModel);
        fragmentLoginBinding.executePendingBindings();
        fragmentLoginBinding.etPassword.addTextChangedListener(this);
        fragmentLoginBinding.etPhone.addTextChangedListener(this);
        fragmentLoginBinding.etVerifyCode.addTextChangedListener(this);
        viewModel.setFetchVerifyCodeText("获取验证码");
        // The login type is set before checkLoginEnable runs, so the first enable check uses SMS
        // mode.
        showLoginByMessage();
        viewModel.checkLoginEnable();
        initClickListeners();
    }

    @Override
    protected void onTitleBarUpdated(ActionBarHelper actionBarHelper) {
        String title;
        // Type 2 shows the SMS title; any other value shows the password title.
        if (viewModel.getLoginType() == 2) {
            title = SoQuApp.get().getString(R.string.login_by_message);
        } else {
            title = SoQuApp.get().getString(R.string.login_by_password);
        }
        actionBarHelper.setTitle(title);
    }

    @Override
    protected void onFetchingData() {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The shared watcher cannot tell which field changed, so all three are read on every edit.
        viewModel.setPassword(fragmentLoginBinding.etPassword.getText().toString());
        viewModel.setPhone(fragmentLoginBinding.etPhone.getText().toString());
        viewModel.setVerifyCode(fragmentLoginBinding.etVerifyCode.getText().toString());
        viewModel.checkLoginEnable();
    }

    public void setOnLoginSuccessListener(OnLoginSuccessListener onLoginSuccessListener) {
        this.onLoginSuccessListener = onLoginSuccessListener;
    }

    @Override
    protected void onFragmentViewDestroy() {
        super.onFragmentViewDestroy();
        fragmentLoginBinding.etPhone.removeTextChangedListener(this);
        fragmentLoginBinding.etVerifyCode.removeTextChangedListener(this);
        fragmentLoginBinding.etPassword.removeTextChangedListener(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void initClickListeners() {
        // Flips between the two modes, then rebuilds the action bar so the title follows the new
        // mode.
        fragmentLoginBinding.tvChangeLoginType.setOnClickListener(view -> {
            if (viewModel.getLoginType() == 2) {
                showLoginByPassword();
            } else {
                showLoginByMessage();
            }
            notifyActionBarChanged();
        });
        fragmentLoginBinding.tvLogin.setOnClickListener(view -> viewModel.login());
        fragmentLoginBinding.ivPasswordClear.setOnClickListener(view -> fragmentLoginBinding.etPassword.setText(""));
        fragmentLoginBinding.ivPhoneClear.setOnClickListener(view -> fragmentLoginBinding.etPhone.setText(""));
        fragmentLoginBinding.ivVerifyCodeClear.setOnClickListener(view -> fragmentLoginBinding.etVerifyCode.setText(""));
        fragmentLoginBinding.tvFetchVerifyCode.setOnClickListener(view -> viewModel.fetchVerifyCode());
        fragmentLoginBinding.tvForgetPassword.setOnClickListener(v -> activityDelegate.goTo(FragmentFactory.newForgotPasswordFragment()));
        // The host activity is cast to ActivityWrapper, and the cast throws if it is any other
        // class. The three icons differ only in the umeng platform passed: WEIXIN, QQ or SINA.
        fragmentLoginBinding.ivLoginByWechat.setOnClickListener(view -> viewModel.invokeThirdPart((ActivityWrapper) getActivity(), SHARE_MEDIA.WEIXIN));
        fragmentLoginBinding.ivLoginByQq.setOnClickListener(view -> viewModel.invokeThirdPart((ActivityWrapper) getActivity(), SHARE_MEDIA.QQ));
        fragmentLoginBinding.ivLoginByWeibo.setOnClickListener(view -> viewModel.invokeThirdPart((ActivityWrapper) getActivity(), SHARE_MEDIA.SINA));
    }

    @Override
    public void loginByMessageCodeUnregisterCallBack(UserBean userBean) {
        sendUserCenterBean();
        if (activityDelegate != null) {
            activityDelegate.goBack(new BackImmediatelyTransaction());
            activityDelegate.goTo(FragmentFactory.newUserInfoEditFragment(userBean));
        }
    }

    @Override
    public void loginSuccess() {
        sendUserCenterBean();
        if (activityDelegate != null) {
            // With a listener, the screen is popped immediately, the listener runs once and is
            // then dropped. Without one, a normal back is used.
            if (onLoginSuccessListener != null) {
                activityDelegate.goBack(new BackImmediatelyTransaction());
                onLoginSuccessListener.onSuccess();
                onLoginSuccessListener = null;
            } else {
                activityDelegate.goBack();
            }
        }
    }

    @Override
    public void loginByThirdPartUnregisterCallBack(UserBean userBean) {
        sendUserCenterBean();
        if (activityDelegate != null) {
            activityDelegate.goBack(new BackImmediatelyTransaction());
            activityDelegate.goTo(FragmentFactory.newUserInfoEditFragment(userBean));
        }
    }

    private void showLoginByPassword() {
        viewModel.setLoginType(1);
        // The toggle label names the mode the user can switch to, not the current mode.
        fragmentLoginBinding.tvChangeLoginType.setText(R.string.login_by_message);
    }

    private void showLoginByMessage() {
        viewModel.setLoginType(2);
        fragmentLoginBinding.tvChangeLoginType.setText(R.string.login_by_password);
    }

    private void sendUserCenterBean() {
        Bundle bundle = new Bundle();
        // The bean is nested in a Bundle under "user_center_bean", and that Bundle goes in the
        // intent extra "soqu_bundle". Nothing is sent when there is no delegate.
        bundle.putParcelable("user_center_bean", viewModel.getLoginBean());
        Intent intent = new Intent("update_user_center");
        intent.putExtra("soqu_bundle", bundle);
        if (activityDelegate != null) {
            activityDelegate.sendBroadcastMessage(intent);
        }
    }

    public interface OnLoginSuccessListener {
        void onSuccess();
    }
}
