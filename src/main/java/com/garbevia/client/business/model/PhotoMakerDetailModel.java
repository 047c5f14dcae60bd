/*
 * Sends an image URL and a numeric type, converted to a string, to CommonService.uploadUrlStore.
 * The resulting ImageBean reaches the callback asynchronously through a fresh Retrofit instance.
 */
package com.garbevia.client.business.model;

import com.garbevia.client.business.bean.ImageBean;
import com.garbevia.client.business.bean.ResponseBean;
import com.garbevia.client.business.service.CommonService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;

public class PhotoMakerDetailModel extends ModelWrapper {

    public void uploadUrlStore(String imageUrl, int type, Callback<ResponseBean<ImageBean>> callback) {
        Retrofit retrofit = newRetrofit();
        CommonService commonService = retrofit.create(CommonService.class);
        Call<ResponseBean<ImageBean>> call = commonService.uploadUrlStore(imageUrl, String.valueOf(type));
        call.enqueue(callback);
    }
}
