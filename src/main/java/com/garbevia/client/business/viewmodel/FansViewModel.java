/*
 * Pages a user's fans, 10 per request, into userBeans and lets the screen follow or unfollow each
 * fan. fetchFanList resets to page 1 and remembers the user id; loadMore increments pageNum and
 * requests again with that id, so fetchFanList has to run first. On success the page number
 * reported in the response replaces pageNum, page 1 clears the list before appending, and the
 * load-more state is updated. Follow and unfollow go through a separate UserProfileModel and
 * update the tapped UserBean in place.
 */
package com.garbevia.client.business.viewmodel;

import com.garbevia.client.business.bean.FansBean;
import com.garbevia.client.business.bean.FollowBean;
import com.garbevia.client.business.bean.ResponseBean;
import com.garbevia.client.business.bean.UserBean;
import com.garbevia.client.business.model.FansModel;
import com.garbevia.client.business.model.UserProfileModel;
import com.garbevia.client.business.view.FansView;

import java.util.ArrayList;

public class FansViewModel extends LoadMoreViewModelWrapper<FansView, FansModel> {

    private int pageNum;
    private int id;
    private UserProfileModel userProfileModel = new UserProfileModel();

    public void fetchFanList(int id) {
        showIndicatorOnLoading();
        this.pageNum = 1;
        this.id = id;
        fetchFans(id);
    }

    private void fetchFans(int id) {
        model.fetchFanList(id, pageNum, 10, new ResponseCallback<ResponseBean<FansBean>>() {
            @Override
            protected void onResponseSuccess(ResponseBean<FansBean> fansBeanResponseBean) {
                FansBean fansBean = fansBeanResponseBean.data;
                // The page from the response replaces the local counter, so the next loadMore
                // continues from the page the response reports.
                pageNum = fansBean.page;
                checkLoadMoreErrorEnable(fansBean.rows, pageNum);
                showLoadMoreStatus(fansBean.rows, pageNum, 10, false);
                // Clearing only on page 1 lets a fresh fetch replace the list while later pages
                // append to it.
                if (pageNum == 1) {
                    userBeans.clear();
                }
                if (fansBean.rows != null) userBeans.addAll(fansBean.rows);
            }

            @Override
            protected void onResponseError(ResponseBean<FansBean> fansBeanResponseBean) {
                // Undoes the increment made in loadMore, so the next loadMore asks for the same
                // page again; page 1 is never stepped down to 0.
                if (pageNum > 1) {
                    pageNum--;
                }
                showError();
            }

            @Override
            protected void onInternalError(Throwable t) {
                if (pageNum > 1) {
                    pageNum--;
                }
                showError();
            }
        });
    }

    @Override
    public void loadMore() {
        super.loadMore();
        // The counter is increased before the request and is rolled back on failure.
        pageNum++;
        fetchFans(id);
    }

    private ArrayList<UserBean> userBeans = new ArrayList<>();

    public ArrayList<UserBean> getUserBeans() {
        return userBeans;
    }

    @Override
    protected FansModel newInstance() {
        return new FansModel();
    }

    public void follow(final UserBean userBean){
        userProfileModel.follow(userBean.id, new ResponseCallback<ResponseBean<FollowBean>>() {
            @Override
            protected void onResponseSuccess(ResponseBean<FollowBean> followResponseBean) {
                showToast("关注成功", false);
                // The followed value is taken from the response rather than set to true, so the
                // bean mirrors the state the response reports; the error callbacks leave the bean
                // unchanged.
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
}
