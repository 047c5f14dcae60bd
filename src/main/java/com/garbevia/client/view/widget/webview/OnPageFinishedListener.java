/*
 * Argument-free notification that both WebView clients fire after a page finishes loading.
 */
package com.garbevia.client.view.widget.webview;

public interface OnPageFinishedListener {

    public void onPageFinished();
}
