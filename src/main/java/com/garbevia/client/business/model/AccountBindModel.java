/*
 * Sends account binding requests: each method builds a new Retrofit instance with newRetrofit,
 * creates AccountService from it and enqueues the call, so the callback gets the response
 * asynchronously.
 */
package com.garbevia.client.business.model;

import com.garbevia.client.business.bean.LoginTypeListBean;
import com.garbevia.client.business.bean.ResponseBean;
import com.garbevia.client.business.service.AccountService;
import com.garbevia.client.utils.StringUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;

public class AccountBindModel extends ModelWrapper {

  public void fetchLoginTypeList(Callback<ResponseBean<LoginTypeListBean>> callback) {
    Retrofit retrofit = newRetrofit();
    AccountService accountService = retrofit.create(AccountService.class);
    Call<ResponseBean<LoginTypeListBean>> call = accountService.getLoginTypeList();
    call.enqueue(callback);
  }

  public void unbind(int type, Callback<ResponseBean<String>> callback) {
    Retrofit retrofit = newRetrofit();
    AccountService accountService = retrofit.create(AccountService.class);
    // The type is sent as its decimal string, e.g. 2 becomes "2".
    Call<ResponseBean<String>> call = accountService.unbindThirdPart(String.valueOf(type));
    call.enqueue(callback);
  }

  public void bind(String username, String nickName, String profilePicture, int type,
      Callback<ResponseBean<String>> callback) {
    Retrofit retrofit = newRetrofit();
    AccountService accountService = retrofit.create(AccountService.class);
    // An empty or null nickname or profile picture is turned into null before the call, while
    // username is passed as given.
    Call<ResponseBean<String>> call =
        accountService.bindThirdPart(String.valueOf(type), username,
            StringUtils.isEmpty(nickName) ? null : nickName,
            !StringUtils.isEmpty(profilePicture) ? profilePicture : null);
    call.enqueue(callback);
  }
}
