/*
 * Receives the SDK view and the failing URL when X5WebViewClient sees a load error.
 */
package com.garbevia.client.view.widget.webview.x5;

import com.tencent.smtt.sdk.WebView;

public interface X5WebViewLoadErrorListener {

    public void loadError(WebView webView, String failingUrl);
}
