/*
 * A load-more view that can also be told to scroll to an item position.
 */
package com.garbevia.client.business.view;

import com.garbevia.client.framework.mvvm.LoadMoreView;

public interface HomeView extends LoadMoreView {

    void scrollToPosition(int position);
}
