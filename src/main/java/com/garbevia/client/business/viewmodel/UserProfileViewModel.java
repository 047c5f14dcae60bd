/*
 * Drives a user profile screen as one list of (row type, data) pairs in mDataSource: a header row
 * holding the user, post rows built by createPostPairs, and an EMPTY row when there are no posts.
 * fetchUserProfile loads pages from UserProfileModel and caches the latest response in
 * userProfileBean, which loadMore, follow, unFollow and getShareData later read. setUserId must be
 * called before fetchPosts, which does nothing while the id is empty. Deletions, likes and follow
 * changes edit the cached data in place only after the server reports success, and report outcomes
 * through toasts and UserProfileView callbacks.
 */
package com.garbevia.client.business.viewmodel;

import android.support.v4.util.Pair;
import android.text.TextUtils;

import com.garbevia.client.R;
import com.garbevia.client.SoQuApp;
import com.garbevia.client.business.SoQuAuth;
import com.garbevia.client.business.bean.CommentBean;
import com.garbevia.client.business.bean.FollowBean;
import com.garbevia.client.business.bean.PostBean;
import com.garbevia.client.business.bean.ResponseBean;
import com.garbevia.client.business.bean.UserBean;
import com.garbevia.client.business.bean.UserProfileBean;
import com.garbevia.client.business.model.CommentModel;
import com.garbevia.client.business.model.UserProfileModel;
import com.garbevia.client.business.view.UserProfileView;
import com.garbevia.client.framework.mvvm.BaseViewModel;
import com.garbevia.client.thirdpart.ShareData;
import com.umeng.socialize.media.UMImage;

import java.util.List;

public class UserProfileViewModel extends PostViewModel<UserProfileView, UserProfileModel> {

    /**
     * Row-type tags stored as the first element of mDataSource pairs; post rows carry the tag 11,
     * which deletePost checks as a literal.
     */
    public static final int USER_HEADER = 1;
    public static final int EMPTY = 2;

    /**
     * Profile owner's id kept as a string; isSelf parses it with Integer.valueOf, so there it must
     * hold a decimal integer.
     */
    private String userId;
    /**
     * Last page response received; its page number drives loadMore, and follow and unFollow update
     * its user.
     */
    private UserProfileBean userProfileBean;

    /**
     * Comment like and unlike calls go through this model rather than the UserProfileModel.
     */
    private CommentModel commentModel = new CommentModel();

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public boolean isSelf() {
        return SoQuAuth.get().isSelf(Integer.valueOf(userId));
    }

    @Override
    protected UserProfileModel newInstance() {
        return new UserProfileModel();
    }

    @Override
    public void fetchPosts() {
        // Without a user id no request is made; otherwise loading starts again from page 1 with 10
        // posts per page.
        if(!TextUtils.isEmpty(userId)) {
            fetchUserProfile(1, 10);
        }
    }

    /**
     * Replaces row 0 with a fresh header pair, assuming the header is first; on a null or empty
     * list nothing happens, so no header is inserted.
     */
    public void updateUserBean(UserBean userBean) {
        if (mDataSource != null && mDataSource.size() > 0) {
            Pair<Integer, UserBean> userPair = new Pair<>(USER_HEADER, userBean);
            mDataSource.set(0, userPair);
        }
    }

    @Override
    public void likeAwesomeComment(final CommentBean commentBean) {
        // The like count goes up by one only after the server confirms; both error callbacks leave
        // the bean untouched, so the comment keeps its previous state.
        commentModel.praiseComment(commentBean.commentCode, new ResponseCallback<ResponseBean<String>>() {
            @Override
            protected void onResponseSuccess(ResponseBean<String> stringResponseBean) {
                commentBean.setLikeStatus(true);
                commentBean.setLikeCount(commentBean.likeCount + 1);
            }

            @Override
            protected void onResponseError(ResponseBean<String> stringResponseBean) {

            }

            @Override
            protected void onInternalError(Throwable t) {

            }
        });
    }

