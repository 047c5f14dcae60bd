/*
 * Retrofit calls for the message home summary and for message lists. Lists are filtered by type
 * and paged by maxId and pageSize rather than by a page number, all passed as query strings.
 */
package com.garbevia.client.business.service;

import com.garbevia.client.business.bean.HomeMessage;
import com.garbevia.client.business.bean.MessagesBean;
import com.garbevia.client.business.bean.ResponseBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface MessageService {

    /**
     * 获取信息主页信息
     */
    @GET("message/home")
    Call<ResponseBean<HomeMessage>> fetchMessageHome();
    /**
     * 获取信息列表
     */
    @GET("message/list")
    Call<ResponseBean<MessagesBean>> fetchMessageList(@Query("type") String type,
                                                      @Query("maxId") String maxId,
                                                      @Query("pageSize") String pageSize);
}
