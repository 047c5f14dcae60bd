/*
 * Robolectric tests of the Mine tab, driven through MineSteps. The first test starts logged out,
 * checks the header and menu texts, and finds that 消息 routes to LoginFragment. It then logs in
 * through the model and sends the same broadcast the login page sends, so the header refreshes in
 * place and 作品 opens the works page. The second test starts logged in and walks the feedback web
 * page, the share dialog's WeChat action and the about page, returning to Mine between steps.
 */
package com.garbevia.client.view.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.garbevia.client.AppHost;
import com.garbevia.client.R;
import com.garbevia.client.business.bean.LoginBean;
import com.garbevia.client.view.activity.MainActivity;
import com.garbevia.client.view.dialog.ShareDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Jobs: the Mine tab (logged-out header, login gate on the functions row, the header after the
 * "update_user_center" broadcast) and its menu: feedback page, share the app, about.
 */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    @Test
    public void headerFollowsTheLoginBroadcastAndFunctionsAreGated() {
        // A null user means the app is opened without logging in.
        MainActivity main = MineSteps.openMine(null, null);
        View root = AppHost.root(main);
        MineSteps.waitForText(root, "点击登录");
        assertTrue(AppHost.visibleTexts(root).containsAll(Arrays.asList(main.getString(R.string.mine_feedback),
                main.getString(R.string.mine_share), main.getString(R.string.mine_check_update),
                main.getString(R.string.mine_about))));
        // While logged out, the functions row leads to the login page; pressing back must bring
        // Mine back on top.
        MineSteps.tap(root, "消息");
        MineSteps.waitForPage(main, LoginFragment.class);
        main.onBackPressed();
        MineSteps.waitForPage(main, MineFragment.class);

        // what LoginFragment does after a login: store it, then broadcast the bean
        LoginBean bean = MineSteps.login("13800000001", "123456");
        Bundle bundle = new Bundle();
        // The bean goes inside a nested Bundle stored under "soqu_bundle", with the key
        // "user_center_bean".
        bundle.putParcelable("user_center_bean", bean);
        main.sendBroadcast(new Intent("update_user_center").putExtra("soqu_bundle", bundle));
        MineSteps.waitForText(root, "表情小王");
        List<String> texts = AppHost.visibleTexts(root);
        // indexOfSubList needs the six texts next to each other in on-screen order; the failure
        // message prints every text found.
        assertTrue(texts.toString(), Collections.indexOfSubList(texts, Arrays.asList("表情小王", "2", "关注", "|", "2", "粉丝")) >= 0);
        MineSteps.tap(root, "作品");
        MineSteps.waitForPage(main, MineImageFragment.class);
    }

    @Test
    public void menuOpensFeedbackShareAndAbout() {
        MainActivity main = MineSteps.openMine("13800000001", "123456");
        View root = AppHost.root(main);
        MineSteps.waitForText(root, "表情小王");

        MineSteps.tap(root, main.getString(R.string.mine_feedback));
        WebViewFragment feedback = MineSteps.waitForPage(main, WebViewFragment.class);
        MineSteps.waitForText(root, "意见反馈");
        // The feedback page gets its form body as bytes: the nickname, the URL-encoded avatar URL
        // and openid=1, each value passed through Uri.encode.
        assertEquals("nickname=" + Uri.encode("表情小王") + "&avatar="
                        + Uri.encode(AppHost.SERVER.url() + "img/original/seed-avatar-1.gif") + "&openid=1",
                new String(feedback.getArguments().getByteArray(WebViewFragment.EXTRA_BYTES)));
        main.onBackPressed();
        MineSteps.waitForPage(main, MineFragment.class);

        MineSteps.tap(root, main.getString(R.string.mine_share));
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share instanceof ShareDialog && share.isShowing());
        AppHost.waitFor(() -> Screens.button(share.getWindow().getDecorView(), "微信") != null);
        MineSteps.tap(share.getWindow().getDecorView(), "微信");
        // Sharing must both show the toast and close the dialog.
        AppHost.waitFor(() -> "分享成功".equals(Screens.lastToast()) && !share.isShowing());

        MineSteps.tap(root, main.getString(R.string.mine_about));
        MineSteps.waitForPage(main, AboutFragment.class);
        assertTrue(AppHost.visibleTexts(root).containsAll(Arrays.asList("关于", main.getString(R.string.app_name), "版本:2.0.0")));
    }
}
