/*
 * Phone binding form. An optional third-party token comes from the arguments, and both inputs
 * share one TextWatcher that pushes their values into the view model and rechecks whether
 * verification is allowed. The buttons fetch a code or submit the binding, and a successful bind
 * re-enables back navigation and leaves the screen. The watcher is removed when the fragment's
 * view is destroyed.
 */
package com.garbevia.client.view.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.garbevia.client.R;
import com.garbevia.client.business.view.BindPhoneView;
import com.garbevia.client.business.viewmodel.BindPhoneViewModel;
import com.garbevia.client.databinding.FragmentBindPhoneBinding;
import com.garbevia.client.framework.actionbar.ActionBarHelper;
import com.garbevia.client.framework.middleware.ActivityWrapper;
import com.garbevia.client.framework.middleware.FragmentWrapper;

public class BindPhoneFragment extends FragmentWrapper<BindPhoneViewModel>
    implements TextWatcher, BindPhoneView {

  private FragmentBindPhoneBinding fragmentBindPhoneBinding;

  @Override protected BindPhoneViewModel createViewModel() {
    return new BindPhoneViewModel();
  }

  @Override protected int getLayoutResId() {
    return R.layout.fragment_bind_phone;
  }

  @Override protected void onTitleBarUpdated(ActionBarHelper actionBarHelper) {
    actionBarHelper.setTitle("绑定手机");
    actionBarHelper.setLeftEvent(v -> {
      activityDelegate.goBack();
    });
  }

  @Override protected void onFetchingData() {
  }

  @Override
  protected void onCreated(ActivityWrapper soQuActivityWrapper, View rootView) {
    Bundle bundle = getArguments();
    if(bundle != null){
      // The token comes from key "third_part_response"; with no arguments it stays unset in the
      // view model.
      viewModel.setLoginThirdToken(bundle.getString("third_part_response"));
    }
    fragmentBindPhoneBinding = (FragmentBindPhoneBinding) getBinding();
    fragmentBindPhoneBinding.setViewModel(viewModel);
    // The initial button label goes through the view model, so the data-bound view shows it.
    viewModel.setFetchVerifyCodeText("获取验证码");
    fragmentBindPhoneBinding.etPhone.addTextChangedListener(this);
    fragmentBindPhoneBinding.etVerifyCode.addTextChangedListener(this);
    fragmentBindPhoneBinding.tvFetchVerifyCode
        .setOnClickListener(v -> {
          // Code type "0" is set before every fetch, so it is in place whatever set it earlier.
          viewModel.setCodeType("0");
          viewModel.fetchVerifyCode();
        });
    // Clearing through setText fires afterTextChanged, so the view model gets the empty value too.
    fragmentBindPhoneBinding.ivPhoneClear.setOnClickListener(v ->
        fragmentBindPhoneBinding.etPhone.setText(""));
    fragmentBindPhoneBinding.ivVerifyCodeClear.setOnClickListener(v ->
        fragmentBindPhoneBinding.etVerifyCode.setText(""));
    fragmentBindPhoneBinding.tvLogin.setOnClickListener(v -> viewModel.bindPhone());
  }

  @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
  }

  /**
   * Reads both fields whichever one changed, because one watcher serves both inputs.
   */
  @Override public void afterTextChanged(Editable s) {
    viewModel.setPhone(fragmentBindPhoneBinding.etPhone.getText().toString());
    viewModel.setVerifyCode(fragmentBindPhoneBinding.etVerifyCode.getText().toString());
    viewModel.checkVerifyEnable();
  }

  @Override
  public void onFragmentViewDestroy() {
    // Detaches the watcher from both inputs so that they stop calling into this fragment once its
    // view is destroyed.
    super.onFragmentViewDestroy();
    fragmentBindPhoneBinding.etPhone.removeTextChangedListener(this);
    fragmentBindPhoneBinding.etVerifyCode.removeTextChangedListener(this);
  }

  @Override public void onBindSuccess() {
    // Does nothing when activityDelegate is null; otherwise it re-enables back before navigating
    // back.
    if(activityDelegate != null){
      setBackEnable(true);
      activityDelegate.goBack();
    }
  }
}
