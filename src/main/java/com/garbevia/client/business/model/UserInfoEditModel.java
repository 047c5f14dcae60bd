/*
 * Submits edited profile fields through UserInfoService and returns the updated LoginBean
 * asynchronously through the callback.
 */
package com.garbevia.client.business.model;

import com.garbevia.client.business.bean.LoginBean;
import com.garbevia.client.business.bean.ResponseBean;
import com.garbevia.client.business.service.UserInfoService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;

public class UserInfoEditModel extends ModelWrapper {

    public void setUserInfo(String nickName, int sex, String birthday,
                            String profilePicture, Callback<ResponseBean<LoginBean>> callback) {
        // Uses a new Retrofit instance from newRetrofit rather than buildService.
        Retrofit retrofit = newRetrofit();
        UserInfoService userInfoService = retrofit.create(UserInfoService.class);

        Call<ResponseBean<LoginBean>> userResponseBeanCall =
                userInfoService.setUserInfo(nickName, sex == 0 ? null : String.valueOf(sex), birthday, profilePicture);
        userResponseBeanCall.enqueue(callback);
    }

}
