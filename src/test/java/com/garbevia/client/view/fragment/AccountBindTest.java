/*
 * Walks one account through several pages in order. It logs in with Weibo, opens account
 * management from settings, and tries to unlink Weibo while no phone is bound. It then binds a
 * phone from the dialog that appears, links QQ and unlinks Weibo. The page bindings come from
 * AccountSteps, and every change the server makes is polled for on the page's text views.
 */
package com.garbevia.client.view.fragment;

import com.garbevia.client.AppHost;
import com.garbevia.client.R;
import com.garbevia.client.databinding.FragmentAccountBindBinding;
import com.garbevia.client.databinding.FragmentBindPhoneBinding;
import com.garbevia.client.databinding.FragmentLoginBinding;
import com.garbevia.client.databinding.FragmentSettingBinding;
import com.garbevia.client.databinding.FragmentUserInfoEditBinding;
import com.garbevia.client.view.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.garbevia.client.view.fragment.AccountSteps.binding;
import static com.garbevia.client.view.fragment.AccountSteps.click;
import static com.garbevia.client.view.fragment.AccountSteps.mineTexts;
import static com.garbevia.client.view.fragment.AccountSteps.openLogin;
import static com.garbevia.client.view.fragment.AccountSteps.openSettings;
import static com.garbevia.client.view.fragment.AccountSteps.requestCode;
import static com.garbevia.client.view.fragment.AccountSteps.type;
import static com.garbevia.client.view.fragment.AccountSteps.waitPage;
import static org.junit.Assert.assertEquals;

/**
 * Jobs: binding a phone (reached from the dialog that unlinking without a phone shows), then linking QQ and
 * unlinking Weibo on the account management page.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountBindTest {

    @Test
    public void bindPhoneThenLinkAndUnlinkThirdParties() {
        MainActivity main = AppHost.launch(null);
        FragmentLoginBinding login = binding(openLogin(main));
        click(login.ivLoginByWeibo);
        // The Weibo login leads to the profile edit page, and completing it must end on the Mine
        // page showing the Weibo user name.
        FragmentUserInfoEditBinding edit = binding(waitPage(main, UserInfoEditFragment.class));
        click(edit.tvComplete);
        AppHost.waitFor(() -> main.getCurrent() instanceof MineFragment && mineTexts(main).contains("sina_user"));
        FragmentSettingBinding settings = binding(openSettings(main));
        click(settings.tvAccountManage);
        FragmentAccountBindBinding account = binding(waitPage(main, AccountBindFragment.class));
        AppHost.waitFor(() -> "sina_user".equals(account.tvWeibo.getText().toString()));
        // No phone is bound yet, so the mobile field must show exactly the text asserted here.
        assertEquals("未绑定", account.mTextMobile.getText().toString());

        // Unlinking the only way in is refused until a phone is bound.
        click(account.tvWeibo);
        // The test takes the dialog's negative button as the way to the bind-phone page.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_negative));
        FragmentBindPhoneBinding bind = binding(waitPage(main, BindPhoneFragment.class));
        type(bind.etPhone, "13912340004");
        // The verification code comes from AccountSteps.requestCode, using the same number typed
        // above.
        type(bind.etVerifyCode, requestCode(bind.tvFetchVerifyCode, "13912340004"));
        click(bind.tvLogin);
        // After binding, the account page is looked up again instead of reusing the earlier
        // binding.
        FragmentAccountBindBinding back = binding(waitPage(main, AccountBindFragment.class));
        AppHost.waitFor(() -> "13912340004".equals(back.mTextMobile.getText().toString()));

        click(back.tvQq);
        AppHost.waitFor(() -> "qq_user".equals(back.tvQq.getText().toString()));
        click(back.tvWeibo);
        // Now that a phone is bound, unlinking Weibo through the dialog must succeed, and the QQ
        // link must stay in place.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_negative));
        AppHost.waitFor(() -> !"sina_user".equals(back.tvWeibo.getText().toString()));
        assertEquals("qq_user", back.tvQq.getText().toString());
    }
}
