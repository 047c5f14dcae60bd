/*
 * Logs in through the real login page on the host and checks the result on the Mine tab and in
 * SoQuAuth, whose user id and login state the assertions read. Each test launches a fresh
 * activity; passwordLoginSurvivesRestart then calls restart, which returns a new activity that is
 * used instead of the first one. The page and login steps come from AccountSteps.
 */
package com.garbevia.client.view.fragment;

import com.garbevia.client.AppHost;
import com.garbevia.client.R;
import com.garbevia.client.business.SoQuAuth;
import com.garbevia.client.databinding.FragmentLoginBinding;
import com.garbevia.client.databinding.FragmentUserInfoEditBinding;
import com.garbevia.client.view.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.garbevia.client.view.fragment.AccountSteps.binding;
import static com.garbevia.client.view.fragment.AccountSteps.click;
import static com.garbevia.client.view.fragment.AccountSteps.loginByPassword;
import static com.garbevia.client.view.fragment.AccountSteps.mineTexts;
import static com.garbevia.client.view.fragment.AccountSteps.openLogin;
import static com.garbevia.client.view.fragment.AccountSteps.openMine;
import static com.garbevia.client.view.fragment.AccountSteps.requestCode;
import static com.garbevia.client.view.fragment.AccountSteps.restart;
import static com.garbevia.client.view.fragment.AccountSteps.type;
import static com.garbevia.client.view.fragment.AccountSteps.waitPage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Jobs: logging in from the Mine tab by SMS code, by password and with a third-party account; the login kept across a restart. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void smsCodeLoginUpdatesMineTab() {
        MainActivity main = AppHost.launch(null);
        FragmentLoginBinding login = binding(openLogin(main));
        // The login page opens in SMS code mode, so its label is among the visible texts.
        assertTrue(AppHost.visibleTexts(AppHost.root(main)).contains(main.getString(R.string.login_by_message)));
        type(login.etPhone, "13800000003");
        // requestCode returns the code sent to that number, which is typed back unchanged.
        String code = requestCode(login.tvFetchVerifyCode, "13800000003");
        type(login.etVerifyCode, code);
        click(login.tvLogin);
        // The nickname shows on the Mine tab, and user id 3 is the seed account behind this
        // number.
        AppHost.waitFor(() -> mineTexts(main).contains("喵星人"));
        assertEquals(3, SoQuAuth.get().getUserId());
        assertTrue(main.getCurrent() instanceof MineFragment);
    }

    @Test
    public void passwordLoginSurvivesRestart() throws Exception {
        MainActivity main = AppHost.launch(null);
        loginByPassword(main, "13800000001", "123456");
        AppHost.waitFor(() -> mineTexts(main).contains("表情小王"));

        // The new activity must show the same user on the Mine tab with no login step in between.
        MainActivity again = restart();
        openMine(again);
        AppHost.waitFor(() -> mineTexts(again).contains("表情小王"));
        assertEquals(1, SoQuAuth.get().getUserId());
    }

    /** A first WeChat login makes an inactive account: the app asks to complete its profile, named as on WeChat. */
    @Test
    public void weChatLoginOfNewAccountAsksForProfile() {
        MainActivity main = AppHost.launch(null);
        FragmentLoginBinding login = binding(openLogin(main));
        click(login.ivLoginByWechat);
        FragmentUserInfoEditBinding edit = binding(waitPage(main, UserInfoEditFragment.class));
        assertEquals("weixin_user", edit.etNickname.getText().toString());
        assertTrue(SoQuAuth.get().isLogin());
        // The account is logged in but its active flag is not 1.
        assertFalse(SoQuAuth.get().getLoginBean().user.active == 1);
    }
}
