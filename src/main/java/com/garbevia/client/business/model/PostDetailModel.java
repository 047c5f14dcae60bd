/*
 * Loads a post's details and pages through its comments ten at a time. Each request uses a fresh
 * service from buildService.
 */
package com.garbevia.client.business.model;

import com.garbevia.client.business.bean.CommentsBean;
import com.garbevia.client.business.bean.PostBean;
import com.garbevia.client.business.bean.ResponseBean;
import com.garbevia.client.business.service.CommentService;
import com.garbevia.client.business.service.PostService;

import retrofit2.Call;
import retrofit2.Callback;

public class PostDetailModel extends ModelWrapper {

    /**
     * 获取图片详情资料
     */
    public void fetchPostDetail(int id, Callback<ResponseBean<PostBean>> callback) {
        PostService postDetailService = buildService(PostService.class);
        Call<ResponseBean<PostBean>> call = postDetailService.fetchPostDetail(String.valueOf(id));
        call.enqueue(callback);
    }

    /**
     * 获取评论列表
     */
    public void fetchCommentList(int postId, Callback<ResponseBean<CommentsBean>> callback) {
        CommentService commentService = buildService(CommentService.class);
        // The first argument is null here, whereas ReplyCommentModel fills it with a comment code.
        // The null third argument requests the first page.
        Call<ResponseBean<CommentsBean>> call = commentService.getCommentList(null, String.valueOf(postId), null, "10");
        call.enqueue(callback);
    }

    public void fetchMoreComment(int postId, int id, Callback<ResponseBean<CommentsBean>> callback) {
        CommentService commentService = buildService(CommentService.class);
        //最后一个id
        Call<ResponseBean<CommentsBean>> call = commentService.getCommentList(null, String.valueOf(postId), String.valueOf(id), "10");
        call.enqueue(callback);
    }
}
