package com.garbevia.client.business.service;

import com.garbevia.client.business.bean.CommentBean;
import com.garbevia.client.business.bean.CommentsBean;
import com.garbevia.client.business.bean.ResponseBean;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface CommentService {
    /**
     * 评论列表
     *
     * @param commentCode 评论唯一id(之后废弃，之义，调用接口不变)
     * @param postId      帖子id,有点bug，第一次调接口传：不传，id：0(回复第一页帖子的第一个评论的回复)
     * @param id          评论和回复的id根据下一参数commentId决定是评论还是回复
     * @param pageSize    评论或回复每页的条数
     */
    @GET("comment/info")
    Call<ResponseBean<CommentsBean>> getCommentList(@Query("commentCode") String commentCode,
                                                    @Query("postId") String postId,
                                                    @Query("id") String id,
                                                    @Query("pageSize") String pageSize);

    /**
     * 添加评论
     *
     * @param paramsMap //                 * @param commentCode   评论唯一标识生成 有状态
     *                  * @param commentId 区分评论和回复的id 主需要看这个id 如果是评论commentId == 0 ; 回复，commentId == replyFeedsId
     *                  * @param content   评论的内容
     *                  * @param postId    图片的id 不能确定是否后期也接入其他板块
     *                  * @param parentId  正对哪一个评论的回复 如果是评论parentId = 0; 如果是回复parentId = parentReplyId;
     *                  * @param type      1:评论feeds ; 5:评论某一条评论的回复
     *                  * parentId和parentReplyId parentId:回复评论id, parentReplyId:回复回复id
     *                  各个参数请保持唯一
     */
    @FormUrlEncoded
    @POST("comment/info")
    Call<ResponseBean<CommentBean>> postComment(@FieldMap Map<String,String> paramsMap);

    /**
     * 删除评论
     *
     * @param id 评论的id
     */
    @DELETE("comment/info")
    Call<ResponseBean<String>> deleteComment(@Query("commentCode") String id);

    /**
     * 点赞对评论
     *
     * @param id 评论id
     */
    @POST("comment/like")
    Call<ResponseBean<String>> praiseComment(@Query("commentCode") String id);

    /**
     * 取消点赞对评论
     *
     * @param id 点赞id
     */
    @DELETE("comment/like")
    Call<ResponseBean<String>> cancelPraiseComment(@Query("commentCode") String id);
}
