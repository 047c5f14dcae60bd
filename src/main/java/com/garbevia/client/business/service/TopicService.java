/*
 * Declares the Retrofit endpoints for topics: looking one up by name, paging its newest and
 * hottest posts, listing followed topics and topic names, and following or unfollowing by id. Each
 * method only builds a Call, and nothing is sent until that Call is executed or enqueued.
 */
package com.garbevia.client.business.service;

import com.garbevia.client.business.bean.FollowedTopicBean;
import com.garbevia.client.business.bean.ResponseBean;
import com.garbevia.client.business.bean.TopicBean;
import com.garbevia.client.business.bean.TopicDetailBean;
import com.garbevia.client.business.bean.TopicOnlyNameBean;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface TopicService {

    @GET("topic/info")
    Call<ResponseBean<TopicBean>> fetchTopic(@Query("name") String topicName);

    @GET("topic/follow")
    Call<ResponseBean<FollowedTopicBean>> fetchFollowedTopicList(@Query("page") String page, @Query("pageSize") String pageSize);

    @GET("topic/feedNew")
    Call<ResponseBean<TopicDetailBean>> fetchNewTopic(@Query("name") String name, @Query("page") String page, @Query("pageSize") String pageSize);

    @GET("topic/feedHot")
    Call<ResponseBean<TopicDetailBean>> fetchHotTopic(@Query("name") String name, @Query("page") String page, @Query("pageSize") String pageSize);

    @GET("topic/data")
    Call<ResponseBean<TopicOnlyNameBean>> fetchTopicList(@Query("pageSize") String pageSize);

    /**
     * The topic/follow path serves GET for the followed list, POST to follow and DELETE to
     * unfollow, so only the HTTP method tells them apart.
     */
    @POST("topic/follow")
    Call<ResponseBean<String>> followTopic(@Query("topicId") String topicId);

    @DELETE("topic/follow")
    Call<ResponseBean<String>> unFollowTopic(@Query("topicId") String topicId);
}