    @Override
    public void cancelLikeAwesomeComment(final CommentBean commentBean) {
        // Mirrors likeAwesomeComment: on success the like status is cleared and the count drops by
        // one; failures leave the bean as it was.
        commentModel.cancelPraiseComment(commentBean.commentCode, new ResponseCallback<ResponseBean<String>>() {
            @Override
            protected void onResponseSuccess(ResponseBean<String> stringResponseBean) {
                commentBean.setLikeStatus(false);
                commentBean.setLikeCount(commentBean.likeCount - 1);
            }

            @Override
            protected void onResponseError(ResponseBean<String> stringResponseBean) {

            }

            @Override
            protected void onInternalError(Throwable t) {

            }
        });
    }

    @Override
    public void deletePost(final PostBean postBean) {
        showProgress();
        model.deletePost(postBean.id, new ResponseCallback<ResponseBean<String>>() {
            @Override
            protected void onResponseSuccess(ResponseBean<String> stringResponseBean) {
                // Removes the first pair tagged 11 whose PostBean id matches; the success toast
                // appears only if such a pair was found.
                for (int i = 0; i < mDataSource.size(); i++) {
                    Pair pair = mDataSource.get(i);
                    if (((int) pair.first) == 11 && pair.second != null && ((PostBean)pair.second).id == postBean.id) {
                        mDataSource.remove(pair);
                        showToast("删除成功", false);
                        break;
                    }
                }
                // Scans the remaining rows for any tagged 11; if none is left, an EMPTY row is
                // appended and the footer disabled. E.g. [header, post] becomes [header] after
                // removal, then [header, EMPTY].
                boolean post = false;
                for (int i = 0; i < mDataSource.size(); i++) {
                    Pair pair = mDataSource.get(i);
                    if (((int) pair.first) == 11) {
                        post = true;
                    }
                }
                if(!post) {
                    Pair<Integer, Object> pair = new Pair<>(EMPTY, null);
                    mDataSource.add(pair);
                    disableFooter();
                }
                if (getView() != null) {
                    getView().onPostDeleted();
                }
            }

            @Override
            protected void onResponseError(ResponseBean<String> stringResponseBean) {
                showToast("删除失败", false);
            }

            @Override
            protected void onInternalError(Throwable t) {
                showToast("删除失败", false);
            }
        });
    }

    @Override
    public void loadMore() {
        super.loadMore();
        // Requests the page after the one last received, read from the cached response rather than
        // counted locally; after page 3 arrived this asks for page 4.
        fetchUserProfile(userProfileBean.page + 1, 10);
    }

    public void follow(int followId) {
        showProgress();
        model.follow(followId, new ResponseCallback<ResponseBean<FollowBean>>() {
            @Override
            protected void onResponseSuccess(ResponseBean<FollowBean> stringResponseBean) {
                // Copies the server's follow state into the cached user so the stored profile
                // matches the server.
                UserProfileViewModel.this.userProfileBean.user.followed = stringResponseBean.data.followed;
                showToast("关注成功", false);
                if (getView() != null) {
                    getView().onFollowed();
                }
            }

            @Override
            protected void onResponseError(ResponseBean<FollowBean> stringResponseBean) {
                showToast("关注失败", false);
            }

            @Override
            protected void onInternalError(Throwable t) {
                showToast("关注失败", false);
            }
        });
    }

    public void unFollow(int followId) {
        showProgress();
        model.unFollow(followId, new ResponseCallback<ResponseBean<FollowBean>>() {
            @Override
            protected void onResponseSuccess(ResponseBean<FollowBean> stringResponseBean) {
                // Same as in follow: the cached user takes the followed value returned by the
                // server instead of being set to false locally.
                UserProfileViewModel.this.userProfileBean.user.followed = stringResponseBean.data.followed;
                showToast("已取消关注", false);
                if (getView() != null) {
                    getView().onUnFollowed();
                }
            }

            @Override
            protected void onResponseError(ResponseBean<FollowBean> stringResponseBean) {
                showToast("取消关注失败", false);
            }

            @Override
            protected void onInternalError(Throwable t) {
                showToast("取消关注失败", false);
            }
        });
    }

