/*
 * Loads the posts of one named topic page by page, in hottest or newest order according to
 * topicType, and lets the user like or unlike comments shown in that list. fetchPost starts at
 * page 1 and shows the loading indicator. loadMore asks for the page after the last one received,
 * which is kept in topicDetailBean. Both kinds of response go through onListResponse, which fills
 * mDataSource, and then report load-more status with a page size of 10. setTopicName and
 * setTopicType should be called before fetchPost, because every request reads those fields.
 */
package com.garbevia.client.business.viewmodel;

import android.support.v4.util.Pair;

import com.garbevia.client.business.bean.CommentBean;
import com.garbevia.client.business.bean.PostBean;
import com.garbevia.client.business.bean.ResponseBean;
import com.garbevia.client.business.bean.TopicDetailBean;
import com.garbevia.client.business.model.CommentModel;
import com.garbevia.client.business.model.TopicDetailModel;
import com.garbevia.client.framework.mvvm.LoadMoreView;

import java.util.List;

public class TopicDetailViewModel extends PostViewModel<LoadMoreView, TopicDetailModel> {

    /**
     * Sort-order constants for setTopicType; NEWEST evaluates to 2, and any value other than
     * HOTTEST takes the newest branch.
     */
    public static final int HOTTEST = 1;
    public static final int NEWEST = HOTTEST + 1;

    /**
     * Defaults to hottest, so a caller that never calls setTopicType gets the hottest ordering.
     */
    private int topicType = HOTTEST;
    private TopicDetailBean topicDetailBean;
    private String topicName;
    private CommentModel commentModel;

    public TopicDetailViewModel() {
        commentModel = new CommentModel();
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public void setTopicType(int topicType){this.topicType = topicType;}

    public void fetchPost() {
        showIndicatorOnLoading();
        if (topicType == HOTTEST)
            loadHottestTopicList(1);
        else
            loadNewTopicList(1);
    }

    @Override
    public void loadMore() {
        // Needs a prior successful response, since topicDetailBean is assigned only in the success
        // callbacks. For example, after page 3 has loaded, this requests page 4 in the same order.
        int nextPage = topicDetailBean.page + 1;
        if (topicType == HOTTEST)
            loadHottestTopicList(nextPage);
        else
            loadNewTopicList(nextPage);
    }

    @Override
    public void fetchPosts() {

    }

    @Override
    public void likeAwesomeComment(CommentBean awesomeComment) {
        // The bean is updated only when the server accepts the like, so the UI is not changed
        // optimistically. For example, likeCount 4 becomes 5 and the like status becomes true.
        commentModel.praiseComment(awesomeComment.commentCode, new ResponseCallback<ResponseBean<String >>() {
            @Override
            protected void onResponseSuccess(ResponseBean<String> responseBean) {
                awesomeComment.setLikeStatus(true);
                awesomeComment.setLikeCount(awesomeComment.likeCount + 1);
            }

            @Override
            protected void onResponseError(ResponseBean<String> responseBean) {

            }

            @Override
            protected void onInternalError(Throwable e) {

            }
        });
    }

    @Override
    public void cancelLikeAwesomeComment(CommentBean awesomeComment) {
        // Mirrors likeAwesomeComment: on success the status is cleared and the count drops by one,
        // for example from 5 to 4.
        commentModel.cancelPraiseComment(awesomeComment.commentCode, new ResponseCallback<ResponseBean<String >>() {
            @Override
            protected void onResponseSuccess(ResponseBean<String> responseBean) {
                awesomeComment.setLikeStatus(false);
                awesomeComment.setLikeCount(awesomeComment.likeCount - 1);
            }

            @Override
            protected void onResponseError(ResponseBean<String> responseBean) {

            }

            @Override
            protected void onInternalError(Throwable e) {

            }
        });
    }


    @Override
    public void deletePost(PostBean posts) {

    }

    @Override
    protected TopicDetailModel newInstance() {
        return new TopicDetailModel();
    }

    //=================================================================
    // private help functions
    //=================================================================
    private void loadHottestTopicList(int page) {
        // The page size 10 sent to the model is the same literal passed to showLoadMoreStatus, so
        // change both together or the load-more check will misjudge the last page.
        model.loadHotTopic(topicName, page, 10, new ResponseCallback<ResponseBean<TopicDetailBean>>() {
            @Override
            protected void onResponseSuccess(ResponseBean<TopicDetailBean> responseBean) {
                topicDetailBean = responseBean.data;
                // Here the list is updated before load-more status is reported; the newest path
                // does the reverse and updates the list last.
                onListResponse();
                showLoadMoreStatus(topicDetailBean.posts, topicDetailBean.page, 10, true);
                checkLoadMoreErrorEnable(topicDetailBean.posts, topicDetailBean.page);
            }

            @Override
            protected void onResponseError(ResponseBean<TopicDetailBean> responseBean) {
                showError();
            }

            @Override
            protected void onInternalError(Throwable e) {
                showError();
            }
        });
    }

    private void loadNewTopicList(int page) {
        model.loadNewTopic(topicName, page, 10, new ResponseCallback<ResponseBean<TopicDetailBean>>() {
            @Override
            protected void onResponseSuccess(ResponseBean<TopicDetailBean> responseBean) {
                topicDetailBean = responseBean.data;
                showLoadMoreStatus(topicDetailBean.posts, topicDetailBean.page, 10, true);
                checkLoadMoreErrorEnable(topicDetailBean.posts, topicDetailBean.page);
                onListResponse();
            }

            @Override
            protected void onResponseError(ResponseBean<TopicDetailBean> responseBean) {
                showError();
            }

            @Override
            protected void onInternalError(Throwable e) {
                showError();
            }
        });
    }

    private void onListResponse() {
        // Page 1 replaces the whole list, as on a first load or refresh; any later page is
        // appended to what is already shown.
        if (topicDetailBean.page == 1)
            mDataSource.clear();
        // Each post is turned into a Pair by the inherited createPostPairs before being added to
        // the shared data source.
        List<Pair> pays = createPostPairs(topicDetailBean.posts);
        mDataSource.addAll(pays);
    }

}
