/*
 * Account management screen. It loads a LoginBean from the arguments into the view model and binds
 * the layout to it. Row clicks then either start a binding flow or open a dialog. A third-party
 * account can be unbound only when a phone is bound; otherwise the user is offered phone binding.
 * The bound states are fetched again on every resume.
 */
package com.garbevia.client.view.fragment;

import android.os.Bundle;
import android.view.View;

import com.garbevia.client.R;
import com.garbevia.client.business.bean.LoginBean;
import com.garbevia.client.business.view.AccountBindView;
import com.garbevia.client.business.viewmodel.AccountBindViewModel;
import com.garbevia.client.databinding.FragmentAccountBindBinding;
import com.garbevia.client.framework.actionbar.ActionBarHelper;
import com.garbevia.client.framework.middleware.ActivityWrapper;
import com.garbevia.client.framework.middleware.FragmentWrapper;
import com.garbevia.client.view.dialog.SoQuAlertNoTitleDialog;
import com.garbevia.client.view.dialog.SoQuAlertTitleDialog;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class AccountBindFragment extends FragmentWrapper<AccountBindViewModel>
    implements AccountBindView {

  private FragmentAccountBindBinding fragmentAccountBindBinding;

  @Override
  protected AccountBindViewModel createViewModel() {
    return new AccountBindViewModel();
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.fragment_account_bind;
  }

  @Override
  protected void onCreated(ActivityWrapper soQuActivityWrapper, View rootView) {
    // The LoginBean is read under key "user_center_bean"; with no arguments the view model keeps
    // whatever bean it already had.
    Bundle bundle = getArguments();
    if (bundle != null) {
      viewModel.setLoginBean((LoginBean) bundle.getParcelable("user_center_bean"));
    }
    fragmentAccountBindBinding = (FragmentAccountBindBinding) getBinding();
    fragmentAccountBindBinding.setViewModel(viewModel);
    fragmentAccountBindBinding.executePendingBindings();
    // Taps the phone row only when no phone is bound; with a phone bound the tap does nothing.
    fragmentAccountBindBinding.mTextMobile.setOnClickListener(v -> {
      if (!viewModel.isBindPhone()) {
        activityDelegate.goTo(FragmentFactory.newBindPhoneFragment());
      }
    });
    // Indices 2, 3 and 4 stand for WeChat, QQ and Weibo here. They reach getThirdNameByType and
    // unbind unchanged, so they must match the view model's mapping.
    fragmentAccountBindBinding.tvWechat.setOnClickListener(v -> {
      if (!viewModel.isWeChatBind()) {
        viewModel.invokeThirdPart((ActivityWrapper) getActivity(), SHARE_MEDIA.WEIXIN);
      } else {
        showDialog(2);
      }
    });
    fragmentAccountBindBinding.tvQq.setOnClickListener(v -> {
      if (!viewModel.isQqBind()) {
        viewModel.invokeThirdPart((ActivityWrapper) getActivity(), SHARE_MEDIA.QQ);
      } else {
        showDialog(3);
      }
    });
    fragmentAccountBindBinding.tvWeibo.setOnClickListener(v -> {
      if (!viewModel.isWeiboBind()) {
        viewModel.invokeThirdPart((ActivityWrapper) getActivity(), SHARE_MEDIA.SINA);
      } else {
        showDialog(4);
      }
    });
    // Changing the password needs a bound phone; without one, a prompt to bind first is shown
    // instead.
    fragmentAccountBindBinding.tvModifyPassword.setOnClickListener(v -> {
      if (viewModel.isBindPhone()) {
        ModifyPasswordFragment authorizePhoneFragment =
            FragmentFactory.newModifyPasswordFragment(viewModel.getLoginBean());
        activityDelegate.goTo(authorizePhoneFragment);
      } else {
        showSetPasswordBindPhoneDialog();
      }
    });
  }

  @Override
  protected void onTitleBarUpdated(ActionBarHelper actionBarHelper) {
    actionBarHelper.setTitle("账户管理");
  }



  /**
   * Offers unbinding only when a phone is bound; otherwise it shows the bind-phone prompt.
   */
  private void showDialog(int index) {
    if (viewModel.isBindPhone()) {
      showUnBindDialog(index);
    } else {
      showBindPhoneDialog();
    }
  }

  /**
   * For example, index 3 fills the message with getThirdNameByType(3). The accent-colored positive
   * button only cancels, while the negative button dismisses and then calls unbind(3).
   */
  private void showUnBindDialog(int index) {
    SoQuAlertNoTitleDialog soQuAlertDialog = new SoQuAlertNoTitleDialog.Builder(getActivity())
        .setContent(String.format("解除绑定后将无法使用%s登录",
            viewModel.getThirdNameByType(index)))
        .setPositive(R.string.dialog_cancel)
        .setPositiveTextColor(getResources().getColor(R.color.c_02e3d6))
        .setNegative("解除绑定")
        .setPositiveEvent((dialog, view) -> dialog.dismiss())
        .setNegativeEvent((dialog, view) -> {
          dialog.dismiss();
          viewModel.unbind(index);
        })
        .build();
    soQuAlertDialog.show();
  }

  @Override
  public void showBindPhoneDialog() {
    SoQuAlertTitleDialog soQuAlertNoTitleDialog =
        new SoQuAlertTitleDialog.Builder(getActivity())
            .setTitle("无法解除绑定")
            .setContent("解除绑定第三方登录方式需先绑定手机")
            .setPositive(R.string.dialog_cancel)
            .setNegative("绑定手机")
            .setNegativeTextColor(getResources().getColor(R.color.c_02e3d6))
            .setPositiveEvent((dialog, view) -> dialog.dismiss())
            .setNegativeEvent((dialog, view) -> {
              dialog.dismiss();
              activityDelegate.goTo(FragmentFactory.newBindPhoneFragment());
            })
            .build();
    soQuAlertNoTitleDialog.show();
  }

  public void showSetPasswordBindPhoneDialog() {
    SoQuAlertNoTitleDialog soQuAlertNoTitleDialog = new SoQuAlertNoTitleDialog.Builder(getActivity())
        .setContent("设置密码需先绑定手机")
        .setPositive(R.string.dialog_cancel)
        .setNegative("立即绑定")
        .setNegativeTextColor(getResources().getColor(R.color.c_02e3d6))
        .setPositiveEvent((dialog, view) -> dialog.dismiss())
        .setNegativeEvent((dialog, view) -> {
          dialog.dismiss();
          activityDelegate.goTo(FragmentFactory.newBindPhoneFragment());
        })
        .build();
    soQuAlertNoTitleDialog.show();
  }

  /**
   * Reloads login types each time the fragment resumes, so states change after returning from the
   * bind-phone screen or third-party authorization started here.
   */
  @Override
  public void onResume() {
    super.onResume();
    viewModel.fetchLoginTypeList();
  }
}
