/*
 * View contract adding refresh and back navigation for web content.
 */
package com.garbevia.client.framework.mvvm;

public interface WebViewView extends BaseView {

    void refresh();

    void goBack();
}
