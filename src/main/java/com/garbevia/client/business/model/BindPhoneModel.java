/*
 * Sends phone related account requests through an AccountService built on a new Retrofit instance
 * per call, enqueuing each so the callback gets the result asynchronously.
 */
package com.garbevia.client.business.model;

import com.garbevia.client.business.bean.LoginBean;
import com.garbevia.client.business.bean.LoginTypeListBean;
import com.garbevia.client.business.bean.ResponseBean;
import com.garbevia.client.business.service.AccountService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;

public class BindPhoneModel extends ModelWrapper {

  public void bindPhone(
      String phone, String code, String uuid, Callback<ResponseBean<LoginBean>> callback) {
    Retrofit retrofit = newRetrofit();
    AccountService loginService = retrofit.create(AccountService.class);
    // Enqueues the verify-code login with phone, code and uuid; the callback receives a LoginBean.
    Call<ResponseBean<LoginBean>> responseBeanCall =
        loginService.loginByVerifyCode(phone, code, uuid);
    responseBeanCall.enqueue(callback);
  }

  public void userPhone(
      String mobile, String code, Callback<ResponseBean<LoginTypeListBean>> callback) {
    Retrofit retrofit = newRetrofit();
    AccountService loginService = retrofit.create(AccountService.class);
    // mobile and code are passed through unchanged.
    Call<ResponseBean<LoginTypeListBean>> responseBeanCall = loginService.userPhone(mobile, code);
    responseBeanCall.enqueue(callback);
  }
}
