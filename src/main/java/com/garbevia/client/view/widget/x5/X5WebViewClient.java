/*
 * Routes navigation inside X5WebView: phone and mail links go to system intents, PDF and APK links
 * go to any app that views them, and other URLs pass StringUtils.checkUrl before loading in the
 * same view. It also forwards page-finished and load-error events to listeners set through
 * X5WebView.
 */
package com.garbevia.client.view.widget.x5;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.garbevia.client.utils.IntentUtility;
import com.garbevia.client.utils.StringUtils;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class X5WebViewClient extends WebViewClient {
    private Context mContext;
    private OnPageFinishedListener mPageFinishedListener;
    private WebViewLoadErrorListener mWebViewLoadErrorListener;

    public X5WebViewClient(Context context) {
        this.mContext = context;
    }

    @Override
    public void onPageFinished(WebView webView, String s) {
        super.onPageFinished(webView, s);
        if(mPageFinishedListener != null) {
            mPageFinishedListener.onPageFinished();
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

        // Every branch handles the URL itself, and the method returns true, so the WebView never
        // navigates on its own.
        if (url.startsWith("tel:")) {
            IntentUtility.callTel(mContext, url);
        } else if (url.startsWith("mailto:")) {
            String email = url.substring(7, url.length());
            IntentUtility.sendEmail(mContext, email, "", "");
        } else if (url.endsWith("pdf") || url.endsWith("apk")) {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
            try {
                mContext.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // No installed app can open this file type.
            }
        } else {
            // A URL that fails checkUrl is neither loaded nor passed on, so the tap does nothing.
            if(StringUtils.checkUrl(url)) {
                    // An X5WebView gets its own loadUrl, so its setCookie hook runs for followed
                    // links too.
                    if (view instanceof X5WebView)
                        ((X5WebView) view).loadUrl(url);
                    else
                        view.loadUrl(url);
            }
        }
        return true;
    }

    @Override
    public void onReceivedError(WebView webView, int i, String s, String s1) {
        super.onReceivedError(webView, i, s, s1);
        // Only the failing URL (the last argument) reaches the listener; the error code and
        // description are not forwarded.
        if(mWebViewLoadErrorListener!= null)
            mWebViewLoadErrorListener.loadError(webView,s1);
    }

    @Override
    public void onReceivedHttpError(WebView webView, WebResourceRequest request, WebResourceResponse errorResponse) {
        super.onReceivedHttpError(webView, request, errorResponse);
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError sslError) {
        super.onReceivedSslError(webView, handler, sslError);
    }

    public void setWebViewLoadErrorListener(WebViewLoadErrorListener onReceivedErrorListener) {
        mWebViewLoadErrorListener = onReceivedErrorListener;
    }

    public void setOnPageFinishedListener(OnPageFinishedListener onPageFinishedListener) {
        mPageFinishedListener = onPageFinishedListener;
    }
}
