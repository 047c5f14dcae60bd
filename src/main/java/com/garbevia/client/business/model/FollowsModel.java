/*
 * Requests one page of a user's follow list through UserInfoService.getFollowList, using FansBean
 * as the response type; id, page number and size go as decimal strings.
 */
package com.garbevia.client.business.model;

import com.garbevia.client.business.bean.FansBean;
import com.garbevia.client.business.bean.ResponseBean;
import com.garbevia.client.business.service.UserInfoService;

import retrofit2.Call;
import retrofit2.Callback;

public class FollowsModel extends ModelWrapper {

    public void fetchFollowList(int id, int pageNum, int pageSize,
                                Callback<ResponseBean<FansBean>> callback) {
        UserInfoService userInfoService = buildService(UserInfoService.class);
        Call<ResponseBean<FansBean>> call = userInfoService.getFollowList(String.valueOf(id), String.valueOf(pageNum),
                String.valueOf(pageSize));
        call.enqueue(callback);
    }
}
