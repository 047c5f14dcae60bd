/*
 * Collects a whole set of images in one request: the ids are joined into a comma-separated string
 * and sent through the model. The outcome is shown as a toast, and on success the view is told.
 * setImageList must be called before collect.
 */
package com.garbevia.client.business.viewmodel;

import com.garbevia.client.business.bean.ImageBean;
import com.garbevia.client.business.bean.ResponseBean;
import com.garbevia.client.business.model.ImageBundleModel;
import com.garbevia.client.business.view.ImageBundleView;
import com.garbevia.client.utils.StringUtils;

import java.util.List;

public class ImageBundleViewModel extends ViewModelWrapper<ImageBundleView, ImageBundleModel> {

    private List<ImageBean> imageBeans;


    public List<ImageBean> getImageBeans() {
        return imageBeans;
    }

    public void setImageList(List<ImageBean> imageList) {
        imageBeans = imageList;
    }


    /**
     * Each id is followed by a comma, so ids 4 and 7 give "4,7,". The trailing comma is handed to
     * StringUtils.deleteLastCharacter.
     */
    public void collect() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < imageBeans.size(); i++) {
            ImageBean imageBean = imageBeans.get(i);
            builder.append(imageBean.id).append(",");
        }
        showProgress();
       model.collectImages(StringUtils.deleteLastCharacter(builder.toString()), new ResponseCallback<ResponseBean<String>>() {
           @Override
           protected void onResponseSuccess(ResponseBean<String> stringResponseBean) {
               showToast("收藏成功", false);
               // getView() can return null when the response arrives, so the view is only notified
               // if it is present.
               if (getView() != null) {
                   getView().onCollectSuccess();
               }
           }

           @Override
           protected void onResponseError(ResponseBean<String> stringResponseBean) {
               showToast(stringResponseBean.error_reason, false);
           }

           @Override
           protected void onInternalError(Throwable throwable) {
               showToast("收藏失败", false);
           }
       });
    }

    @Override
    protected ImageBundleModel newInstance() {
        return new ImageBundleModel();
    }
}
