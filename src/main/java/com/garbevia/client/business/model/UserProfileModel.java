/*
 * Sends user-profile requests through UserInfoService and PostService: a paged profile, follow,
 * unfollow and post deletion. Each method creates a new Retrofit instance with newRetrofit, builds
 * the service, converts ids and page values to strings and enqueues the call. Results reach the
 * caller only through the callback.
 */
package com.garbevia.client.business.model;

import com.garbevia.client.business.bean.FollowBean;
import com.garbevia.client.business.bean.ResponseBean;
import com.garbevia.client.business.bean.UserProfileBean;
import com.garbevia.client.business.service.PostService;
import com.garbevia.client.business.service.UserInfoService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;

public class UserProfileModel extends PostModel {
    public void fetchUserProfile(String ownerId, int pageNum, int pageSize,
                                 Callback<ResponseBean<UserProfileBean>> callback) {
        Retrofit retrofit = newRetrofit();
        UserInfoService userInfoService = retrofit.create(UserInfoService.class);

        Call<ResponseBean<UserProfileBean>> call =
                userInfoService.getUserProfile(String.valueOf(ownerId), String.valueOf(pageNum), String.valueOf(pageSize));
        call.enqueue(callback);
    }

    /**
     * Follow and unfollow differ only in the service method they call; both turn the int id into
     * its decimal string.
     */
    public void follow(int followId, Callback<ResponseBean<FollowBean>> responseBeanCallback) {
        Retrofit retrofit = newRetrofit();
        UserInfoService userInfoService = retrofit.create(UserInfoService.class);

        Call<ResponseBean<FollowBean>> call = userInfoService.follow(String.valueOf(followId));
        call.enqueue(responseBeanCallback);
    }

    public void unFollow(int followId, Callback<ResponseBean<FollowBean>> responseBeanCallback) {
        Retrofit retrofit = newRetrofit();
        UserInfoService userInfoService = retrofit.create(UserInfoService.class);

        Call<ResponseBean<FollowBean>> call = userInfoService.unFollow(String.valueOf(followId));
        call.enqueue(responseBeanCallback);
    }

    /**
     * Deletion goes through PostService rather than UserInfoService. The post id is sent as a
     * string, and the String body is returned on the callback.
     */
    public void deletePost(int postId, Callback<ResponseBean<String>> responseBeanCallback) {
        Retrofit retrofit = newRetrofit();
        PostService postService = retrofit.create(PostService.class);

        Call<ResponseBean<String>> call = postService.delete(String.valueOf(postId));
        call.enqueue(responseBeanCallback);
    }
}
