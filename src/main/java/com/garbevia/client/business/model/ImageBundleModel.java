/*
 * Sends a collect request for the given image id string through MineImageService unchanged,
 * enqueuing the call so the callback gets the string response.
 */
package com.garbevia.client.business.model;

import com.garbevia.client.business.bean.ResponseBean;
import com.garbevia.client.business.service.MineImageService;

import retrofit2.Call;
import retrofit2.Callback;

public class ImageBundleModel extends ModelWrapper {

    public void collectImages(String imageIds, Callback<ResponseBean<String>> callback) {
        MineImageService mineImageService = buildService(MineImageService.class);
        Call<ResponseBean<String>> call = mineImageService.collect(imageIds);
        call.enqueue(callback);
    }
}
