/*
 * Retrofit GET calls for search: tag suggestions, hot topics, hot searches and the paged result
 * list. Every tag, count, page and flag is passed as a query string, so callers convert numbers
 * themselves.
 */
package com.garbevia.client.business.service;

import com.garbevia.client.business.bean.AssociationTagBean;
import com.garbevia.client.business.bean.HotSearchBean;
import com.garbevia.client.business.bean.ResponseBean;
import com.garbevia.client.business.bean.SearchResult;
import com.garbevia.client.business.bean.TopicOnlyNameBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * fetchSearchResultList carries four query parameters, and Retrofit leaves any null one out of the
 * URL.
 */
public interface SearchService {
    /**
     * 联想搜索
     */
    @GET("tag/similar")
    Call<ResponseBean<AssociationTagBean>> fetchAssociation(@Query("tag") String tag);

    /**
     * 热门话题
     */
    @GET("topic/data")
    Call<ResponseBean<TopicOnlyNameBean>> fetchHotTopic(@Query("pageSize") String pageSize);

    /**
     * 热门搜索
     */
    @GET("tag/search")
    Call<ResponseBean<HotSearchBean>> fetchHotSearch(@Query("pageSize") String pageSize);

    /**搜索结果列表
     * tag:标签/话题名称
     *  check：0-不检验 1-检验
     */
    @GET("image/list")
    Call<ResponseBean<SearchResult>> fetchSearchResultList(@Query("tag") String tag,
                                                  @Query("page") String page,
                                                  @Query("pageSize") String pageSize,
                                                  @Query("check") String check
    );
}
