package com.garbevia.client.view.fragment;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import com.garbevia.client.AppHost;
import com.garbevia.client.R;
import com.garbevia.client.view.activity.MainActivity;
import com.garbevia.client.view.widget.webview.JavaScriptObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs: making from the web template page, and downloading and sharing the result from its page. The host's web
 * view runs no script, so the test posts what the stand-in's page posts on a tap ({cmd:"save",src} with one of its
 * images, then {cmd:"goBack"}) through the page's "jsHandler" bridge.
 */
@RunWith(RobolectricTestRunner.class)
public class MakeTemplateTest {

    @Test
    public void templatePageSavesAnImageToTheDetailPageAndGoesBack() throws Exception {
        MainActivity main = AppHost.launch(null);
        ((TabLayout) main.findViewById(R.id.bottom_navigation_tab)).getTabAt(1).select();
        AppHost.waitFor(() -> main.findViewById(R.id.iv_expression_template) != null);
        MakeToolsTest.settle();
        main.findViewById(R.id.iv_expression_template).performClick();
        AppHost.waitFor(() -> MakeFlowTest.top(main) instanceof WebViewFragment);
        WebViewFragment web = (WebViewFragment) MakeFlowTest.top(main);
        String page = shadowOf((WebView) web.getWebView()).getLastLoadedUrl();
        assertEquals(AppHost.SERVER.url() + "web/editor.html", page);
        // a file input on the page opens the phone's picker
        WebView view = (WebView) web.getWebView();
        assertTrue(shadowOf(view).getWebChromeClient().onShowFileChooser(view, uris -> { }, null));
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(main).getNextStartedActivityForResult().intent.getAction());
        String html;
        try (InputStream in = new URL(page).openStream()) {
            html = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
        Matcher image = Pattern.compile("<img [^>]*src=\"([^\"]+)\" onclick=\"save").matcher(html);
        assertTrue(image.find());
        JavaScriptObject bridge = (JavaScriptObject) shadowOf((WebView) web.getWebView()).getJavascriptInterface("jsHandler");
        bridge.postMessage("{\"cmd\":\"save\",\"src\":\"" + image.group(1) + "\"}");
        AppHost.waitFor(() -> MakeFlowTest.top(main) instanceof PhotoMakerDetailFragment);
        PhotoMakerDetailFragment detail = (PhotoMakerDetailFragment) MakeFlowTest.top(main);
        assertEquals(image.group(1), detail.getArguments().getString("EXTRA_URL"));
        assertEquals(2, detail.getArguments().getInt("EXTRA_TYPE"));
        // The result's page downloads it to the gallery and shares it.
        detail.getView().findViewById(R.id.mImageDownload).performClick();
        AppHost.waitFor(() -> "保存系统相册成功".equals(Screens.lastToast()));
        ((RecyclerView) detail.getView().findViewById(R.id.mRecyclerView)).getChildAt(0).performClick();
        AppHost.waitFor(() -> "分享成功".equals(Screens.lastToast()));
        MakeToolsTest.settle();
        detail.getView().findViewById(R.id.mImageBack).performClick();
        AppHost.waitFor(() -> MakeFlowTest.top(main) == web);
        MakeToolsTest.settle();
        bridge.postMessage("{\"cmd\":\"goBack\"}");
        AppHost.waitFor(() -> MakeFlowTest.top(main) == null);
    }
}
