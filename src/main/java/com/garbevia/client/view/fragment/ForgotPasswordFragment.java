/*
 * Runs the forgot-password step. The user enters a phone number, requests a verify code and
 * submits, and the bound ForgotPasswordViewModel holds the values. The fragment is its own
 * TextWatcher for both fields, so every edit copies both texts into the view model and rechecks
 * whether submit is enabled. The view model reports success through VerifyCodeView. That callback
 * replaces this screen with the new-password fragment, built from the response data.
 */
package com.garbevia.client.view.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.garbevia.client.R;
import com.garbevia.client.business.bean.ResponseBean;
import com.garbevia.client.business.view.VerifyCodeView;
import com.garbevia.client.business.viewmodel.ForgotPasswordViewModel;
import com.garbevia.client.databinding.FragmentForgotPasswordBinding;
import com.garbevia.client.framework.actionbar.ActionBarHelper;
import com.garbevia.client.framework.middleware.ActivityWrapper;
import com.garbevia.client.framework.middleware.FragmentWrapper;
import com.garbevia.client.view.fragment.transaction.BackImmediatelyTransaction;

public class ForgotPasswordFragment extends FragmentWrapper<ForgotPasswordViewModel> implements TextWatcher, VerifyCodeView {

    private FragmentForgotPasswordBinding fragmentForgotPasswordBinding;

    @Override
    protected ForgotPasswordViewModel createViewModel() {
        return new ForgotPasswordViewModel();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_forgot_password;
    }

    @Override
    protected void onTitleBarUpdated(ActionBarHelper actionBarHelper) {
        actionBarHelper.setTitle("忘记密码");
    }

    @Override
    protected void onFetchingData() {

    }

    @Override
    protected void onCreated(ActivityWrapper soQuActivityWrapper, View parent) {
        fragmentForgotPasswordBinding = (FragmentForgotPasswordBinding) getBinding();
        fragmentForgotPasswordBinding.setViewModel(viewModel);
        fragmentForgotPasswordBinding.executePendingBindings();

        // Sets the initial label of the fetch-code button after binding.
        viewModel.setFetchVerifyCodeText("获取验证码");
        // One watcher serves both fields, since afterTextChanged rereads both fields whichever one
        // changed.
        fragmentForgotPasswordBinding.etPhone.addTextChangedListener(this);
        fragmentForgotPasswordBinding.etVerifyCode.addTextChangedListener(this);
        // The code type is set before the fetch so the request carries it.
        fragmentForgotPasswordBinding.tvFetchVerifyCode.setOnClickListener(v -> {
            viewModel.setCodeType("0");
            viewModel.fetchVerifyCode();
        });

        // Clearing a field with setText("") fires the watcher, so the view model and the enable
        // check update as well.
        fragmentForgotPasswordBinding.ivVerifyCodeClear.setOnClickListener(v ->
                fragmentForgotPasswordBinding.etVerifyCode.setText(""));
        fragmentForgotPasswordBinding.ivPhoneClear.setOnClickListener(v ->
                fragmentForgotPasswordBinding.etPhone.setText(""));

        fragmentForgotPasswordBinding.tvAuthorize.setOnClickListener(v -> {
            viewModel.authorize();
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Both fields are copied on each change, so the view model never holds a stale value for
        // the field that was not edited.
        viewModel.setPhone(fragmentForgotPasswordBinding.etPhone.getText().toString());
        viewModel.setVerifyCode(fragmentForgotPasswordBinding.etVerifyCode.getText().toString());
        viewModel.checkVerifyEnable();
    }

    @Override
    public void onFragmentViewDestroy() {
        super.onFragmentViewDestroy();
        // Removes this fragment as a watcher from both fields once the view is destroyed.
        fragmentForgotPasswordBinding.etPhone.removeTextChangedListener(this);
        fragmentForgotPasswordBinding.etVerifyCode.removeTextChangedListener(this);
    }

    @Override
    public void onVerifySuccess(ResponseBean<String> responseBean) {
        // 这里根据返回的数据跳到下一个fragment，并结束当前fragment
        if (activityDelegate != null) {
            // Pops this fragment first and then pushes the next one. Both steps are skipped when
            // activityDelegate is null.
            activityDelegate.goBack(new BackImmediatelyTransaction());
            activityDelegate.goTo(FragmentFactory.newPasswordFragment(responseBean.data, 2));
        }
    }
}
