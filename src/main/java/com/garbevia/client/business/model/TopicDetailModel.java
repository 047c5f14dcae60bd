/*
 * Sends topic requests through TopicService: a topic by name, paged hot and new lists for a topic
 * id, and follow or unfollow. Each method builds a fresh service with the inherited buildService,
 * turns numeric arguments into strings and enqueues the call, so results arrive only on the
 * callback. Extending PostModel makes the inherited post operations available here as well.
 */
package com.garbevia.client.business.model;

import com.garbevia.client.business.bean.ResponseBean;
import com.garbevia.client.business.bean.TopicBean;
import com.garbevia.client.business.bean.TopicDetailBean;
import com.garbevia.client.business.service.TopicService;

import retrofit2.Call;
import retrofit2.Callback;

public class TopicDetailModel extends PostModel {

    /**
     * The topic is looked up by its name, not by an id.
     */
    public void loadTopicDetail(String topicName, Callback<ResponseBean<TopicBean>> callback) {
        TopicService topicDetailService = buildService(TopicService.class);

        Call<ResponseBean<TopicBean>> call = topicDetailService.fetchTopic(topicName);

        call.enqueue(callback);
    }

    /**
     * Page values reach the service as decimal strings; for example, page 2 of size 20 becomes "2"
     * and "20".
     */
    public void loadHotTopic(String topicId, int pageNum, int pageSize, Callback<ResponseBean<TopicDetailBean>> callback) {
        TopicService topicDetailService = buildService(TopicService.class);

        Call<ResponseBean<TopicDetailBean>> call = topicDetailService.fetchHotTopic(topicId,
                String.valueOf(pageNum), String.valueOf(pageSize));

        call.enqueue(callback);
    }

    public void loadNewTopic(String topicId, int pageNum, int pageSize, Callback<ResponseBean<TopicDetailBean>> callback) {
        TopicService topicDetailService = buildService(TopicService.class);

        Call<ResponseBean<TopicDetailBean>> call = topicDetailService.fetchNewTopic(topicId,
                String.valueOf(pageNum), String.valueOf(pageSize));

        call.enqueue(callback);
    }

    /**
     * The int id is converted to a String because the service methods take strings. Follow and
     * unfollow call separate service methods.
     */
    public void followTopic(int topicId, Callback<ResponseBean<String>> responseBeanCallback) {
        TopicService topicDetailService = buildService(TopicService.class);

        Call<ResponseBean<String>> call = topicDetailService.followTopic(String.valueOf(topicId));

        call.enqueue(responseBeanCallback);
    }

    public void unFollowTopic(int topicId, Callback<ResponseBean<String>> responseBeanCallback) {
        TopicService topicDetailService = buildService(TopicService.class);

        Call<ResponseBean<String>> call = topicDetailService.unFollowTopic(String.valueOf(topicId));

        call.enqueue(responseBeanCallback);
    }

}
