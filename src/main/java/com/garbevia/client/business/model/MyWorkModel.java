/*
 * Loads pages of the user's own works and deletes works through MineImageService. Page and
 * pageSize go out as decimal strings, so page 2 with size 20 becomes "2" and "20".
 */
package com.garbevia.client.business.model;

import com.garbevia.client.business.bean.ImageListBean;
import com.garbevia.client.business.bean.ResponseBean;
import com.garbevia.client.business.service.MineImageService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;

public class MyWorkModel extends ModelWrapper {

    public void fetchMyWorks(int page, int pageSize, Callback<ResponseBean<ImageListBean>> callback) {
        Retrofit retrofit = newRetrofit();
        MineImageService imageService = retrofit.create(MineImageService.class);
        Call<ResponseBean<ImageListBean>> call = imageService.fetchMyWorks(String.valueOf(page), String.valueOf(pageSize));
        call.enqueue(callback);
    }

    public void delete(String imageIds, Callback<ResponseBean<String>> callback) {
        Retrofit retrofit = newRetrofit();
        MineImageService imageService = retrofit.create(MineImageService.class);
        // imageIds is sent as a single string, exactly as the caller gives it, for example from
        // MineImageModel.deleteMyWorks.
        Call<ResponseBean<String>> call = imageService.deleteMyWorks(imageIds);
        call.enqueue(callback);
    }
}
