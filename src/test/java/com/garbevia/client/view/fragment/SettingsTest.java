/*
 * Logs in by password, opens SettingFragment and checks in turn that a cache size shows and that
 * clearing resets it to 0B, that the user-rule entry opens WebViewFragment and goBack returns, and
 * that confirming logout leaves MineFragment logged out with an empty API token.
 */
package com.garbevia.client.view.fragment;

import android.app.Dialog;

import com.garbevia.client.AppHost;
import com.garbevia.client.R;
import com.garbevia.client.SoQuApp;
import com.garbevia.client.business.SoQuAuth;
import com.garbevia.client.databinding.FragmentSettingBinding;
import com.garbevia.client.view.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.garbevia.client.view.fragment.AccountSteps.binding;
import static com.garbevia.client.view.fragment.AccountSteps.click;
import static com.garbevia.client.view.fragment.AccountSteps.loginByPassword;
import static com.garbevia.client.view.fragment.AccountSteps.mineTexts;
import static com.garbevia.client.view.fragment.AccountSteps.openSettings;
import static com.garbevia.client.view.fragment.AccountSteps.waitPage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Job: the settings page: image cache size and clearing, the agreement page, logging out. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void cacheAgreementAndLogout() {
        MainActivity main = AppHost.launch(null);
        loginByPassword(main, "13800000002", "abc12345");
        openSettings(main);
        FragmentSettingBinding settings = binding(main.getCurrent());
        // The starting size only has to be non-empty, since its value depends on what has been
        // cached.
        assertTrue(settings.mTextCacheSize.getText().length() > 0);
        click(settings.tvClearCache);
        // The check comes right after the click with no wait, so clearing and the label update
        // must both finish within the click.
        assertEquals("0B", settings.mTextCacheSize.getText().toString());

        click(settings.tvUserRule);
        waitPage(main, WebViewFragment.class);
        main.goBack();
        // After goBack the settings binding is read again from the page that waitPage returns, not
        // reused from before.
        settings = binding(waitPage(main, SettingFragment.class));

        click(settings.tvLogout);
        Dialog confirm = ShadowDialog.getLatestDialog();
        // In this confirmation dialog tv_negative is the button that goes on with the logout.
        click(confirm.findViewById(R.id.tv_negative));
        AppHost.waitFor(() -> main.getCurrent() instanceof MineFragment && mineTexts(main).contains("点击登录"));
        assertFalse(SoQuAuth.get().isLogin());
        // The token is read back through the application context, so the logout must also have
        // cleared what is stored.
        assertEquals("", SoQuAuth.get().getApiToken(SoQuApp.get()));
    }
}
