/*
 * Backs an image preview screen. It holds the image list, the displayed image, a 1-based position,
 * and a share-source code. setPosition keeps display in step with the position; collect and
 * download act on display and log trace events tagged with shareSource. Collecting goes through a
 * new ImageBundleModel rather than this class's ImagePreviewModel.
 */
package com.garbevia.client.business.viewmodel;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.garbevia.client.SoQuApp;
import com.garbevia.client.business.bean.ImageBean;
import com.garbevia.client.business.bean.ResponseBean;
import com.garbevia.client.business.model.ImageBundleModel;
import com.garbevia.client.business.model.ImagePreviewModel;
import com.garbevia.client.business.view.ImagePreview;
import com.garbevia.client.framework.image.fresco.FileSubscriber;
import com.garbevia.client.framework.image.fresco.FrescoImageDelegate;
import com.garbevia.client.thirdpart.trace.InternalTraceHelper;

import java.io.File;
import java.util.List;

public class ImagePreviewViewModel extends ViewModelWrapper<ImagePreview, ImagePreviewModel> {

    private ImageBean display;
    private List<ImageBean> imageBeans;
    /**
     * 1-based: setPosition and getShareMenuData both subtract 1 before indexing.
     */
    private int position;
    private int shareSource;   //分享源

    public void setDisplay(ImageBean imageBean) {
        display = imageBean;
    }


    /**
     * Returns a 0-based index found by indexOf, so it is -1 when display is not in the list. A
     * null or empty list yields 1.
     */
    public int getInitialIndex() {
        if (imageBeans != null && imageBeans.size() != 0) {
            return imageBeans.indexOf(display);
        } else {
            return 1;
        }
    }

    public void setImageBeans(List<ImageBean> imageBeans) {
        this.imageBeans = imageBeans;
    }

    public List<ImageBean> getImageBeans() {
        return imageBeans;
    }

    public int getPosition() {
        return position;
    }

    /**
     * Valid positions run from 1 to the list size; setPosition(3) displays imageBeans.get(2).
     */
    public void setPosition(int position) {
        this.position = position;
        if (imageBeans != null) {
            display = imageBeans.get(position - 1);
        }
    }

    @Override
    protected ImagePreviewModel newInstance() {
        return new ImagePreviewModel();
    }

    /**
     * Reads by position rather than by display, and needs imageBeans to be set.
     */
    public ImageBean getShareMenuData() {
        return imageBeans.get(getPosition() - 1);
    }

    /**
     * The trace event is logged as soon as the request is sent, without waiting for its result.
     */
    public void collection() {
        collectImages(String.valueOf(display.id));
        InternalTraceHelper.traceCollect(shareSource, display.id);
    }

    public void download() {
        // The application context is captured for the broadcast made in the callback.
        Context context = SoQuApp.get();

        FrescoImageDelegate.get().saveImageToGallery(display.getOriginalUrl(), new FileSubscriber() {
            @Override
            public void onSubscribe(File file) {
                // Asks the media scanner to index the saved file so it appears in the system
                // gallery.
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                showToast("下载到系统相册成功", false);
            }

            @Override
            public void onFailed() {
                showToast("下载到系统相册失败", false);
            }

            @Override
            public void onException() {
                showToast("需要存储权限才可以正常下载图片", false);
            }
        });
        // Logged right after the save starts, whatever its outcome.
        InternalTraceHelper.traceSave(shareSource);
    }


    /**
     * A new ImageBundleModel is made on every call.
     */
    private void collectImages(String ids) {
        ImageBundleModel model = new ImageBundleModel();
        model.collectImages(ids,
                new ResponseCallback<ResponseBean<String>>() {
                    @Override
                    protected void onResponseSuccess(ResponseBean<String> stringResponseBean) {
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
                }

        );
    }

    public void setShareSource(int shareSource) {
        this.shareSource = shareSource;
    }

    public int getShareSource() {
        return shareSource;
    }

    public ImageBean getDisplay() {
        return display;
    }
}
