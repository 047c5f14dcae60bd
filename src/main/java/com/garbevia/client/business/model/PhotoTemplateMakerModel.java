/*
 * Sends an image URL and a numeric type, turned into a string, to the server through Retrofit's
 * CommonService, and hands the ImageBean response to the caller's callback asynchronously.
 */
package com.garbevia.client.business.model;

import com.garbevia.client.business.bean.ImageBean;
import com.garbevia.client.business.bean.ResponseBean;
import com.garbevia.client.business.service.CommonService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;

public class PhotoTemplateMakerModel extends ModelWrapper{

    public void uploadUrlStore(String imageUrl,int type, Callback<ResponseBean<ImageBean>> callback) {
        Retrofit r = newRetrofit();
        CommonService service = r.create(CommonService.class);
        Call<ResponseBean<ImageBean>> call = service.uploadUrlStore(imageUrl, String.valueOf(type));
        call.enqueue(callback);
    }
}
