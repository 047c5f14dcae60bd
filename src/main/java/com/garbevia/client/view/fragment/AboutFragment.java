/*
 * Shows the app name and a version label, and titles the action bar.
 */
package com.garbevia.client.view.fragment;

import android.view.View;

import com.garbevia.client.R;
import com.garbevia.client.business.viewmodel.AboutViewModel;
import com.garbevia.client.databinding.FragmentAboutBinding;
import com.garbevia.client.framework.actionbar.ActionBarHelper;
import com.garbevia.client.framework.middleware.ActivityWrapper;
import com.garbevia.client.framework.middleware.FragmentWrapper;

public class AboutFragment extends FragmentWrapper<AboutViewModel> {
  FragmentAboutBinding fragmentAboutBinding;

  public AboutFragment() {

  }

  /**
   * A fresh view model with no arguments is created for each fragment instance.
   */
  @Override protected AboutViewModel createViewModel() throws NullPointerException {
    return new AboutViewModel();
  }

  @Override protected int getLayoutResId() {
    return R.layout.fragment_about;
  }

  @Override
  protected void onCreated(ActivityWrapper activity, View rootView) {
    // The cast holds only while R.layout.fragment_about generates FragmentAboutBinding.
    fragmentAboutBinding = (FragmentAboutBinding) getBinding();
    fragmentAboutBinding.mTextTitle.setText(getString(R.string.app_name));
    // The version text is a literal, so it does not follow the app's build version and must be
    // edited here.
    fragmentAboutBinding.mTextVersionName.setText("版本:2.0.0");
  }

  @Override
  protected void onTitleBarUpdated(ActionBarHelper actionBarHelper) {
    actionBarHelper.setTitle("关于");
  }
}
