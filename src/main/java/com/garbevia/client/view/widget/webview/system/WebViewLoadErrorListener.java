/*
 * Receives the view and the failing URL when SoQuWebViewClient sees a load error.
 */
package com.garbevia.client.view.widget.webview.system;

import android.webkit.WebView;

public interface WebViewLoadErrorListener {

    public void loadError(WebView webView, String failingUrl);
}
