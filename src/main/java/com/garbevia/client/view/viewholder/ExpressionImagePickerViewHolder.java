/*
 * Tile in an image picker whose tap opens an editor on a local copy of the image. A file path
 * stored on the bean is preferred; otherwise the holder looks for a copy cached under the MD5 of
 * the original URL in the pictures directory, and only if none exists downloads it while the view
 * model shows progress. The editor is the maker screen for GIFs and the clip screen for others.
 * Each tap also records a trace of whether the image came from a local file ("local") or from the
 * collection ("collect").
 */
package com.garbevia.client.view.viewholder;

import android.text.TextUtils;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garbevia.client.business.bean.ImageBean;
import com.garbevia.client.business.cache.file.FileSystem;
import com.garbevia.client.business.viewmodel.ImagePickerViewModel;
import com.garbevia.client.framework.image.fresco.FileSubscriber;
import com.garbevia.client.framework.image.fresco.FrescoImageDelegate;
import com.garbevia.client.framework.utils.ToastUtils;
import com.garbevia.client.thirdpart.trace.InternalTraceHelper;
import com.garbevia.client.utils.EncryptionUtils;
import com.garbevia.client.view.fragment.FragmentFactory;

import java.io.File;

public class ExpressionImagePickerViewHolder extends BaseViewHolder {
    private int width,height;

    public ExpressionImagePickerViewHolder(View itemView, int width, int height) {
        super(itemView,width,height);
        this.width=width;
        this.height=height;
    }

    public void bind(ImageBean imageBean, ImagePickerViewModel imagePickerViewModel) {
        // The item view itself must be a SimpleDraweeView, since there is no child lookup.
        SimpleDraweeView simpleDraweeView = (SimpleDraweeView) itemView;
        FrescoImageDelegate.get().setPlaceholder(simpleDraweeView,imageBean.placeHolder);
        // A local file path wins over the remote URL, so images that have already been downloaded
        // are decoded from disk.
        if (!TextUtils.isEmpty(imageBean.absolutelyPath)) {
            FrescoImageDelegate.get().loadThumbFromFile(simpleDraweeView,imageBean.absolutelyPath, width, height);
        } else {
            FrescoImageDelegate.get().loadThumb(simpleDraweeView,imageBean.getUrl(), width, height);
        }
        setupClickListener(imageBean, imagePickerViewModel);
    }

    private void setupClickListener(final ImageBean imageBean, final ImagePickerViewModel imagePickerViewModel) {
        itemView.setOnClickListener((v) -> {
            if (!TextUtils.isEmpty(imageBean.absolutelyPath)) {
                goToMake(imageBean);
                InternalTraceHelper.traceXMakeBaseMapSource("local");
            } else {
                // The cache name is the MD5 of the original URL, not the display URL, so one
                // source image maps to one file name.
                File photoFile = new File(FileSystem.getPicsPath(), EncryptionUtils.md5(imageBean.getOriginalUrl()));
                if (photoFile.exists()) {
                    // Storing the path on the bean sends later taps and binds down the local-file
                    // branch and skips this lookup.
                    imageBean.absolutelyPath = photoFile.getAbsolutePath();
                    goToMake(imageBean);
                } else {
                    // The progress indicator is hidden when the download succeeds, fails or throws.
                    imagePickerViewModel.showProgress();
                    FrescoImageDelegate.get().saveImageToTargetDir(imageBean.getOriginalUrl(), FileSystem.getPicsPath(), new FileSubscriber() {
                        @Override
                        public void onSubscribe(File file) {
                            imagePickerViewModel.hideIndicator();
                            // The downloaded path is stored on the bean before navigating, so the
                            // editor receives a bean that points at the file.
                            imageBean.absolutelyPath = file.getAbsolutePath();
                            goToMake(imageBean);
                        }

                        @Override
                        public void onFailed() {
                            imagePickerViewModel.hideIndicator();
                            ToastUtils.get().showBlueOvalToast(itemView.getContext(), "下载失败", false);
                        }

                        @Override
                        public void onException() {
                            imagePickerViewModel.hideIndicator();
                            ToastUtils.get().showBlueOvalToast(itemView.getContext(), "需要存储权限才可以正常下载图片", false);
                        }
                    });
                }
                // Recorded as soon as the tap is handled, whether the file was already cached or
                // is still downloading, and before the download has succeeded or failed.
                InternalTraceHelper.traceXMakeBaseMapSource("collect");

            }
        });
    }

    private void goToMake(ImageBean imageBean) {
        // GIFs go to the maker screen and all other images to the clip screen; both receive the
        // bean with its local path set.
        if (imageBean.isGif()) {
            goTo(FragmentFactory.newPhotoMakerFragment(imageBean));
        } else {
            goTo(FragmentFactory.newPhotoClipFragment(imageBean));
        }
    }
}
