/*
 * View contract adding the footer states used by LoadMoreViewModel.
 */
package com.garbevia.client.framework.mvvm;

public interface LoadMoreView extends BaseView {

    void showLoadMore();

    void showLoadMoreError();

    void showLoadMoreEmpty();

    void disableFooter();
}
