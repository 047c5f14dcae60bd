/*
 * Callback raised by X5WebViewClient with the view and failing URL when a load errors.
 */
package com.garbevia.client.view.widget.x5;

import com.tencent.smtt.sdk.WebView;

public interface WebViewLoadErrorListener {
    void loadError(WebView x5WebView, String errFailingUrl);
}
