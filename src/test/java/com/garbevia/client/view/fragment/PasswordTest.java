/*
 * Drives MainActivity under Robolectric through two password flows and checks the shape of three
 * requests. In the first flow a registered phone goes from the login page to
 * ForgotPasswordFragment, gets a code, sets a new password on PasswordFragment and then logs in
 * with it. In the second, a new account goes through settings, account management and
 * ModifyPasswordFragment, confirms the code AppHost.SERVER recorded, and sets a password that
 * LoginModel then logs in with directly. Page steps go through AccountSteps helpers, and each next
 * binding is read only after waitPage returns the page. The last test builds Retrofit requests and
 * inspects them without sending them.
 */
package com.garbevia.client.view.fragment;

import android.databinding.ViewDataBinding;

import com.garbevia.client.AppHost;
import com.garbevia.client.R;
import com.garbevia.client.business.SoQuAuth;
import com.garbevia.client.business.bean.LoginBean;
import com.garbevia.client.business.bean.ResponseBean;
import com.garbevia.client.business.model.LoginModel;
import com.garbevia.client.business.service.AccountService;
import com.garbevia.client.business.service.PasswordService;
import com.garbevia.client.databinding.FragmentAccountBindBinding;
import com.garbevia.client.databinding.FragmentAuthorizePhoneBinding;
import com.garbevia.client.databinding.FragmentForgotPasswordBinding;
import com.garbevia.client.databinding.FragmentLoginBinding;
import com.garbevia.client.databinding.FragmentPasswordBinding;
import com.garbevia.client.databinding.FragmentSettingBinding;
import com.garbevia.client.network.RetrofitFactory;
import com.garbevia.client.view.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.Request;
import retrofit2.Retrofit;

import static com.garbevia.client.view.fragment.AccountSteps.answer;
import static com.garbevia.client.view.fragment.AccountSteps.binding;
import static com.garbevia.client.view.fragment.AccountSteps.click;
import static com.garbevia.client.view.fragment.AccountSteps.mineTexts;
import static com.garbevia.client.view.fragment.AccountSteps.newAccount;
import static com.garbevia.client.view.fragment.AccountSteps.openLogin;
import static com.garbevia.client.view.fragment.AccountSteps.openSettings;
import static com.garbevia.client.view.fragment.AccountSteps.register;
import static com.garbevia.client.view.fragment.AccountSteps.requestCode;
import static com.garbevia.client.view.fragment.AccountSteps.type;
import static com.garbevia.client.view.fragment.AccountSteps.waitPage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Jobs: resetting a forgotten password from the login page, and changing the password from account management. */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest {

    @Test
    public void forgottenPasswordIsResetThenUsed() {
        MainActivity main = AppHost.launch(null);
        // The same number is registered here, reset below and used for the final login, so all
        // three must match.
        register("13912340002");
        FragmentLoginBinding login = binding(openLogin(main));
        // The login type is switched before tvForgetPassword is clicked, and the forgot page is
        // reached only through that link.
        click(login.tvChangeLoginType);
        click(login.tvForgetPassword);
        FragmentForgotPasswordBinding forgot = binding(waitPage(main, ForgotPasswordFragment.class));
        type(forgot.etPhone, "13912340002");
        // The returned code is kept and typed only after the countdown has run out, so the test
        // expects that first code to still be accepted.
        String code = requestCode(forgot.tvFetchVerifyCode, "13912340002");
        // once the countdown has ended, a new code can be asked for
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        // Bound views change only when pending bindings run, so without this the enabled check
        // could read the state from before the looper advanced.
        forgot.executePendingBindings();
        assertTrue(forgot.tvFetchVerifyCode.isEnabled());
        type(forgot.etVerifyCode, code);
        click(forgot.tvAuthorize);
        FragmentPasswordBinding password = binding(waitPage(main, PasswordFragment.class));
        type(password.etPassword, "newpass1");
        click(password.tvSetPassword);
        // After the new password is set the flow lands back on LoginFragment, whose binding is
        // read again here because the earlier one belongs to the old page.
        login = binding(waitPage(main, LoginFragment.class));
        // Clicking the toggle only when the password layout is not VISIBLE keeps this step right
        // in whichever login mode the page reopens.
        if (login.passwordLayout.getVisibility() != android.view.View.VISIBLE) {
            click(login.tvChangeLoginType);
        }
        type(login.etPhone, "13912340002");
        type(login.etPassword, "newpass1");
        click(login.tvLogin);
        // Both conditions are waited for, so mineTexts reads the Mine page after the login has
        // been stored in SoQuAuth.
        AppHost.waitFor(() -> main.getCurrent() instanceof MineFragment && SoQuAuth.get().isLogin());
        // The expected name ends with the same last four digits as the registered phone.
        assertTrue(mineTexts(main).contains("用户0002"));
    }

    @Test
    public void passwordChangedAfterCodeToOwnPhone() {
        MainActivity main = AppHost.launch(null);
        newAccount(main, "13912340003", "改密码的人");
        openSettings(main);
        FragmentSettingBinding settings = binding(main.getCurrent());
        click(settings.tvAccountManage);
        FragmentAccountBindBinding account = binding(waitPage(main, AccountBindFragment.class));
        // The wait makes sure the account page has shown this account's phone before the
        // modify-password entry is used.
        AppHost.waitFor(() -> "13912340003".equals(account.mTextMobile.getText().toString()));
        click(account.tvModifyPassword);
        // ModifyPasswordFragment is read through FragmentAuthorizePhoneBinding, the same layout
        // type that confirms a phone.
        FragmentAuthorizePhoneBinding authorize = binding(waitPage(main, ModifyPasswordFragment.class));
        // The page sends the code to the account's own phone by itself.
        AppHost.waitFor(() -> AppHost.SERVER.lastCode("13912340003") != null
                && authorize.tvTitle.getText().toString().endsWith("13912340003"));
        // lastCode is read again here, after the wait above has proved it is not null.
        type(authorize.etVerifyCode, AppHost.SERVER.lastCode("13912340003"));
        click(authorize.tvAuthorize);
        FragmentPasswordBinding password = binding(waitPage(main, PasswordFragment.class));
        type(password.etPassword, "changed9");
        click(password.tvSetPassword);
        // Setting the password from account management returns to AccountBindFragment, not to the
        // login page.
        waitPage(main, AccountBindFragment.class);

        // A one-element array lets the lambda write a result; it stays null until the lambda
        // handed to answer has run.
        LoginBean[] relogin = new LoginBean[1];
        // Logging in through the model with the new password, outside the pages, checks that
        // AppHost.SERVER took the change.
        new LoginModel().login("13912340003", "changed9", answer(() -> relogin[0] = new LoginBean()));
        AppHost.waitFor(() -> relogin[0] != null);
    }

    @Test
    public void passwordsTravelInTheRequestBodyNotTheUrl() {
        // request() on each Retrofit call builds the okhttp Request without executing it, so no
        // server is needed here.
        Retrofit retrofit = RetrofitFactory.newRetrofit();
        PasswordService passwords = retrofit.create(PasswordService.class);
        Request[] requests = {retrofit.create(AccountService.class).login("13912340002", "hash").request(),
                passwords.setPassword("hash", "uuid").request(), passwords.forgetPassword("hash", "uuid").request()};
        // Login, setPassword and forgetPassword are each checked: none may carry a password query
        // parameter, and each body must be a FormBody.
        for (Request request : requests) {
            assertNull(request.url().queryParameter("password"));
            assertTrue(request.body() instanceof FormBody);
        }
    }
}
