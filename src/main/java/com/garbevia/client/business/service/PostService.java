package com.garbevia.client.business.service;

import com.garbevia.client.business.bean.PostBean;
import com.garbevia.client.business.bean.ResponseBean;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface PostService {
    /**
     * 获取图片详情
     *
     * @param postCode 查询的id
     */
    @GET("post/info")
    Call<ResponseBean<PostBean>> fetchPostDetail(@Query("id") String postCode);

    /**
     * 发布帖子
     *
     * @param paramsMap * @param channels        {1=>'文件夹',2=>'相册',3=>'屏幕',4=>'滤镜',5=>'SoQu'}
     *                  *  用户传对于的key即可，如果是多个用","号链接
     *                  * @param channelsContent 渠道的内容,100个中文汉字为单位
     *                  * @param isOpenReward    是否开启打赏 0：关闭  1：打开
     *                  * @param postCode        图片的索引码,通过上传图片返回(后期会换成id)
     *                  * @param content         动态的描述内容
     *                  * @param description     后期会废弃的字段 可以直接为null
     */
    @FormUrlEncoded
    @POST("post/info")
    Call<ResponseBean<String>> post(@FieldMap Map<String, String> paramsMap);


    /**
     * 喜欢帖子
     *
     * @param postId 图片id
     */
    @POST("post/like")
    Call<ResponseBean<String>> likePost(@Query("postId") String postId);

    /**
     * 取消喜欢帖子
     *
     * @param postId 图片id
     */
    @DELETE("post/like")
    Call<ResponseBean<String>> cancelLikePost(@Query("postId") String postId);

    /**
     * 删除帖子
     *
     * @param postId 图片id
     */
    @DELETE("post/info")
    Call<ResponseBean<String>> delete(@Query("id") String postId);
    /**
     * 不喜欢帖子
     *
     * @param postId 图片id
     */
    @POST("post/dislike")
    Call<ResponseBean<String>> unLikePost(@Query("postId") String postId);

    /**
     * 取消不喜欢帖子
     *
     * @param postId 图片id
     */
    @DELETE("post/dislike")
    Call<ResponseBean<String>> cancelUnLikePost(@Query("postId") String postId);

}
