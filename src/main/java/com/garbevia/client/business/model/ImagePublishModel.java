package com.garbevia.client.business.model;

import android.text.TextUtils;

import com.garbevia.client.business.bean.ImagePostBean;
import com.garbevia.client.business.bean.ImagesBean;
import com.garbevia.client.business.bean.PublishOrderedImageListBean;
import com.garbevia.client.business.bean.ResponseBean;
import com.garbevia.client.business.service.CommonService;
import com.garbevia.client.business.service.ImageUploadService;
import com.garbevia.client.business.service.PostService;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;

/**
 * Uploads local image files (multipart, one part per file) and publishes posts.
 */
public class ImagePublishModel extends ModelWrapper {

    private static final String BUCKET_HEADER = "header";
    private static final String BUCKET_POST = "post";

    /**
     * Stores the files as images of the given type; the reply lists the stored images in upload
     * order, whose ids a comment then carries.
     */
    public void publishImageFiles(List<String> paths, int type, Callback<ResponseBean<ImagesBean>> callback) {
        CommonService commonService = buildService(CommonService.class);
        Call<ResponseBean<ImagesBean>> call = commonService.uploadFileStore(type, createParts(paths));
        call.enqueue(callback);
    }

    /**
     * Uploads an avatar; the reply's first url is the new profile picture.
     */
    public void publishHeaderFile(String path, Callback<ResponseBean<ImagePostBean>> callback) {
        ImageUploadService imageUploadService = buildService(ImageUploadService.class);
        Call<ResponseBean<ImagePostBean>> call = imageUploadService.upload(BUCKET_HEADER, createParts(Collections.singletonList(path)));
        call.enqueue(callback);
    }

    /**
     * numbers are the files' picked positions as a comma list, e.g. "1,3"; the server echoes them
     * with the urls so each url can go back to its position.
     */
    public void publishOrderedImageFlies(List<String> paths, String numbers, Callback<ResponseBean<PublishOrderedImageListBean>> callback) {
        ImageUploadService imageUploadService = buildService(ImageUploadService.class);
        Call<ResponseBean<PublishOrderedImageListBean>> call = imageUploadService.uploadImages(BUCKET_POST, numbers, createParts(paths));
        call.enqueue(callback);
    }

    /**
     * showImages and memeImages are comma lists of image urls. Null or empty arguments are left out
     * of the form.
     */
    public void publishPost(String content, String topic, String showImages, String memeImages, Callback<ResponseBean<String>> callback) {
        PostService postService = buildService(PostService.class);
        Map<String, String> map = new HashMap<>();
        putIfNotEmpty(map, "content", content);
        putIfNotEmpty(map, "topic", topic);
        putIfNotEmpty(map, "showImages", showImages);
        putIfNotEmpty(map, "memeImages", memeImages);
        Call<ResponseBean<String>> call = postService.post(map);
        call.enqueue(callback);
    }

    private void putIfNotEmpty(Map<String, String> map, String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            map.put(key, value);
        }
    }

    private List<MultipartBody.Part> createParts(List<String> paths) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (String path : paths) {
            File file = new File(path);
            RequestBody body = RequestBody.create(MediaType.parse("image/*"), file);
            parts.add(MultipartBody.Part.createFormData("imageSet", file.getName(), body));
        }
        return parts;
    }
}
