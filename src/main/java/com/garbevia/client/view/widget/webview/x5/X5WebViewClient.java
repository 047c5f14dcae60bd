/*
 * Intercepts every navigation in an X5WebView. Phone, mail and pdf/apk links go to other apps, and
 * other accepted URLs are reloaded in the same view. Page-finished and load-error events are
 * relayed to listeners that X5WebView sets. It mirrors the platform client, but on the
 * com.tencent.smtt SDK types.
 */
package com.garbevia.client.view.widget.webview.x5;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.garbevia.client.utils.IntentUtility;
import com.garbevia.client.utils.StringUtils;
import com.garbevia.client.view.widget.webview.OnPageFinishedListener;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class X5WebViewClient extends WebViewClient {

    private Context mContext;
    private X5WebViewLoadErrorListener mWebViewLoadErrorListener;
    private OnPageFinishedListener mPageFinishedListener;

    public X5WebViewClient(Context context) {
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
     * Always returns true, so the engine never navigates by itself; a URL that matches no branch
     * or fails StringUtils.checkUrl is silently ignored. The tel: and mailto: prefixes are checked
     * before the file-suffix test, so their order decides which handler wins.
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

            if (view instanceof X5WebView) {
                view.loadUrl(url);
            } else {
                view.loadUrl(url);
            }
        }
        return true;
    }

    /**
     * Passes only the view and the failing URL on; errorCode and description stay here.
     */
    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {

        super.onReceivedError(webView, errorCode, description, failingUrl);
        if (mWebViewLoadErrorListener != null) {
            mWebViewLoadErrorListener.loadError(webView, failingUrl);
        }
    }

    /**
     * HTTP error responses are not reported to the load-error listener.
     */
    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);

    }

    /**
     * Leaves the SslErrorHandler to the SDK default; neither proceed nor cancel is called here.
     */
    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error) {
        super.onReceivedSslError(webView, handler, error);
    }

    public void setWebViewLoadErrorListener(X5WebViewLoadErrorListener mOnReceivedErrorListener) {
        this.mWebViewLoadErrorListener = mOnReceivedErrorListener;
    }

    public void setOnPageFinishedListener(OnPageFinishedListener listener) {
        this.mPageFinishedListener = listener;
    }
}