    /**
     * Loads one page and merges it into mDataSource; the page number in the response, not pageNum,
     * decides whether the list is cleared and a header row added.
     */
    private void fetchUserProfile(final int pageNum, final int pageSize) {
        showIndicatorOnLoading();
        model.fetchUserProfile(userId, pageNum, pageSize, new ResponseCallback<ResponseBean<UserProfileBean>>() {
            @Override
            protected void onResponseSuccess(ResponseBean<UserProfileBean> userProfileBeanResponseBean) {

                UserProfileViewModel.this.userProfileBean = userProfileBeanResponseBean.data;

                // Page 1 resets the list, so a refresh replaces the rows instead of appending to
                // them.
                if (UserProfileViewModel.this.userProfileBean.page == 1) {
                    mDataSource.clear();
                }

                // Every page carries the user; only page 1 adds the header row.
                if (UserProfileViewModel.this.userProfileBean.page == 1 && UserProfileViewModel.this.userProfileBean.user != null) {
                    Pair<Integer, UserBean> userPair = new Pair<>(USER_HEADER, UserProfileViewModel.this.userProfileBean.user);
                    mDataSource.add(userPair);
                }

                List<Pair> postPair = createPostPairs(UserProfileViewModel.this.userProfileBean.posts);
                mDataSource.addAll(postPair);

                // After page 1 with a header and no posts the list holds one row, so an EMPTY row
                // is appended: [header] becomes [header, EMPTY].
                if(mDataSource.size() == 1) {
                    Pair<Integer, Object> pair = new Pair<>(EMPTY, null);
                    mDataSource.add(pair);
                }

                // The first request passes the whole list, later ones only this page's posts; the
                // last flag is true when this page brought at least one post.
                showLoadMoreStatus(pageNum <= 1 ? mDataSource : UserProfileViewModel.this.userProfileBean.posts,
                        UserProfileViewModel.this.userProfileBean.page,
                        pageSize,
                        UserProfileViewModel.this.userProfileBean.posts != null && UserProfileViewModel.this.userProfileBean.posts.size() > 0);

                checkLoadMoreErrorEnable(pageNum <= 1 ? mDataSource : UserProfileViewModel.this.userProfileBean.posts,
                    UserProfileViewModel.this.userProfileBean.page);
            }

            @Override
            protected void onResponseError(ResponseBean<UserProfileBean> userProfileListBeanResponseBean) {
                // Both failure paths show the error state without touching the list or the cached
                // profile.
                showError();
            }

            @Override
            protected void onInternalError(Throwable t) {
                showError();
            }
        });
    }

    /**
     * With a loaded user, the title and description are filled with nickname and fans count, the
     * user id is appended to the configured base URL, and the profile picture replaces the
     * launcher icon; otherwise the templates, base URL and launcher icon are passed unchanged.
     */
    public ShareData getShareData() {
        String title = "分享 %s 的个人主页";
        String desc = "粉丝数：%s";
        String targetUrl = SoQuApp.get().getCommonConfig().getUser();
        UMImage umImage = new UMImage(SoQuApp.get(), R.mipmap.ic_launcher);
        if(userProfileBean != null && userProfileBean.user != null) {
            title = String.format(title, userProfileBean.user.nickname);
            desc = String.format(desc, userProfileBean.user.fansCount);
            targetUrl += userProfileBean.user.id;
            umImage = new UMImage(SoQuApp.get(), userProfileBean.user.profilePicture);
        }
        return ShareData.packageWebShareData(title, desc, targetUrl, umImage, 7);
    }
}
