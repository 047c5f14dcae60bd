/*
 * Intercepts every navigation in a SoQuWebView. Phone, mail and pdf/apk links go to other apps,
 * and other accepted URLs are reloaded in place. Page-finished and load-error events are relayed
 * to listeners set through the view.
 */
package com.garbevia.client.view.widget.webview.system;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.garbevia.client.utils.IntentUtility;
import com.garbevia.client.utils.StringUtils;
import com.garbevia.client.view.widget.webview.OnPageFinishedListener;

public class SoQuWebViewClient extends WebViewClient {

    private Context mContext;
    private WebViewLoadErrorListener mWebViewLoadErrorListener;
    private OnPageFinishedListener mPageFinishedListener;

    public SoQuWebViewClient(Context context) {
        super();
        mContext = context;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (mPageFinishedListener != null) {
            mPageFinishedListener.onPageFinished();
        }
    }

    /**
     * Returning true for every URL means the WebView never loads on its own, so a URL that matches
     * no branch or fails StringUtils.checkUrl is silently dropped. Branch order matters: a tel: or
     * mailto: link is handled before the file-suffix test.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("tel:")) {
            IntentUtility.callTel(mContext, url);
        } else if (url.startsWith("mailto:")) {
            String email = url.substring(7, url.length());
            IntentUtility.sendEmail(mContext, email, "", "");
        } else if (url.endsWith("pdf") || url.endsWith("apk")) {
            Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            try {
                mContext.startActivity(it);
            } catch (ActivityNotFoundException e) {
                // No installed app can open this file type.
            }
        } else if (StringUtils.checkUrl(url)) {

            if (view instanceof SoQuWebView) {
                view.loadUrl(url);
            } else {
                view.loadUrl(url);
            }
        }
        return true;
    }

    /**
     * Forwards only the view and the failing URL; the error code and description are not passed
     * on.
     */
    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {

        super.onReceivedError(webView, errorCode, description, failingUrl);
        if (mWebViewLoadErrorListener != null) {
            mWebViewLoadErrorListener.loadError(webView, failingUrl);
        }
    }

    /**
     * HTTP error statuses do not reach the load-error listener.
     */
    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);

    }

    /**
     * The base implementation cancels the request, so pages with certificate errors do not load.
     */
    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error) {
        super.onReceivedSslError(webView, handler, error);
    }

    public void setWebViewLoadErrorListener(WebViewLoadErrorListener mOnReceivedErrorListener) {
        this.mWebViewLoadErrorListener = mOnReceivedErrorListener;
    }

    public void setOnPageFinishedListener(OnPageFinishedListener listener) {
        this.mPageFinishedListener = listener;
    }
}
