/*
 * Retrofit call for the home feed, paged by page number and page size, both passed as strings in
 * the query.
 */
package com.garbevia.client.business.service;

import com.garbevia.client.business.bean.HomeFeedBean;
import com.garbevia.client.business.bean.ResponseBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface HomeService {
    /**
     * 获取 动态信息流
     *
     * @param page     分页页码
     * @param pageSize 分页尺寸
     */
    @GET("post/feed")
    Call<ResponseBean<HomeFeedBean>> fetchFeedStream(@Query("page") String page,
                                                     @Query("pageSize") String pageSize);
}
