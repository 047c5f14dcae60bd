/*
 * Holds a page title and an expression-marking flag for a web view screen, supplies a WebViewModel
 * to the base class, and reports every load as unsuccessful.
 */
package com.garbevia.client.business.viewmodel;

import com.garbevia.client.business.model.WebViewModel;
import com.garbevia.client.framework.mvvm.BaseBean;
import com.garbevia.client.framework.mvvm.BaseViewModel;
import com.garbevia.client.framework.mvvm.WebViewView;

public class WebViewViewModel extends BaseViewModel<WebViewView, WebViewModel> {

    private String title;
    private boolean isExpressionMarking;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isExpressionMarking() {
        return isExpressionMarking;
    }

    public void setExpressionMarking(boolean expressionMarking) {
        isExpressionMarking = expressionMarking;
    }

    @Override
    protected WebViewModel newInstance() {
        return new WebViewModel();
    }


    /**
     * Returns false whatever bean is passed, null included, so no response is judged a successful
     * load here.
     */
    @Override
    protected boolean isLoadSuccess(BaseBean baseBean) {
        return false;
    }
}
