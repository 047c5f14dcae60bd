/*
 * Requests a verification code for a phone number and then checks a code the user entered, both
 * through VerifyCodeService. Each call uses a new Retrofit instance and returns asynchronously
 * through the callback.
 */
package com.garbevia.client.business.model;

import com.garbevia.client.business.bean.ResponseBean;
import com.garbevia.client.business.service.VerifyCodeService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;

public class VerifyCodeModel extends ModelWrapper {

    /**
     * The callback is typed with a raw ResponseBean, so no typed payload is parsed for this
     * request. The type argument is passed through unchanged.
     */
    public void fetchVerifyCode(String phoneNumber, String countryType, String type,
                                Callback<ResponseBean> callback) {
        Retrofit retrofit = newRetrofit();
        VerifyCodeService verifyCodeService = retrofit.create(VerifyCodeService.class);

        Call<ResponseBean> responseBeanCall = verifyCodeService.fetchVerifyCode(phoneNumber, countryType, type);
        responseBeanCall.enqueue(callback);
    }

    /**
     * Sends the entered code together with the same phone number and country type; the result body
     * is read as a String.
     */
    public void authorizeVerifyCode(String phoneNumber, String countryType, String code,
                                    Callback<ResponseBean<String>> callback) {
        Retrofit retrofit = newRetrofit();
        VerifyCodeService verifyCodeService = retrofit.create(VerifyCodeService.class);

        Call<ResponseBean<String>> responseBeanCall = verifyCodeService
                .authorizeVerifyCode(phoneNumber, countryType, code);
        responseBeanCall.enqueue(callback);
    }


}
