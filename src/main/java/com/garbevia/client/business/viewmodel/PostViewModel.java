/*
 * Abstract base for post-list screens: it keeps the adapter's list of (view type, bean) pairs and
 * sends like and dislike requests through the model. createPostPairs tags each post with POSTS for
 * subclasses to put into mDataSource. Like and dislike exclude each other. like() first cancels an
 * existing dislike through likeAfterCancelUnlike, which clears the flag and then calls like()
 * again. unlike() mirrors this through unlikeAfterCancelLike. Subclasses supply fetching, deleting
 * and comment praise.
 */
package com.garbevia.client.business.viewmodel;

import android.support.v4.util.Pair;

import com.garbevia.client.business.bean.CommentBean;
import com.garbevia.client.business.bean.PostBean;
import com.garbevia.client.business.bean.ResponseBean;
import com.garbevia.client.business.model.PostModel;
import com.garbevia.client.framework.mvvm.LoadMoreView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class PostViewModel<VIEW extends LoadMoreView, MODEL extends PostModel> extends LoadMoreViewModelWrapper<VIEW, MODEL> {

    /**
     * Each entry pairs a view-type int with its bean. getViewCount reads its size, and subclasses
     * fill it.
     */
    protected ArrayList<Pair> mDataSource = new ArrayList<>();

    /**
     * View-type tag that createPostPairs puts first in every post pair.
     */
    public static final int POSTS = 11;

    /**
     * A second view-type tag for a pair's first element, kept distinct from POSTS.
     */
    public static final int LAST_VIEWED = 13;

    public ArrayList<Pair> getDataSource() {
        return mDataSource;
    }

    /**
     * Returns 0 when the list is null. For an empty list the size test changes nothing, since the
     * size is already 0.
     */
    public int getViewCount() {
        return mDataSource != null && mDataSource.size() > 0 ? mDataSource.size() : 0;
    }

    /**
     * Always returns a new list and never null, so null or empty input gives an empty list. Order
     * is kept, so three posts give three pairs, each (11, post).
     */
    public List<Pair> createPostPairs(List<PostBean> mPosts) {
        List<Pair> postPairs = new ArrayList<>();
        if (mPosts != null && mPosts.size() > 0) {
            for (int i = 0; i < mPosts.size(); i++) {
                PostBean homePostBean = mPosts.get(i);
                Pair postBeanPair = new Pair<>(POSTS, homePostBean);
                postPairs.add(postBeanPair);
            }
        }
        return postPairs;
    }

    public abstract void fetchPosts();

    public abstract void deletePost(PostBean post);

    /**
     * Does nothing here; subclasses can override it to move their list.
     */
    public void scrollToPosition(int position) {

    }


    /**
     * If the post is already disliked, the dislike is cancelled first and like() runs again from
     * that callback; otherwise the like request goes out directly.
     */
    public void like(final PostBean postBean) {
        if (postBean.dislike) {
            likeAfterCancelUnlike(postBean);
        } else {
            model.like(postBean.id, new Callback<ResponseBean<String>>() {
                @Override
                public void onResponse(Call<ResponseBean<String>> call, Response<ResponseBean<String>> response) {

                }

                @Override
                public void onFailure(Call<ResponseBean<String>> call, Throwable t) {

                }
            });
        }
    }

    /**
     * On success it clears like and lowers likeCount (5 becomes 4) before calling unlike().
     * Because like is already false, unlike() sends the dislike request instead of looping back
     * here.
     */
    public void unlikeAfterCancelLike(final PostBean postBean) {
        model.cancelLike(postBean.id, new ResponseCallback<ResponseBean<String>>() {
            @Override
            protected void onResponseSuccess(ResponseBean<String> stringResponseBean) {
                postBean.setLike(false);
                postBean.setLikeCount(postBean.getLikeCount() - 1);
                unlike(postBean);
            }

            @Override
            protected void onResponseError(ResponseBean<String> stringResponseBean) {

            }

            @Override
            protected void onInternalError(Throwable t) {

            }
        });
    }

    /**
     * A liked post first has its like cancelled; otherwise the dislike request is sent.
     */
    public void unlike(final PostBean postBean) {
        if (postBean.like) {
            unlikeAfterCancelLike(postBean);
        } else {
            model.unLike(postBean.id, new ResponseCallback<ResponseBean<String>>() {
                @Override
                protected void onResponseSuccess(ResponseBean<String> stringResponseBean) {
                    // Only a successful response marks the bean, so dislikeCount goes from 2 to 3
                    // once the server accepts.
                    postBean.setDislike(true);
                    postBean.setDislikeCount(postBean.getDislikeCount() + 1);
                }

                @Override
                protected void onResponseError(ResponseBean<String> stringResponseBean) {

                }

                @Override
                protected void onInternalError(Throwable t) {

                }
            });
        }
    }

    /**
     * Mirror of unlikeAfterCancelLike. Clearing dislike before like() makes like() take its direct
     * branch rather than cancel again.
     */
    public void likeAfterCancelUnlike(final PostBean postBean) {
        model.cancelUnLike(postBean.id, new ResponseCallback<ResponseBean<String>>() {
            @Override
            protected void onResponseSuccess(ResponseBean<String> stringResponseBean) {
                postBean.setDislike(false);
                postBean.setDislikeCount(postBean.getDislikeCount() - 1);
                like(postBean);
            }

            @Override
            protected void onResponseError(ResponseBean<String> stringResponseBean) {

            }

            @Override
            protected void onInternalError(Throwable t) {

            }
        });
    }

    /**
     * Sends the same cancel request as likeAfterCancelUnlike but stops after updating the flag and
     * count.
     */
    public void cancelUnlike(final PostBean postBean) {
        model.cancelUnLike(postBean.id, new ResponseCallback<ResponseBean<String>>() {
            @Override
            protected void onResponseSuccess(ResponseBean<String> stringResponseBean) {
                postBean.setDislike(false);
                postBean.setDislikeCount(postBean.getDislikeCount() - 1);
            }

            @Override
            protected void onResponseError(ResponseBean<String> stringResponseBean) {

            }

            @Override
            protected void onInternalError(Throwable t) {

            }
        });
    }

    public abstract void likeAwesomeComment(CommentBean commentBean);

    public abstract void cancelLikeAwesomeComment(CommentBean commentBean);

    /**
     * Uses a plain Retrofit Callback instead of ResponseCallback, and its handlers leave the bean
     * as it was.
     */
    public void cancelLike(final PostBean postBean) {
        model.cancelLike(postBean.id, new Callback<ResponseBean<String>>() {
            @Override
            public void onResponse(Call<ResponseBean<String>> call, Response<ResponseBean<String>> response) {

            }

            @Override
            public void onFailure(Call<ResponseBean<String>> call, Throwable t) {

            }
        });
    }
}
