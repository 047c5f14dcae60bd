/*
 * Callbacks a view model uses to show toasts, empty, error, progress and loading states, and to
 * hide indicators and refresh.
 */
package com.garbevia.client.framework.mvvm;

public interface BaseView {

    void showToast(String text, boolean longToast);

    void showToast(String text, int gravity, int offsetX, int offsetY, boolean longToast);

    void showEmpty();

    void showError();

    void showProgress();

    void showLoading();

    void hideIndicator();

    void hideRefresh();

}
