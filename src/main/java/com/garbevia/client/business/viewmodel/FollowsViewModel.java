/*
 * Pages the accounts a user follows, 10 per request, reading them from the same FansBean response
 * shape, and offers follow and unfollow through a separate UserProfileModel. fetchFollowList
 * resets to page 1 and stores the id that loadMore reuses, so it must be called first. A success
 * replaces pageNum with the page from the response, clears userBeans on page 1 and appends the
 * rows. A failure steps pageNum back only if it still equals the page that request asked for.
 */
package com.garbevia.client.business.viewmodel;

import com.garbevia.client.business.bean.FansBean;
import com.garbevia.client.business.bean.FollowBean;
import com.garbevia.client.business.bean.ResponseBean;
import com.garbevia.client.business.bean.UserBean;
import com.garbevia.client.business.model.FollowsModel;
import com.garbevia.client.business.model.UserProfileModel;
import com.garbevia.client.business.view.FollowsView;

import java.util.ArrayList;

public class FollowsViewModel extends LoadMoreViewModelWrapper<FollowsView, FollowsModel> {

    private int pageNum;
    private int id;

    public void fetchFollowList(int id) {
        showIndicatorOnLoading();
        this.pageNum = 1;
        this.id = id;
        fetchFollows(id);
    }

    @Override
    public void loadMore() {
        // The counter moves forward before the request is sent; the failure callbacks undo it.
        super.loadMore();
        pageNum++;
        fetchFollows(id);
    }

    private ArrayList<UserBean> userBeans = new ArrayList<>();

    private UserProfileModel userProfileModel = new UserProfileModel();

    public void follow(final UserBean userBean){
        userProfileModel.follow(userBean.id, new ResponseCallback<ResponseBean<FollowBean>>() {
            @Override
            protected void onResponseSuccess(ResponseBean<FollowBean> followResponseBean) {
                showToast("关注成功", false);
                // The followed value comes from the response, so the bean reflects the reported
                // state; failures leave it as it was.
                userBean.setFollowed(followResponseBean.data.followed);
            }

            @Override
            protected void onResponseError(ResponseBean<FollowBean> followResponseBean) {

            }

            @Override
            protected void onInternalError(Throwable t) {

            }
        });
    }

    public void unFollow(final UserBean userBean){
        userProfileModel.unFollow(userBean.id, new ResponseCallback<ResponseBean<FollowBean>>() {
            @Override
            protected void onResponseSuccess(ResponseBean<FollowBean> followResponseBean) {
                showToast("已取消关注", false);
                userBean.setFollowed(followResponseBean.data.followed);
            }

            @Override
            protected void onResponseError(ResponseBean<FollowBean> followResponseBean) {

            }

            @Override
            protected void onInternalError(Throwable t) {

            }
        });
    }

    public ArrayList<UserBean> getUserBeans() {
        return userBeans;
    }

    @Override
    protected FollowsModel newInstance() {
        return new FollowsModel();
    }

    private void fetchFollows(int id) {
        // Captures the page at send time so the failure callbacks can tell whether pageNum changed
        // meanwhile. For example, loadMore moves 2 to 3 and requests 3; if fetchFollowList resets
        // pageNum to 1 before that request fails, 1 differs from 3 and pageNum stays 1 instead of
        // dropping to 0.
        final int requestedPage = pageNum;
        model.fetchFollowList(id, pageNum, 10, new ResponseCallback<ResponseBean<FansBean>>() {
            @Override
            protected void onResponseSuccess(ResponseBean<FansBean> fansBeanResponseBean) {
                FansBean fansBean = fansBeanResponseBean.data;
                pageNum = fansBean.page;
                checkLoadMoreErrorEnable(fansBean.rows, pageNum);
                showLoadMoreStatus(fansBean.rows, pageNum, 10, false);
                // Page 1 marks a fresh load, so the previous list is replaced instead of extended.
                if (pageNum == 1) {
                    userBeans.clear();
                }
                if (fansBean.rows != null) userBeans.addAll(fansBean.rows);
            }

            @Override
            protected void onResponseError(ResponseBean<FansBean> fansBeanResponseBean) {
                if (requestedPage > 1 && pageNum == requestedPage) {
                    pageNum--;
                }
                showError();
            }

            @Override
            protected void onInternalError(Throwable t) {
                if (requestedPage > 1 && pageNum == requestedPage) {
                    pageNum--;
                }
                showError();
            }
        });
    }


}
