/*
 * Adds paging rules on top of LoadMoreViewModel. The first page decides between the empty state
 * and the footer, later pages only set the footer, and once data is on screen errors show as a
 * load-more error.
 */
package com.garbevia.client.business.viewmodel;

import android.text.TextUtils;

import com.garbevia.client.business.bean.ResponseBean;
import com.garbevia.client.framework.mvvm.BaseBean;
import com.garbevia.client.framework.mvvm.BaseModel;
import com.garbevia.client.framework.mvvm.LoadMoreView;
import com.garbevia.client.framework.mvvm.LoadMoreViewModel;

import java.util.List;

public abstract class LoadMoreViewModelWrapper<V extends LoadMoreView, M extends BaseModel>
        extends LoadMoreViewModel<V, M> {
    /**
     * Set by checkLoadMoreErrorEnable and false until then, so errors before that call go to the
     * base showError.
     */
    private boolean loadMoreErrorEnable;

    // 在一屏后翻页失败时，展示文字提示
    @Override
    public void showError() {
        if (loadMoreErrorEnable) {
            showLoadMoreError();
        } else {
            super.showError();
        }
    }

    /**
     * Page 1 with items, or any later page, routes later errors to the load-more footer. A null or
     * empty page 1 keeps the base error.
     */
    public void checkLoadMoreErrorEnable(List object, int pageNum) {
        if (pageNum == 1) {
            if (object != null && object.size() > 0) {
                loadMoreErrorEnable = true;
            } else {
                loadMoreErrorEnable = false;
            }
        } else {
            loadMoreErrorEnable = true;
        }

    }

    public void showLoadMoreStatus(List object, int pageNum, int pageSize, boolean emptyFooterEnable) {

        if (pageNum == 1) {
            if (object != null && object.size() > 0) {
                showLoadMoreStatusInternal(object, pageSize, emptyFooterEnable);
            } else {
                showEmpty();
            }
        } else {
            showLoadMoreStatusInternal(object, pageSize, emptyFooterEnable);
        }
    }

    /**
     * 正常加载更多
     */
    private void showLoadMoreStatusInternal(List object, int pageSize, boolean emptyFooterEnable) {

        // A full page means more may follow: with pageSize 20, 20 items show load-more and 7 items
        // end the list.
        if (object != null && object.size() >= pageSize)
            showLoadMore();
        else {
            if (emptyFooterEnable) {
                showLoadMoreEmpty();
            } else {
                disableFooter();
            }
        }
    }

    /**
     * 请求接口成功判定条件
     */
    @Override
    protected boolean isLoadSuccess(BaseBean baseBean) {
        // Success needs a ResponseBean whose error_code equals "00000"; any other bean type fails.
        return baseBean instanceof ResponseBean && TextUtils.equals("00000", ((ResponseBean) baseBean).error_code);
    }
}
