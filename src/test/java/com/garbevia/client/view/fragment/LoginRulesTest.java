/*
 * Checks the account rules beneath the login page: which input lengths enable its buttons, that
 * the server's error text reaches the status line, what LoginModel sends compared with a plain
 * service call, which logins a restart brings back, and which error codes end a session. Most
 * tests drive the login page through the AccountSteps helpers. passwordIsSentHashed and the code
 * loop in expiredTokenLogsOut call the network service, LoginModel and ModelWrapper directly, with
 * the app launched first even where no page is used.
 */
package com.garbevia.client.view.fragment;

import com.garbevia.client.AppHost;
import com.garbevia.client.SoQuApp;
import com.garbevia.client.business.SoQuAuth;
import com.garbevia.client.business.bean.LoginBean;
import com.garbevia.client.business.bean.ResponseBean;
import com.garbevia.client.business.model.LoginModel;
import com.garbevia.client.business.model.ModelWrapper;
import com.garbevia.client.business.service.AccountService;
import com.garbevia.client.databinding.FragmentLoginBinding;
import com.garbevia.client.network.RetrofitFactory;
import com.garbevia.client.view.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Response;

import static com.garbevia.client.view.fragment.AccountSteps.answer;
import static com.garbevia.client.view.fragment.AccountSteps.binding;
import static com.garbevia.client.view.fragment.AccountSteps.click;
import static com.garbevia.client.view.fragment.AccountSteps.loginByPassword;
import static com.garbevia.client.view.fragment.AccountSteps.openLogin;
import static com.garbevia.client.view.fragment.AccountSteps.register;
import static com.garbevia.client.view.fragment.AccountSteps.requestCode;
import static com.garbevia.client.view.fragment.AccountSteps.restart;
import static com.garbevia.client.view.fragment.AccountSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The rules the account jobs rest on: the input lengths checked before any request, the server's error text shown,
 * the password sent hashed, only an active login restored at start, and the codes that end a session.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginRulesTest {

    @Test
    public void shortInputsKeepButtonsOff() {
        MainActivity main = AppHost.launch(null);
        FragmentLoginBinding login = binding(openLogin(main));
        // Ten digits keep the code button off and eleven turn it on.
        type(login.etPhone, "1380000000");
        assertFalse(login.tvFetchVerifyCode.isEnabled());
        type(login.etPhone, "13800000001");
        assertTrue(login.tvFetchVerifyCode.isEnabled());
        // The code must have six digits before login is enabled; five keep it off.
        type(login.etVerifyCode, "12345");
        assertFalse(login.tvLogin.isEnabled());
        type(login.etVerifyCode, "123456");
        assertTrue(login.tvLogin.isEnabled());
        click(login.tvChangeLoginType);
        // The password must have at least six characters; five keep login off.
        type(login.etPassword, "12345");
        assertFalse(login.tvLogin.isEnabled());
        type(login.etPassword, "123456");
        assertTrue(login.tvLogin.isEnabled());
    }

    @Test
    public void wrongCodeAndPasswordShowServerText() {
        MainActivity main = AppHost.launch(null);
        FragmentLoginBinding login = binding(openLogin(main));
        type(login.etPhone, "13800000004");
        String code = requestCode(login.tvFetchVerifyCode, "13800000004");
        // Picks a code certain to differ from the one sent: 111111 if the real code is 000000,
        // otherwise 000000.
        type(login.etVerifyCode, code.equals("000000") ? "111111" : "000000");
        click(login.tvLogin);
        // Each failure's status line shows the server's text, first for the code and then for the
        // password.
        AppHost.waitFor(() -> "验证码错误".equals(login.tvLoginStatus.getText().toString()));
        click(login.tvChangeLoginType);
        type(login.etPassword, "not-the-one");
        click(login.tvLogin);
        AppHost.waitFor(() -> "账号或密码错误".equals(login.tvLoginStatus.getText().toString()));
        // Neither failed attempt leaves a user logged in.
        assertFalse(SoQuAuth.get().isLogin());
    }

    /** The server takes md5(salt + md5(password)) as LoginModel sends it, never the plain password. */
    @Test
    public void passwordIsSentHashed() throws Exception {
        AppHost.launch(null);
        // The plain password sent straight through the service is answered with error 10002, while
        // the same pair through LoginModel reaches its answer.
        Response<ResponseBean<LoginBean>> plain = RetrofitFactory.newRetrofit().create(AccountService.class)
                .login("13800000004", "meme2024").execute();
        assertEquals("10002", plain.body().error_code);
        // A one-element array lets the lambda set a flag the wait can read.
        boolean[] hashed = new boolean[1];
        new LoginModel().login("13800000004", "meme2024", answer(() -> hashed[0] = true));
        AppHost.waitFor(() -> hashed[0]);
    }

    /** A new, not yet completed account is logged in, but a restart does not restore it; a completed one is. */
    @Test
    public void onlyActiveLoginIsRestored() throws Exception {
        MainActivity main = AppHost.launch(null);
        // The number is registered first; its code login then lands on the profile edit page
        // instead of the Mine tab.
        register("13912340005");
        FragmentLoginBinding login = binding(openLogin(main));
        type(login.etPhone, "13912340005");
        type(login.etVerifyCode, requestCode(login.tvFetchVerifyCode, "13912340005"));
        click(login.tvLogin);
        AppHost.waitFor(() -> main.getCurrent() instanceof UserInfoEditFragment);
        assertTrue(SoQuAuth.get().isLogin());
        restart();
        assertFalse(SoQuAuth.get().isLogin());
    }

    /** A login elsewhere expires this one's token: the next call answers 10042 and the app logs out. */
    @Test
    public void expiredTokenLogsOut() {
        MainActivity main = AppHost.launch(null);
        loginByPassword(main, "13800000004", "meme2024");
        boolean[] elsewhere = new boolean[1];
        // A second login of the same account through LoginModel, outside the page, gets a new
        // token.
        new LoginModel().login("13800000004", "meme2024", answer(() -> elsewhere[0] = true));
        AppHost.waitFor(() -> elsewhere[0]);
        // The current login is kept so the loop below can put it back before each code.
        LoginBean kept = SoQuAuth.get().getLoginBean();
        // The broadcast prompts the user center to update, which makes a call with the old token.
        main.sendBroadcast(new android.content.Intent("update_user_center").putExtra("usercenter_update", true));
        AppHost.waitFor(() -> !SoQuAuth.get().isLogin());
        // After logout the stored API token reads back as an empty string.
        assertEquals("", SoQuAuth.get().getApiToken(SoQuApp.get()));

        for (String code : new String[]{"10041", "10042", "11215", "10006"}) {
            // The kept login is restored first, so each code starts from a logged-in state.
            SoQuAuth.get().saveAuthorizedToken(SoQuApp.get(), kept);
            ResponseBean error = new ResponseBean();
            error.error_code = code;
            new ModelWrapper().disposeError(error);
            // The code is the assertion message, so a failure names it. 10041, 10042 and 11215
            // must log out, and 10006 must leave the login in place.
            assertEquals(code, !code.equals("10006"), !SoQuAuth.get().isLogin());
        }
    }
}
