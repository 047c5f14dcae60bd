/*
 * Holds one image URL for a detail screen and runs the screen's actions on it: showing it through
 * data binding, uploading it, collecting it, sharing it and saving it to the gallery.
 * uploadUrlStore and collectAfterUploadUrl both send the URL through PhotoTemplateMakerModel and
 * cache the returned ImageBean. collection then sends that bean's id through ImageBundleModel.
 * Results are reported as toasts. Call setImageUrl before the other actions, because every one of
 * them reads mImageUrl, either directly or through the cached bean.
 */
package com.garbevia.client.business.viewmodel;

import android.content.Context;
import android.content.Intent;
import android.databinding.Bindable;
import android.net.Uri;
import android.text.TextUtils;

import com.garbevia.client.SoQuApp;
import com.garbevia.client.business.SoQuAuth;
import com.garbevia.client.business.bean.ImageBean;
import com.garbevia.client.business.bean.ResponseBean;
import com.garbevia.client.business.model.ImageBundleModel;
import com.garbevia.client.business.model.PhotoTemplateMakerModel;
import com.garbevia.client.business.model.SoQuShareData;
import com.garbevia.client.business.view.PhotoTemplateMakerDetailView;
import com.garbevia.client.framework.image.fresco.FileSubscriber;
import com.garbevia.client.framework.image.fresco.FrescoImageDelegate;
import com.garbevia.client.framework.mvvm.BaseViewModel;
import com.garbevia.client.thirdpart.ShareData;
import com.garbevia.client.thirdpart.trace.InternalTraceHelper;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;

public class PhotoTemplateMakerDetailViewModel extends ViewModelWrapper<PhotoTemplateMakerDetailView, PhotoTemplateMakerModel>{

    /**
     * The one source of the image for display, upload, sharing and saving; the binding reloads the
     * drawee whenever it changes.
     */
    private String mImageUrl;
    private ImageBundleModel imageBundleModel;
    /**
     * Stays null until an upload succeeds; once set, collectAfterUploadUrl skips the upload and
     * collects directly.
     */
    private ImageBean imageBean;

    @Bindable
    public String getImageUrl() {
        return mImageUrl;
    }

    /**
     * Notifying id 19 makes the binding set its imageUrl dirty bit, so the next executeBindings
     * reloads the image.
     */
    public void setImageUrl(String mImageUrl) {
        this.mImageUrl = mImageUrl;
        // 19 is the binding id of imageUrl
        notifyPropertyChanged(19);
    }

    /**
     * Does nothing when the user is logged out or the URL is empty. Error callbacks are empty, so
     * a failed upload leaves imageBean unchanged. On success the bean is cached and its type is
     * forced to 1.
     */
    public void uploadUrlStore() {
        if (SoQuAuth.get().isLogin() && !TextUtils.isEmpty(mImageUrl)) {
            showProgress();
            model.uploadUrlStore(mImageUrl, 2, new ResponseCallback<ResponseBean<ImageBean>>() {
                @Override
                protected void onResponseSuccess(ResponseBean<ImageBean> imageBeanResponseBean) {
                    imageBean = imageBeanResponseBean.data;
                    if (imageBean != null) {
                        imageBean.type = 1;
                    }
                }

                @Override
                protected void onResponseError(ResponseBean<ImageBean> imageBeanResponseBean) {
                }

                @Override
                protected void onInternalError(Throwable throwable) {
                }
            });
        }
    }

    @Override
    protected PhotoTemplateMakerModel newInstance() {
        return new PhotoTemplateMakerModel();
    }

    /**
     * Uploads at most once. If imageBean is cached, it goes straight to collection. Otherwise it
     * uploads and then collects on success. If the server returns null data, collection finds a
     * null bean and does nothing. As in uploadUrlStore, a logged-out user or an empty URL makes
     * the call a no-op.
     */
    public void collectAfterUploadUrl() {
        if (imageBean == null) {
            if (SoQuAuth.get().isLogin() && !TextUtils.isEmpty(mImageUrl)) {
                showProgress();
                model.uploadUrlStore(mImageUrl, 2, new ResponseCallback<ResponseBean<ImageBean>>() {
                    @Override
                    protected void onResponseSuccess(ResponseBean<ImageBean> imageBeanResponseBean) {
                        imageBean = imageBeanResponseBean.data;
                        collection();
                    }

                    @Override
                    protected void onResponseError(ResponseBean<ImageBean> imageBeanResponseBean) {
                        showToast(imageBeanResponseBean.error_reason, false);
                    }

                    @Override
                    protected void onInternalError(Throwable throwable) {
                        showToast("收藏失败", false);
                    }
                });
            }
        } else {
            collection();
        }
    }

    public ImageBean getImageBean() {
        return imageBean;
    }

    /**
     * Builds a default share payload from the image URL. It also sets a separate emoji-style
     * payload from the same URL that applies only to SHARE_MEDIA.WEIXIN.
     */
    public SoQuShareData getSoQuShareData() {
        return SoQuShareData.build().createSharePlatforms()
                .setShareData(ShareData.packageImageUrlShareData(SoQuApp.get(), mImageUrl, 2))
                .setShareData(ShareData.packageEmojiShareData(SoQuApp.get(), mImageUrl, 2), SHARE_MEDIA.WEIXIN);
    }

    /**
     * Each of the three callbacks hides the indicator before its toast, so every outcome ends the
     * progress display.
     */
    public void save() {
        showProgress();
        final Context context = SoQuApp.get();
        FrescoImageDelegate.get().saveImageToGallery(mImageUrl, new FileSubscriber() {

            @Override
            public void onSubscribe(File file) {
                hideIndicator();
                showToast("保存系统相册成功", false);
                // Asks the media scanner to index the saved file, so the gallery can list it.
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            }

            @Override
            public void onFailed() {
                hideIndicator();
                showToast("保存系统相册失败", false);
            }

            @Override
            public void onException() {
                hideIndicator();
                showToast("需要存储权限才可以正常下载图片", false);
            }
        });

        // Runs as soon as the save is started, whatever its outcome.
        InternalTraceHelper.traceSave(2);
    }

    /**
     * Needs a cached imageBean; without one it shows nothing and sends nothing. The
     * ImageBundleModel is created on first use and reused after that.
     */
    private void collection() {
        if (imageBean != null) {
            if (imageBundleModel == null) {
                imageBundleModel = new ImageBundleModel();
            }
            showProgress();
            // The bean's numeric id goes to the server as a decimal string.
            imageBundleModel.collectImages(String.valueOf(imageBean.id),
                    new BaseViewModel<PhotoTemplateMakerDetailView, PhotoTemplateMakerModel>.ResponseCallback<ResponseBean<String>>() {
                        @Override
                        protected void onResponseSuccess(ResponseBean<String> responseBean) {
                            showToast("收藏成功", false);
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
            // Runs right after the request is queued, not on success.
            InternalTraceHelper.traceCollect(4, imageBean.id);
        }
    }
}
