/*
 * Fetches the topic name list through TopicService and returns it asynchronously through the
 * callback.
 */
package com.garbevia.client.business.model;

import com.garbevia.client.business.bean.ResponseBean;
import com.garbevia.client.business.bean.TopicOnlyNameBean;
import com.garbevia.client.business.service.TopicService;

import retrofit2.Call;
import retrofit2.Callback;

public class TopicListModel extends ModelWrapper {

    public void fetchTopicList(Callback<ResponseBean<TopicOnlyNameBean>> callback) {
        TopicService topicService = buildService(TopicService.class);

        // The only argument is fixed at 100 and sent as the string "100"; callers cannot change
        // it.
        Call<ResponseBean<TopicOnlyNameBean>> call = topicService.fetchTopicList(String.valueOf(100));

        call.enqueue(callback);
    }
}
