/*
 * Sends the logout request through AccountService and enqueues it. The callback gets a raw
 * ResponseBean, and this class performs no local sign-out.
 */
package com.garbevia.client.business.model;

import com.garbevia.client.business.bean.ResponseBean;
import com.garbevia.client.business.service.AccountService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;

public class SettingModel extends ModelWrapper {


    public void logout(Callback<ResponseBean> callback) {
        Retrofit retrofit = newRetrofit();
        AccountService loginService = retrofit.create(AccountService.class);
        Call<ResponseBean> userResponseBeanCall = loginService.logout();
        userResponseBeanCall.enqueue(callback);
    }

}
