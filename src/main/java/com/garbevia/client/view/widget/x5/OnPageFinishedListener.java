/*
 * Callback raised by X5WebViewClient each time a page finishes loading.
 */
package com.garbevia.client.view.widget.x5;

public interface OnPageFinishedListener {
    void onPageFinished();
}
