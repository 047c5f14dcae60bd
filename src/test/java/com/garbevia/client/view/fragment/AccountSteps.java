package com.garbevia.client.view.fragment;

import android.databinding.ViewDataBinding;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.garbevia.client.AppHost;
import com.garbevia.client.R;
import com.garbevia.client.SoQuApp;
import com.garbevia.client.business.SoQuAuth;
import com.garbevia.client.business.bean.ResponseBean;
import com.garbevia.client.business.model.LoginModel;
import com.garbevia.client.business.model.VerifyCodeModel;
import com.garbevia.client.databinding.FragmentLoginBinding;
import com.garbevia.client.databinding.FragmentUserInfoEditBinding;
import com.garbevia.client.framework.middleware.FragmentWrapper;
import com.garbevia.client.view.activity.MainActivity;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** The steps the account tests share: opening the Mine tab and the login page, typing, logging in. */
final class AccountSteps {

    private AccountSteps() {
    }

    static FragmentWrapper current(MainActivity main) {
        return main.getCurrent();
    }

    /** Waits until the page on top is of the given class and returns it. */
    @SuppressWarnings("unchecked")
    static <T extends FragmentWrapper> T waitPage(MainActivity main, Class<T> page) {
        AppHost.waitFor(() -> page.isInstance(main.getCurrent()) && main.getCurrent().getView() != null);
        return (T) main.getCurrent();
    }

    static MineFragment openMine(MainActivity main) {
        ((TabLayout) main.findViewById(R.id.bottom_navigation_tab)).getTabAt(2).select();
        AppHost.waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.home) instanceof MineFragment);
        return (MineFragment) main.getSupportFragmentManager().findFragmentById(R.id.home);
    }

    /** The texts the Mine tab's list shows. */
    static List<String> mineTexts(MainActivity main) {
        RecyclerView list = main.findViewById(R.id.mine_menu);
        return AppHost.visibleTexts(list);
    }

    /** From the Mine tab's logged-out header to the login page. */
    static LoginFragment openLogin(MainActivity main) {
        openMine(main);
        AppHost.waitFor(() -> main.findViewById(R.id.tv_login) != null);
        main.findViewById(R.id.tv_login).performClick();
        return waitPage(main, LoginFragment.class);
    }

    static void type(View field, String text) {
        ((EditText) field).setText(text);
        AppHost.waitFor(() -> true);
    }

    static void click(View view) {
        view.performClick();
        AppHost.waitFor(() -> true);
    }

    /** Asks for a code for the phone on the page's phone field and waits for the server to make one. */
    static String requestCode(View fetchButton, String mobile) {
        String before = AppHost.SERVER.lastCode(mobile);
        click(fetchButton);
        AppHost.waitFor(() -> AppHost.SERVER.lastCode(mobile) != null && !AppHost.SERVER.lastCode(mobile).equals(before));
        return AppHost.SERVER.lastCode(mobile);
    }

    /** The page's data binding (FragmentWrapper.getBinding is protected). */
    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T binding(FragmentWrapper page) {
        try {
            Method getBinding = FragmentWrapper.class.getDeclaredMethod("getBinding");
            getBinding.setAccessible(true);
            return (T) getBinding.invoke(page);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Logs in from the Mine tab with phone and password and waits until the login is kept. */
    static void loginByPassword(MainActivity main, String mobile, String password) {
        FragmentLoginBinding login = binding(openLogin(main));
        click(login.tvChangeLoginType);
        type(login.etPhone, mobile);
        type(login.etPassword, password);
        click(login.tvLogin);
        AppHost.waitFor(() -> SoQuAuth.get().isLogin() && !(main.getCurrent() instanceof LoginFragment));
    }

    /** Makes an account for the phone through the app's own models, as a first code login elsewhere would. */
    static void register(String mobile) {
        boolean[] done = new boolean[1];
        new VerifyCodeModel().fetchVerifyCode(mobile, "1", "0", answer(() -> {
            new LoginModel().loginByVerifyCode(mobile, AppHost.SERVER.lastCode(mobile), answer(() -> done[0] = true));
        }));
        AppHost.waitFor(() -> done[0]);
    }

    /** A Retrofit callback that runs the step on a successful envelope. */
    static <T extends ResponseBean> Callback<T> answer(Runnable step) {
        return new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                if (response.body() != null && "00000".equals(response.body().error_code)) {
                    step.run();
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
            }
        };
    }

    /** A first code login of a new phone from the Mine tab, then the profile completed with a nickname. */
    static void newAccount(MainActivity main, String mobile, String nickname) {
        FragmentLoginBinding login = binding(openLogin(main));
        type(login.etPhone, mobile);
        type(login.etVerifyCode, requestCode(login.tvFetchVerifyCode, mobile));
        click(login.tvLogin);
        FragmentUserInfoEditBinding edit = binding(waitPage(main, UserInfoEditFragment.class));
        type(edit.etNickname, nickname);
        click(edit.tvComplete);
        AppHost.waitFor(() -> main.getCurrent() instanceof MineFragment && mineTexts(main).contains(nickname));
    }

    /** The settings page, from the Mine tab's gear. */
    static SettingFragment openSettings(MainActivity main) {
        openMine(main);
        click(main.findViewById(R.id.iv_setting));
        return waitPage(main, SettingFragment.class);
    }

    /** As a new process does: the login is read back from the preferences (SoQuApp.init), then the app is launched. */
    static MainActivity restart() throws ReflectiveOperationException {
        Field instance = SoQuAuth.class.getDeclaredField("soQuAuth");
        instance.setAccessible(true);
        instance.set(null, null);
        SoQuAuth.get().doAuthVerify(SoQuApp.get());
        return AppHost.launch(null);
    }
}
