/*
 * Loads pages of the user's collected images and deletes collected entries through
 * MineImageService, building a new Retrofit instance for each request.
 */
package com.garbevia.client.business.model;

import com.garbevia.client.business.bean.ImageListBean;
import com.garbevia.client.business.bean.ResponseBean;
import com.garbevia.client.business.service.MineImageService;
import com.garbevia.client.network.RetrofitFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;

public class MyCollectionModel extends ModelWrapper{

  public void load(int num, int pageSize, Callback<ResponseBean<ImageListBean>> callback) {
    // This calls RetrofitFactory directly rather than the inherited newRetrofit, so overriding
    // newRetrofit in a subclass would not change these requests.
    Retrofit retrofit = RetrofitFactory.newRetrofit();
    MineImageService imageService = retrofit.create(MineImageService.class);
    Call<ResponseBean<ImageListBean>> call = imageService.fetchCollections(String.valueOf(num), String.valueOf(pageSize));
    call.enqueue(callback);
  }

  public void delete(String imageIds, Callback<ResponseBean<String>> callback) {
    Retrofit retrofit = RetrofitFactory.newRetrofit();
    MineImageService imageService = retrofit.create(MineImageService.class);
    Call<ResponseBean<String>> call = imageService.deleteCollections(imageIds);
    call.enqueue(callback);
  }

}
