/*
 * Sends three kinds of login request through AccountService: name and password, phone and verify
 * code, and a third-party account. Each call builds a fresh Retrofit instance and enqueues the
 * call, so the callback receives the ResponseBean<LoginBean> result asynchronously.
 */
package com.garbevia.client.business.model;

import com.garbevia.client.business.bean.LoginBean;
import com.garbevia.client.business.bean.ResponseBean;
import com.garbevia.client.business.service.AccountService;
import com.garbevia.client.utils.EncryptionUtils;
import com.garbevia.client.utils.StringUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;

public class LoginModel extends ModelWrapper {

    public void login(String userName, String password,
                      Callback<ResponseBean<LoginBean>> callback) {
        Retrofit retrofit = newRetrofit();
        AccountService loginService = retrofit.create(AccountService.class);
        // The password is not sent as typed: it is MD5-hashed, the salt constant is prepended to
        // that hash, and the combined string is hashed again.
        Call<ResponseBean<LoginBean>> userLoginCall = loginService.login(userName,
                EncryptionUtils.md5("<PASSWORD_SALT>" + EncryptionUtils.md5(password)));
        userLoginCall.enqueue(callback);
    }

    public void loginByVerifyCode(String phone, String verifyCode,
                                  Callback<ResponseBean<LoginBean>> callback) {
        Retrofit retrofit = newRetrofit();
        AccountService loginService = retrofit.create(AccountService.class);
        Call<ResponseBean<LoginBean>> userLoginCall = loginService.loginByVerifyCode(phone, verifyCode);
        userLoginCall.enqueue(callback);
    }

    public void loginByThirdPart(String userName, String type, String nickName,
                                 String profilePicture,
                                 Callback<ResponseBean<LoginBean>> callback) {
        Retrofit retrofit = newRetrofit();
        AccountService loginService = retrofit.create(AccountService.class);
        // A null or empty nickname or profile picture is sent as null. Note that type is passed
        // before userName, the reverse of this method's parameter order.
        Call<ResponseBean<LoginBean>> userLoginCall = loginService.loginByThirdPart(type, userName,
                StringUtils.isEmpty(nickName) ? null : nickName,
                !StringUtils.isEmpty(profilePicture) ? profilePicture : null);
        userLoginCall.enqueue(callback);
    }
}
