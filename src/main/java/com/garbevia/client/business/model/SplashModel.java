/*
 * Requests the common app configuration through CommonService and delivers it asynchronously to
 * the caller's Retrofit callback.
 */
package com.garbevia.client.business.model;

import com.garbevia.client.business.bean.CommonConfigBean;
import com.garbevia.client.business.bean.ResponseBean;
import com.garbevia.client.business.service.CommonService;

import retrofit2.Call;
import retrofit2.Callback;

public class SplashModel extends ModelWrapper {

    public void fetchConfig(Callback<ResponseBean<CommonConfigBean>> callback) {
        CommonService service = buildService(CommonService.class);

        Call<ResponseBean<CommonConfigBean>> call = service.fetchCommonConfig();

        // enqueue returns at once; Retrofit invokes the callback later with the response or the
        // failure.
        call.enqueue(callback);
    }
}
