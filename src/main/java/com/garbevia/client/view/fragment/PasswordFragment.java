/*
 * Lets the user enter and submit a new password for an account. Every edit of the password field
 * is copied into SetPasswordViewModel through this fragment's TextWatcher role. The eye icon
 * switches the field between shown and masked input, and the submit view calls modifyPassword. The
 * account id and password type come from the fragment arguments in init, which onCreated runs
 * after binding. The PasswordView callback onPasswordModified navigates back.
 */
package com.garbevia.client.view.fragment;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.garbevia.client.R;
import com.garbevia.client.business.view.PasswordView;
import com.garbevia.client.business.viewmodel.SetPasswordViewModel;
import com.garbevia.client.databinding.FragmentPasswordBinding;
import com.garbevia.client.framework.actionbar.ActionBarHelper;
import com.garbevia.client.framework.middleware.ActivityWrapper;
import com.garbevia.client.framework.middleware.FragmentWrapper;

public class PasswordFragment extends FragmentWrapper<SetPasswordViewModel>
    implements TextWatcher, PasswordView {
  /**
   * Assigned in onCreated; init and onFragmentDestroy both dereference it, so they must run after
   * onCreated.
   */
  private FragmentPasswordBinding fragmentPasswordBinding;

  @Override protected SetPasswordViewModel createViewModel() {
    return new SetPasswordViewModel();
  }

  @Override protected int getLayoutResId() {
    return R.layout.fragment_password;
  }

  @Override protected void onCreated(ActivityWrapper soQuActivityWrapper, View parent) {
    fragmentPasswordBinding = (FragmentPasswordBinding) getBinding();
    // The listener added here is removed again in onFragmentDestroy.
    fragmentPasswordBinding.etPassword.addTextChangedListener(this);
    fragmentPasswordBinding.setViewModel(viewModel);

    // Must come after the binding is stored, since init reads fragmentPasswordBinding and the view
    // model set on it.
    init();
  }

  @Override protected void onFetchingData() {

  }

  @Override protected void onTitleBarUpdated(ActionBarHelper actionBarHelper) {
    actionBarHelper.setTitle("设置密码");
    actionBarHelper.setLeftDrawable(
        ContextCompat.getDrawable(getActivity(), R.drawable.ic_back_selector));
  }

  private void init() {
    Bundle bundle = getArguments();
    // With no arguments, type and uuid keep the view model's defaults; with arguments but a
    // missing key, Bundle.getInt yields 0 and getString yields null.
    if (bundle != null) {
      String uuid = bundle.getString("user_account");
      int type = bundle.getInt("set_password_type");
      viewModel.setType(type);
      viewModel.setUUid(uuid);
    }
    viewModel.setPasswordCompletionHint("请为你的帐号设置新的密码");
    fragmentPasswordBinding.ivVisibilitySwitch.setOnClickListener(v -> {
      // The flag is flipped first, and its new value then picks both the icon and the input type.
      viewModel.setPasswordVisibility(!viewModel.isPasswordVisibility());
      if (viewModel.isPasswordVisibility()) {
        //展现密码 眼睛是睁着的
        fragmentPasswordBinding.ivVisibilitySwitch.setImageResource(R.drawable.ic_eyeopen);
        fragmentPasswordBinding.etPassword.setInputType(0x90);
      } else {
        //隐藏密码 眼睛是闭着的
        fragmentPasswordBinding.ivVisibilitySwitch.setImageResource(R.drawable.ic_eyeclose);
        fragmentPasswordBinding.etPassword.setInputType(0x81);
      }
      // Puts the caret after the last character, so a 6-character password ends with the selection
      // at 6 after toggling.
      fragmentPasswordBinding.etPassword.setSelection(
          fragmentPasswordBinding.etPassword.getText().toString().length());
    });
    fragmentPasswordBinding.tvSetPassword.setOnClickListener(v -> {
      viewModel.modifyPassword();
    });
  }

  @Override public void onFragmentDestroy() {
    super.onFragmentDestroy();
    // Without this, edits made after destruction would still be pushed into the view model.
    fragmentPasswordBinding.etPassword.removeTextChangedListener(this);
  }

  @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
  }

  @Override public void afterTextChanged(Editable s) {
    // The whole text is copied on each change, so the view model always holds the field's current
    // contents rather than a delta.
    viewModel.setPassword(s.toString());
  }

  @Override public void onPasswordModified() {
    // If no delegate is attached, the completed change leaves the screen where it is.
    if (activityDelegate != null) {
      activityDelegate.goBack();
    }
  }
}
