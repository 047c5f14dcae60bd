/*
 * Requests one page of a user's fan list: id, page number and page size become decimal strings for
 * UserInfoService.getFansList, and the call is enqueued for the callback.
 */
package com.garbevia.client.business.model;

import com.garbevia.client.business.bean.FansBean;
import com.garbevia.client.business.bean.ResponseBean;
import com.garbevia.client.business.service.UserInfoService;

import retrofit2.Call;
import retrofit2.Callback;

public class FansModel extends ModelWrapper {

    public void fetchFanList(int id, int pageNum, int pageSize,
                             Callback<ResponseBean<FansBean>> callback) {
        UserInfoService userInfoService = buildService(UserInfoService.class);
        Call<ResponseBean<FansBean>> call = userInfoService.getFansList(String.valueOf(id), String.valueOf(pageNum),
                String.valueOf(pageSize));
        call.enqueue(callback);
    }
}
