/*
 * Extends BaseViewModel with a paging footer whose state is kept in footer and mirrored to the
 * view when one is bound. Each show method stores its constant before calling the view, so
 * getFooterType stays correct even while no view is attached.
 */
package com.garbevia.client.framework.mvvm;

public abstract class LoadMoreViewModel<VIEW extends LoadMoreView, M extends BaseModel> extends BaseViewModel<VIEW, M> {

    public static final int FOOTER_LOAD_MORE = 1;
    public static final int FOOTER_LOAD_MORE_ERROR = 2;
    public static final int FOOTER_LOAD_MORE_EMPTY = 3;
    public static final int FOOTER_DISABLE = 4;

    /**
     * Starts disabled until a page result picks another state.
     */
    private int footer = FOOTER_DISABLE;

    /**
     * Empty hook for subclasses to fetch the next page.
     */
    public void loadMore() {

    }

    public void showLoadMore() {
        footer = FOOTER_LOAD_MORE;
        if (getView() != null) {
            getView().showLoadMore();
        }
    }

    public void showLoadMoreError() {
        footer = FOOTER_LOAD_MORE_ERROR;
        if (getView() != null) {
            getView().showLoadMoreError();
        }
    }

    public void showLoadMoreEmpty() {
        footer = FOOTER_LOAD_MORE_EMPTY;
        if (getView() != null) {
            getView().showLoadMoreEmpty();
        }
    }

    public void disableFooter() {
        footer = FOOTER_DISABLE;
        if (getView() != null) {
            getView().disableFooter();
        }
    }

    public final int getFooterType() {
        return footer;
    }

    /**
     * A full page means more may exist: with limit 20, count 20 shows load-more and count 7 shows
     * the empty footer.
     */
    protected void showMoreOrEmptyFooter(int count, int limit) {
        if (count >= limit) {
            showLoadMore();
        } else {
            showLoadMoreEmpty();
        }
    }

    /**
     * Same test, but a short page disables the footer instead of showing it empty.
     */
    protected void showMoreOrDisableFooter(int count, int limit) {
        if (count >= limit) {
            showLoadMore();
        } else {
            disableFooter();
        }
    }
}
