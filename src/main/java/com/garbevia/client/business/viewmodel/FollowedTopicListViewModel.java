/*
 * Pages the topics the user follows, 10 per request, into mTopics. fetchFollowedTopicList shows
 * the loading indicator and resets mPageNum to 1, while loadMore requests the current mPageNum,
 * which advances after every successful response, even an empty one. A first page clears the list,
 * and if it is empty the empty view is shown; a non-empty page is appended and the view is told to
 * refresh. Errors show the error view only while hasBeenFetched returns false.
 */
package com.garbevia.client.business.viewmodel;

import com.garbevia.client.business.bean.FollowedTopicBean;
import com.garbevia.client.business.bean.ResponseBean;
import com.garbevia.client.business.bean.TopicBean;
import com.garbevia.client.business.model.FollowedTopicListModel;
import com.garbevia.client.business.view.FollowedTopicListView;

import java.util.ArrayList;
import java.util.List;

public class FollowedTopicListViewModel extends ViewModelWrapper<FollowedTopicListView,FollowedTopicListModel> {

    public List<TopicBean> getTopicBeans() {
        return mTopics;
    }

    public List<TopicBean> mTopics = new ArrayList<>();

    private int mPageNum = 1;

    public void fetchFollowedTopicList(){
        showIndicatorOnLoading();
        mPageNum = 1;
        fetchFollowedTopicList(mPageNum);
    }

    public void loadMore(){
        fetchFollowedTopicList(mPageNum);
    }

    private void fetchFollowedTopicList(int pageNum) {
        model.fetchFollowedTopicList(pageNum, 10, new ResponseCallback<ResponseBean<FollowedTopicBean>>() {
            @Override
            protected void onResponseSuccess(ResponseBean<FollowedTopicBean> followedTopicResponseBean) {

                List<TopicBean> topicBeans = followedTopicResponseBean.data.topics;
                // Page 1 means a fresh load, so old topics are dropped before the new ones are
                // added.
                if (mPageNum == 1) {
                    mTopics.clear();
                    if (topicBeans.size() == 0 && getView() != null){
                        getView().showEmpty();
                    }
                }

                if (topicBeans.size() > 0){
                    mTopics.addAll(topicBeans);
                    // The view can be detached by the time the response arrives, so it is checked
                    // before every call.
                    if (getView() != null) {
                        getView().onFollowedTopicListResponse();
                    }
                }
                mPageNum++;
            }

            @Override
            protected void onResponseError(ResponseBean<FollowedTopicBean> followedTopicResponseBean) {
                if (!hasBeenFetched()) {
                    showError();
                }
            }

            @Override
            protected void onInternalError(Throwable t) {
                if (!hasBeenFetched()) {
                    showError();
                }
            }
        });
    }

    @Override
    protected FollowedTopicListModel newInstance() {
        return new FollowedTopicListModel();
    }
}
