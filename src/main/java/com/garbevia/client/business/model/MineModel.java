/*
 * Keeps the signed-in user's LoginBean in memory and answers login and activation checks from it.
 * It also enqueues requests for user info and for an app update check. The network methods do not
 * store their results, so a caller must pass a fetched LoginBean to setLoginBean before the checks
 * reflect it.
 */
package com.garbevia.client.business.model;

import com.garbevia.client.business.bean.LoginBean;
import com.garbevia.client.business.bean.ResponseBean;
import com.garbevia.client.business.bean.VersionBean;
import com.garbevia.client.business.service.AppVersionService;
import com.garbevia.client.business.service.UserInfoService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;

public class MineModel extends ModelWrapper {

  private LoginBean mLoginBean;

  public LoginBean getLoginBean() {
    return mLoginBean;
  }

  public void setLoginBean(LoginBean loginBean) {
    mLoginBean = loginBean;
  }

  public boolean isLogin() {
    return mLoginBean != null && mLoginBean.user != null;
  }

  /**
   * Active means a logged-in user whose active field equals 1; any other value, or no user at all,
   * yields false.
   */
  public boolean isActive() {
    return mLoginBean != null && mLoginBean.user != null && mLoginBean.user.active == 1;
  }

  public void fetchUserInfo(Callback<ResponseBean<LoginBean>> callback) {
    Retrofit retrofit = newRetrofit();
    UserInfoService userInfoService = retrofit.create(UserInfoService.class);
    Call<ResponseBean<LoginBean>> call = userInfoService.getUserInfo();
    call.enqueue(callback);
  }

  public void checkoutUpdate(Callback<ResponseBean<VersionBean>> callback) {
    Retrofit retrofit = newRetrofit();
    AppVersionService service = retrofit.create(AppVersionService.class);
    Call<ResponseBean<VersionBean>> call = service.checkUpdate();
    call.enqueue(callback);
  }

}
