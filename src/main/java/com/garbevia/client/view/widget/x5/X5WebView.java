/*
 * Tencent X5 WebView that installs its own X5WebViewClient and a fixed set of settings when
 * constructed. Both constructors go through init, so the client field is set before any listener
 * setter can run. Page-finished and load-error listeners are forwarded to that client rather than
 * kept here. Every loadUrl and postUrl first passes through setCookie.
 */
package com.garbevia.client.view.widget.x5;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.garbevia.client.utils.NetUtils;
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
     * Order matters: the client is created and installed before the settings, so the listener
     * setters below always find it.
     */
    private void init(Context context) {
        this.mContext = context;
        mX5WebViewClient = new X5WebViewClient(context);
        setWebViewClient(mX5WebViewClient);
        initWebViewSettings();
        // 接受触屏事件
        this.requestFocusFromTouch();
    }

    private void initWebViewSettings() {
        WebSettings webSetting = getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setAllowFileAccess(true);
        setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webSetting.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // Cache mode is chosen once at construction. Without a network, cached content is used
        // even if stale; a later reconnect does not switch it back.
        if (NetUtils.isNetworkAvailable(getContext())) {
            webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            webSetting.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        webSetting.setDomStorageEnabled(true);
        webSetting.setDatabaseEnabled(true);
        // The database and app cache share one directory under the app's private files dir, e.g.
        // <filesDir>/webcache.
        String cacheDirPath = getContext().getFilesDir().getAbsolutePath() + "/webcache";
        //设置数据库缓存路径
        webSetting.setDatabasePath(cacheDirPath);
        //设置 Application Caches 缓存目录
        webSetting.setAppCachePath(cacheDirPath);
        // 开启 Application Caches 功能
        webSetting.setAppCacheEnabled(true);

        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSetting.setSupportZoom(false);

        webSetting.setBuiltInZoomControls(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setSupportMultipleWindows(false);
        webSetting.setGeolocationEnabled(true);

        // Long.MAX_VALUE sets no practical cap on the app cache size.
        webSetting.setAppCacheMaxSize(Long.MAX_VALUE);
        webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);
        webSetting.setAllowContentAccess(true);
        webSetting.getUserAgentString();
    }

    @Override
    public void loadUrl(String url) {
        // The setCookie hook runs before the real load. Its body is empty, so the URL loads
        // unchanged.
        setCookie(url);
        super.loadUrl(url);
    }

    @Override
    public void postUrl(String url, byte[] postData) {
        setCookie(url);
        super.postUrl(url, postData);
    }

    public void setCookie(String url) {
    }

    public void setOnReceivedErrorListener(WebViewLoadErrorListener webViewLoadErrorListener) {
        // The client is created in init, so this check only matters if the field is later cleared.
        if (mX5WebViewClient != null)
            mX5WebViewClient.setWebViewLoadErrorListener(webViewLoadErrorListener);
    }

    public void setOnPageFinishedListener(OnPageFinishedListener onPageFinishedListener) {
        if (mX5WebViewClient != null)
            mX5WebViewClient.setOnPageFinishedListener(onPageFinishedListener);
    }
}
