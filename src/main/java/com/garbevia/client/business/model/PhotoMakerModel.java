/*
 * Turns local image paths into one multipart upload and sends it through CommonService without
 * blocking the caller. The typed response, or any failure, reaches the caller only through the
 * supplied callback.
 */
package com.garbevia.client.business.model;

import com.garbevia.client.business.bean.PublishOrderedImageListBean;
import com.garbevia.client.business.bean.ResponseBean;
import com.garbevia.client.business.service.CommonService;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;

/**
 * Uploads a made expression to temporary storage, so it has a url to collect, share or publish.
 */
public class PhotoMakerModel extends ModelWrapper {

    public void uploadFileTemp(List<String> paths, Callback<ResponseBean<PublishOrderedImageListBean>> callback) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (String path : paths) {
            File file = new File(path);
            // Each file becomes one part under the form field imageSet, named after its file name,
            // in list order. An empty list sends a request with no parts.
            RequestBody body = RequestBody.create(MediaType.parse("image/*"), file);
            parts.add(MultipartBody.Part.createFormData("imageSet", file.getName(), body));
        }
        CommonService commonService = buildService(CommonService.class);
        Call<ResponseBean<PublishOrderedImageListBean>> call = commonService.uploadFileTemp(parts);
        // enqueue returns at once. OkHttp reads the file bytes only when it writes the request, so
        // a missing file shows up in the callback's onFailure, not as an exception here.
        call.enqueue(callback);
    }
}
