/*
 * Sets up the com.tencent.smtt SDK's WebView for hybrid pages and wires it to an X5WebViewClient,
 * which handles navigation and reports page-finished and load-error events. Every constructor runs
 * init, which installs the client before applying settings. The client is kept in a field so that
 * the listener setters can forward to it. loadUrl and postUrl call setCookie before each request.
 */
package com.garbevia.client.view.widget.webview.x5;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;

import com.garbevia.client.utils.NetUtils;
import com.garbevia.client.view.widget.webview.OnPageFinishedListener;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

public class X5WebView extends WebView {

    private Context mContext;
    X5WebViewClient mX5WebViewClient;

    public X5WebView(Context context) {
        super(context);
        init(context);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Shared by both constructors. The stored client is the target of setOnReceivedErrorListener
     * and setOnPageFinishedListener.
     */
    private void init(Context context) {
        mContext = context;
        mX5WebViewClient = new X5WebViewClient(context);
        setWebViewClient(mX5WebViewClient);
        initWebViewSettings();
        requestFocusFromTouch();
    }

    private void initWebViewSettings() {
        WebSettings webSetting = getSettings();

        webSetting.setJavaScriptEnabled(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setAllowFileAccess(true);
        setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webSetting.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // Cache mode is fixed once, at construction. With a network, LOAD_DEFAULT applies normal
        // caching; without one, LOAD_CACHE_ELSE_NETWORK serves cached copies even when they are
        // stale. Connectivity changes afterwards have no effect.
        if (NetUtils.isNetworkAvailable(getContext())) {
            webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            webSetting.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        //Dom Storage
        webSetting.setDomStorageEnabled(true);
        //H5缓存
        webSetting.setDatabaseEnabled(true);
        // A single directory under the app's private files dir, such as <filesDir>/webcache,
        // serves as both the database path and the application cache path.
        String cacheDirPath = this.getContext().getFilesDir().getAbsolutePath() + "/webcache";
        webSetting.setDatabasePath(cacheDirPath);
        webSetting.setAppCachePath(cacheDirPath);
        webSetting.setAppCacheEnabled(true);

        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        webSetting.setSupportZoom(false);
        webSetting.setBuiltInZoomControls(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setSupportMultipleWindows(false);
        webSetting.setGeolocationEnabled(true);

        // 设置 Application Caches 缓存大小
        webSetting.setAppCacheMaxSize(Long.MAX_VALUE);

        webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);
        webSetting.setAllowContentAccess(true);

        // 获取原有 UserAgent
        webSetting.getUserAgentString();
    }

    /**
     * Only this override and postUrl run setCookie first. Other load paths, such as loadData or
     * loadUrl with headers, bypass it.
     */
    @Override
    public void loadUrl(String url) {
        setCookie(url);
        super.loadUrl(url);
    }

    @Override
    public void postUrl(String url, byte[] postData) {
        setCookie(url);
        super.postUrl(url, postData);
    }

    // Currently a no-op.
    public void setCookie(String url) {
    }

    /**
     * Takes the X5-specific listener type and replaces any earlier one.
     * X5WebViewClient.onReceivedError calls it with the view and the failing URL.
     */
    public void setOnReceivedErrorListener(X5WebViewLoadErrorListener mOnReceivedErrorListener) {
        if (mX5WebViewClient != null) {
            mX5WebViewClient.setWebViewLoadErrorListener(mOnReceivedErrorListener);
        }
    }

    /**
     * Replaces any earlier listener. It fires after each page finish, with no URL.
     */
    public void setOnPageFinishedListener(OnPageFinishedListener listener) {
        if (mX5WebViewClient != null) {
            mX5WebViewClient.setOnPageFinishedListener(listener);
        }
    }
}
