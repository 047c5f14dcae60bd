/*
 * Requests one page of followed topics through TopicService, sending page number and size as
 * decimal strings, e.g. page 1 of 20 as "1" and "20", and enqueuing the call.
 */
package com.garbevia.client.business.model;

import com.garbevia.client.business.bean.FollowedTopicBean;
import com.garbevia.client.business.bean.ResponseBean;
import com.garbevia.client.business.service.TopicService;

import retrofit2.Call;
import retrofit2.Callback;

public class FollowedTopicListModel extends ModelWrapper {

  public void fetchFollowedTopicList(
      int pageNum, int pageSize, Callback<ResponseBean<FollowedTopicBean>> callback) {
    TopicService topicService = buildService(TopicService.class);
    Call<ResponseBean<FollowedTopicBean>> call =
        topicService.fetchFollowedTopicList(String.valueOf(pageNum), String.valueOf(pageSize));
    call.enqueue(callback);
  }
}
