package com.garbevia.client.view.fragment;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;

import com.garbevia.client.AppHost;
import com.garbevia.client.R;
import com.garbevia.client.SoQuApp;
import com.garbevia.client.business.SoQuAuth;
import com.garbevia.client.business.bean.LoginBean;
import com.garbevia.client.business.bean.ResponseBean;
import com.garbevia.client.business.model.LoginModel;
import com.garbevia.client.view.activity.MainActivity;

import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Steps the Mine-area tests share: log in the app's way, open the Mine tab, find pages, tap texts. */
final class MineSteps {

    private MineSteps() {
    }

    /** Logs in through LoginModel (password, or WeChat when password is null) and stores it with SoQuAuth. */
    static LoginBean login(String username, String password) {
        AppHost.SERVER.url(); // the app reads the server's address from the settings AppHost makes
        LoginBean[] bean = new LoginBean[1];
        Callback<ResponseBean<LoginBean>> callback = new Callback<ResponseBean<LoginBean>>() {
            @Override
            public void onResponse(Call<ResponseBean<LoginBean>> call, Response<ResponseBean<LoginBean>> response) {
                bean[0] = response.body().data;
            }

            @Override
            public void onFailure(Call<ResponseBean<LoginBean>> call, Throwable t) {
                throw new AssertionError(t);
            }
        };
        if (password == null) {
            new LoginModel().loginByThirdPart(username, "2", null, null, callback);
        } else {
            new LoginModel().login(username, password, callback);
        }
        AppHost.waitFor(() -> bean[0] != null);
        SoQuAuth.get().saveAuthorizedToken(SoQuApp.get(), bean[0]);
        return bean[0];
    }

    /** Starts the app, logs in when a user is given, and shows the Mine tab. */
    static MainActivity openMine(String username, String password) {
        MainActivity main = AppHost.launch(null);
        if (username != null) {
            login(username, password);
        }
        TabLayout tabs = main.findViewById(R.id.bottom_navigation_tab);
        tabs.getTabAt(2).select();
        waitForPage(main, MineFragment.class);
        return main;
    }

    /** The page on top: the last one pushed into R.id.content, else the tab page in R.id.home. */
    static Fragment top(MainActivity main) {
        Fragment content = main.getSupportFragmentManager().findFragmentById(R.id.content);
        return content != null && content.isAdded() && !content.isRemoving() && content.getView() != null
                ? content : main.getSupportFragmentManager().findFragmentById(R.id.home);
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T waitForPage(MainActivity main, Class<T> type) {
        AppHost.waitFor(() -> type.isInstance(top(main)) && top(main).getView() != null);
        return (T) top(main);
    }

    /** Waits until the view shows the text. */
    static void waitForText(View view, String text) {
        AppHost.waitFor(() -> AppHost.visibleTexts(view).contains(text));
    }

    /** Taps the shown text (or the nearest ancestor that listens for taps), after the router's lock has passed. */
    static void tap(View root, String text) {
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        View view = Screens.button(root, text);
        if (view == null) {
            throw new AssertionError("no shown text " + text + " in " + AppHost.visibleTexts(root));
        }
        tap(view);
    }

    static void tap(View view) {
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }
}
