/*
 * Sends four reaction requests on a post: like, unlike, and cancelling each of them, each through
 * its own PostService endpoint. None of them tracks the current reaction, so the caller decides
 * which request fits, for example cancelLike after a like.
 */
package com.garbevia.client.business.model;

import com.garbevia.client.business.bean.ResponseBean;
import com.garbevia.client.business.service.PostService;

import retrofit2.Call;
import retrofit2.Callback;

public class PostModel extends ModelWrapper {

    /**
     * 喜欢图片
     */
    public void like(int postId, Callback<ResponseBean<String>> callback) {
        // The post id is converted to a decimal string, so 42 becomes "42", and a new service is
        // built on every call.
        PostService postService = buildService(PostService.class);
        Call<ResponseBean<String>> call = postService.likePost(String.valueOf(postId));
        call.enqueue(callback);
    }

    /**
     * 不喜欢图片
     */
    public void unLike(int postId, Callback<ResponseBean<String>> callback) {
        PostService postService = buildService(PostService.class);
        Call<ResponseBean<String>> call = postService.unLikePost(String.valueOf(postId));
        call.enqueue(callback);
    }

    //取消喜欢
    public void cancelLike(int postId, Callback<ResponseBean<String>> callback) {
        PostService postService = buildService(PostService.class);
        Call<ResponseBean<String>> call = postService.cancelLikePost(String.valueOf(postId));
        call.enqueue(callback);
    }

    //取消不喜欢
    public void cancelUnLike(int postId, Callback<ResponseBean<String>> callback) {
        PostService postService = buildService(PostService.class);
        Call<ResponseBean<String>> call = postService.cancelUnLikePost(String.valueOf(postId));
        call.enqueue(callback);
    }


}
