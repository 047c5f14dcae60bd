/*
 * Backs an image detail screen built around one image URL and a type. uploadUrlStore registers the
 * URL on the server and keeps the returned ImageBean. collectAfterUploadUrl reuses that bean when
 * present; otherwise it uploads first and then collects by the bean's id. save downloads the image
 * to the gallery, and getSoQuShareData builds the share payload. Both use getShareSource, which
 * maps the type to a source code.
 */
package com.garbevia.client.business.viewmodel;

import android.content.Intent;
import android.databinding.Bindable;
import android.net.Uri;
import android.text.TextUtils;

import com.garbevia.client.BR;
import com.garbevia.client.SoQuApp;
import com.garbevia.client.business.SoQuAuth;
import com.garbevia.client.business.bean.ImageBean;
import com.garbevia.client.business.bean.ResponseBean;
import com.garbevia.client.business.model.ImageBundleModel;
import com.garbevia.client.business.model.PhotoMakerDetailModel;
import com.garbevia.client.business.model.SoQuShareData;
import com.garbevia.client.business.view.PhotoMakerDetailView;
import com.garbevia.client.framework.image.fresco.FileSubscriber;
import com.garbevia.client.framework.image.fresco.FrescoImageDelegate;
import com.garbevia.client.thirdpart.ShareData;
import com.garbevia.client.thirdpart.trace.InternalTraceHelper;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;

public class PhotoMakerDetailViewModel extends ViewModelWrapper<PhotoMakerDetailView, PhotoMakerDetailModel> {

    /**
     * Every action here works on this URL. setImageUrl also notifies the binding.
     */
    private String mImageUrl;
    /**
     * Server result of an upload. When it is non-null, collecting skips the upload.
     */
    private ImageBean imageBean;

    //1为自己的作品  2为生成的
    private int type = 2;

    @Override
    protected PhotoMakerDetailModel newInstance() {
        return new PhotoMakerDetailModel();
    }

    @Bindable
    public String getImageUrl() {
        return mImageUrl;
    }

    public void setImageUrl(String mImageUrl) {
        this.mImageUrl = mImageUrl;
        notifyPropertyChanged(BR.imageUrl);
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void uploadUrlStore() {
        // Returns without showing progress if the user is not logged in or there is no URL.
        if (!SoQuAuth.get().isLogin() || TextUtils.isEmpty(mImageUrl)) {
            return;
        }

        showProgress();
        model.uploadUrlStore(mImageUrl, type, new ResponseCallback<ResponseBean<ImageBean>>() {

            @Override
            protected void onResponseSuccess(ResponseBean<ImageBean> imageBeanResponseBean) {
                imageBean = imageBeanResponseBean.data;
                if (imageBean != null) {
                    // The stored bean gets type 1 when the server returns one.
                    imageBean.type = 1;
                }
            }

            @Override
            protected void onResponseError(ResponseBean<ImageBean> imageBeanResponseBean) {

            }

            @Override
            protected void onInternalError(Throwable t) {

            }
        });
    }

    public void collectAfterUploadUrl() {
        if(imageBean == null) {
            // The login and URL check applies only when an upload is still needed.
            if (!SoQuAuth.get().isLogin() || TextUtils.isEmpty(mImageUrl)) {
                return;
            }

            showProgress();
            model.uploadUrlStore(mImageUrl, type, new ResponseCallback<ResponseBean<ImageBean>>() {

                @Override
                protected void onResponseSuccess(ResponseBean<ImageBean> imageBeanResponseBean) {
                    imageBean = imageBeanResponseBean.data;
                    // collection() returns early if the server sent no data.
                    collection();
                }

                @Override
                protected void onResponseError(ResponseBean<ImageBean> imageBeanResponseBean) {
                    showToast(imageBeanResponseBean.error_reason, false);
                }

                @Override
                protected void onInternalError(Throwable t) {
                    showToast("收藏失败", false);
                }
            });
        } else {
            //不需要重新上传了  直接收藏
            collection();
        }
    }

    public ImageBean getImageBean() {
        return imageBean;
    }


    public int getShareSource() {
        // Type 1 gives 5, and any other type gives 2; the default type 2 gives 2.
        return type == 1 ? 5 : 2;
    }

    /**
     * The image-URL share data applies to every platform, and the later call replaces it with
     * emoji share data for WEIXIN only. Both carry the same shareSource.
     */
    public SoQuShareData getSoQuShareData() {
        int shareSource = getShareSource();
        return SoQuShareData.build()
                /**
                 *  优先初始化  用户集成的平台
                 */
                .createSharePlatforms()
                /**
                 *  在 所有平台的ShareData 里面
                 *  改变 shareSource
                 *
                 */
                .setShareData(ShareData.packageImageUrlShareData(SoQuApp.get(), mImageUrl, shareSource))
                /**
                 *  改变 指定平台  shareSource
                 *
                 */
                .setShareData(ShareData.packageEmojiShareData(SoQuApp.get(), mImageUrl, shareSource), SHARE_MEDIA.WEIXIN);

    }

    public void save() {
        // Runs asynchronously. Success shows a toast, failure shows another toast, and onException
        // reports that storage permission is needed.
        FrescoImageDelegate.get().saveImageToGallery(mImageUrl, new FileSubscriber() {
            @Override
            public void onSubscribe(File file) {
                showToast("保存系统相册成功", false);
                // Tells the media scanner about the saved file so it shows up in the gallery.
                SoQuApp.get().sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(file)));
            }

            @Override
            public void onFailed() {
                showToast("保存系统相册失败", false);
            }

            @Override
            public void onException() {
                showToast("需要存储权限才可以正常下载图片", false);
            }
        });
        // Recorded as soon as the save starts, whatever its outcome.
        InternalTraceHelper.traceSave(getShareSource());
    }

    /**
     * Created on the first collection and reused afterwards.
     */
    private ImageBundleModel imageBundleModel;

    private void collection() {
        // Collecting needs an uploaded bean. Its id is sent as a string.
        if (imageBean == null) {
            return;
        }

        if (imageBundleModel == null) {
            imageBundleModel = new ImageBundleModel();
        }
        showProgress();
        imageBundleModel.collectImages(String.valueOf(imageBean.id), new ResponseCallback<ResponseBean<String>>() {
            @Override
            protected void onResponseSuccess(ResponseBean<String> stringResponseBean) {
                showToast("收藏成功", false);
                if (getView() != null) {
                    getView().collectSuccess();
                }
            }

            @Override
            protected void onResponseError(ResponseBean<String> stringResponseBean) {
                showToast(stringResponseBean.error_reason, false);
            }

            @Override
            protected void onInternalError(Throwable t) {
                showToast("收藏失败", false);
            }
        });

        // Traced right after the request is issued, before its result is known.
        InternalTraceHelper.traceCollect(4, imageBean.id);
    }

}
