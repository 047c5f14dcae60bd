/*
 * Verifies the user with a verification code on the phone-authorization layout before a password
 * change: the user requests a code, types it and submits through AuthorizeViewModel. Every edit of
 * the code field is pushed into the view model, which then rechecks whether submitting is enabled.
 * On a successful verification the screen closes itself and opens the password fragment with the
 * returned data.
 */
package com.garbevia.client.view.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.garbevia.client.R;
import com.garbevia.client.business.bean.ResponseBean;
import com.garbevia.client.business.view.VerifyCodeView;
import com.garbevia.client.business.viewmodel.AuthorizeViewModel;
import com.garbevia.client.databinding.FragmentAuthorizePhoneBinding;
import com.garbevia.client.framework.actionbar.ActionBarHelper;
import com.garbevia.client.framework.middleware.ActivityWrapper;
import com.garbevia.client.framework.middleware.FragmentWrapper;
import com.garbevia.client.view.fragment.transaction.BackImmediatelyTransaction;

/**
 * 修改密码
 */

public class ModifyPasswordFragment extends FragmentWrapper<AuthorizeViewModel> implements TextWatcher, VerifyCodeView  {

    private FragmentAuthorizePhoneBinding fragmentAuthorizePhoneBinding;

    @Override
    protected AuthorizeViewModel createViewModel() {
        return new AuthorizeViewModel();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_authorize_phone;
    }

    @Override
    protected void onTitleBarUpdated(ActionBarHelper actionBarHelper) {
        actionBarHelper.setTitle("修改密码");
    }

    @Override
    protected void onFetchingData() {
        // Sets the fetch button's initial label before loading the login type list.
        viewModel.setFetchVerifyCodeText("获取验证码");
        viewModel.fetchLoginTypeList();
    }

    @Override
    protected void onCreated(ActivityWrapper soQuActivityWrapper, View parent) {
        fragmentAuthorizePhoneBinding = (FragmentAuthorizePhoneBinding) getBinding();
        fragmentAuthorizePhoneBinding.etVerifyCode.addTextChangedListener(this);
        fragmentAuthorizePhoneBinding.setViewModel(viewModel);
        fragmentAuthorizePhoneBinding.tvFetchVerifyCode.setOnClickListener(v -> {
            // The code type "0" is set on every tap, right before each request.
            viewModel.setCodeType("0");
            viewModel.fetchVerifyCode();
        });
        // Clearing the text fires afterTextChanged with an empty string, so the stored code is
        // emptied and the enable check runs again.
        fragmentAuthorizePhoneBinding.ivVerifyCodeClear.setOnClickListener(v -> fragmentAuthorizePhoneBinding.etVerifyCode.setText(""));
        fragmentAuthorizePhoneBinding.tvAuthorize.setOnClickListener(v -> viewModel.authorize());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The code is stored first so that checkVerifyEnable evaluates the text just entered.
        viewModel.setCode(s.toString());
        viewModel.checkVerifyEnable();
    }

    @Override
    public void onFragmentViewDestroy() {
        super.onFragmentViewDestroy();
        // Detaches the watcher added in onCreated, so edits to a stale binding no longer reach the
        // view model.
        fragmentAuthorizePhoneBinding.etVerifyCode.removeTextChangedListener(this);
    }

    @Override
    public void onVerifySuccess(ResponseBean<String> responseBean) {
        if (null != activityDelegate) {
            // This screen is popped first, so the password fragment opened next, given
            // responseBean.data and 1, takes its place.
            activityDelegate.goBack(new BackImmediatelyTransaction());
            activityDelegate.goTo(FragmentFactory.newPasswordFragment(responseBean.data, 1));
        }
    }
}
