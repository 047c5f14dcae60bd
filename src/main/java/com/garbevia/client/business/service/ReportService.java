package com.garbevia.client.business.service;

import com.garbevia.client.business.bean.ResponseBean;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface ReportService {
    /**
     * 举报
     *  * @param targetId      被举报id
     *  * @param targetType    举报类型 1-图片 2-用户 3-评论 4-帖子
     */
    @POST("report/info")
    Call<ResponseBean<String>> reportInfo(@QueryMap Map<String,Object> params);

}
