/*
 * Fetches the list of topic names and accumulates them in mTopicList, which getTopList exposes to
 * the caller. fetTopicList shows the loading indicator and then sends the request. On success it
 * appends the names and reports load-more status as a single page 1 of size 10, followed by the
 * load-more empty state. Either failure callback shows the error view.
 */
package com.garbevia.client.business.viewmodel;

import com.garbevia.client.business.bean.ResponseBean;
import com.garbevia.client.business.bean.TopicOnlyNameBean;
import com.garbevia.client.business.model.TopicListModel;
import com.garbevia.client.framework.mvvm.LoadMoreView;

import java.util.ArrayList;
import java.util.List;

public class TopicListViewModel extends LoadMoreViewModelWrapper<LoadMoreView,TopicListModel> {

    /**
     * Only ever appended to here, never cleared, so fetching again adds the names a second time.
     */
    public List<String> mTopicList = new ArrayList<>();

    public List<String> getTopList() {
        return mTopicList;
    }

    public void fetTopicList(){
        showIndicatorOnLoading();
        fetchTopicList();
    }

    @Override
    protected TopicListModel newInstance() {
        return new TopicListModel();
    }

    private void fetchTopicList(){
        model.fetchTopicList(new ResponseCallback<ResponseBean<TopicOnlyNameBean>>() {
            @Override
            protected void onResponseSuccess(ResponseBean<TopicOnlyNameBean> responseBean) {
                List<String>  topics= responseBean.data.topicNames;
                // A null or empty name list adds nothing, but load-more status is still reported
                // with that same list.
                if(topics!=null && topics.size()>0)
                    mTopicList.addAll(topics);
                showLoadMoreStatus(topics, 1, 10, true);
                // Called after every success, whatever the count, so no further page is requested.
                showLoadMoreEmpty();
            }

            @Override
            protected void onResponseError(ResponseBean<TopicOnlyNameBean> responseBean) {
                showError();
            }

            @Override
            protected void onInternalError(Throwable e) {
                showError();
            }
        });
    }

}
