/*
 * Sends two password requests through PasswordService: setting a new password and resetting a
 * forgotten one, each with the password and a uuid. The callbacks receive the raw ResponseBean
 * type, with no typed payload.
 */
package com.garbevia.client.business.model;

import com.garbevia.client.business.bean.ResponseBean;
import com.garbevia.client.business.service.PasswordService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;

public class SetPasswordModel extends ModelWrapper {

  public SetPasswordModel() {}

  public void setNewPassword(String password, String uuid, Callback<ResponseBean> responseBeanCallback) {
    Retrofit retrofit = newRetrofit();
    PasswordService passwordService = retrofit.create(PasswordService.class);
    // The password is sent as received; unlike LoginModel.login, this class does no hashing.
    Call<ResponseBean> call = passwordService.setPassword(password, uuid);
    call.enqueue(responseBeanCallback);
  }

  public void forgetPassword(String password, String uuid, Callback<ResponseBean> responseBeanCallback) {
    Retrofit retrofit = newRetrofit();
    PasswordService passwordService = retrofit.create(PasswordService.class);
    Call<ResponseBean> call = passwordService.forgetPassword(password, uuid);
    call.enqueue(responseBeanCallback);
  }

}
