/*
 * Shows a finished image with actions to publish, download, favorite and share it. The arguments
 * give the image URL and whether it came from the gallery or a template. onFetchingData asks the
 * view model to run uploadUrlStore. Publish and favorite run behind SoQuRouter's login
 * interceptor, and download goes through PhotoMakerDetailFragmentPermissionsDispatcher so
 * saveImage runs only with read-storage permission. Sharing uses a horizontal platforms adapter
 * that reports to the OnShareListener methods here, which show and dismiss one LoadingDialog.
 */
package com.garbevia.client.view.fragment;

import android.Manifest;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;

import com.garbevia.client.R;
import com.garbevia.client.business.SoQuLog;
import com.garbevia.client.business.bean.ImageBean;
import com.garbevia.client.business.router.SoQuRouter;
import com.garbevia.client.business.view.PhotoMakerDetailView;
import com.garbevia.client.business.viewmodel.PhotoMakerDetailViewModel;
import com.garbevia.client.databinding.FragmentPhotoMakerDetailBinding;
import com.garbevia.client.framework.middleware.ActivityWrapper;
import com.garbevia.client.framework.middleware.FragmentWrapper;
import com.garbevia.client.framework.middleware.LoadingDialog;
import com.garbevia.client.thirdpart.OnShareListener;
import com.garbevia.client.view.adapter.ShareHorizontalPlatformsAdapter;
import com.umeng.socialize.bean.SHARE_MEDIA;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions public class PhotoMakerDetailFragment
    extends FragmentWrapper<PhotoMakerDetailViewModel> implements PhotoMakerDetailView, OnShareListener {
  /**
   * Argument keys and type values; tvRight compares the type only with TYPE_GALLERY, so
   * TYPE_TEMPLATE and any other value take the same branch.
   */
  public static final String EXTRA_TYPE = "EXTRA_TYPE";
  public static final String EXTRA_URL = "EXTRA_URL";
  public static final int TYPE_GALLERY = 1;
  public static final int TYPE_TEMPLATE = 2;
  private FragmentPhotoMakerDetailBinding mFragmentPhotoMakerDetailBinding;
  /**
   * Created on the first share start and reused for later shares.
   */
  LoadingDialog mLoadingDialog;

  @Override protected PhotoMakerDetailViewModel createViewModel() throws NullPointerException {
    return new PhotoMakerDetailViewModel();
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Forwarding here lets a grant from the download request finish with saveImage.
    PhotoMakerDetailFragmentPermissionsDispatcher.onRequestPermissionsResult(PhotoMakerDetailFragment.this,
        requestCode, grantResults);
  }

  @Override protected int getLayoutResId() {
    return R.layout.fragment_photo_maker_detail;
  }

  @Override protected void onFetchingData() {
    super.onFetchingData();
    viewModel.uploadUrlStore();
  }

  @Override protected void onCreated(ActivityWrapper activity, View parent) {
    mFragmentPhotoMakerDetailBinding = (FragmentPhotoMakerDetailBinding) getBinding();
    mFragmentPhotoMakerDetailBinding.setViewModel(viewModel);
    // Applies the view model to the views at once rather than on the next frame.
    mFragmentPhotoMakerDetailBinding.executePendingBindings();

    // These listeners read the type only when clicked, so they see the value set just below.
    initActionBar();

    Bundle bundle = getArguments();
    // Without arguments the type stays at the view model's default; with a missing key getInt
    // yields 0, which is not TYPE_GALLERY.
    if (bundle != null) {
      viewModel.setImageUrl(bundle.getString(EXTRA_URL));
      viewModel.setType(bundle.getInt(EXTRA_TYPE));
    }
    initShare();
    initListener();
  }

  private void initListener() {
    mFragmentPhotoMakerDetailBinding.mImagePublish.setOnClickListener(
        v -> SoQuRouter.navigateToLoginInterceptor((ActivityWrapper) getActivity(), () -> {
          ImageBean imageBean = viewModel.getImageBean();
          // With no ImageBean yet, tapping publish only retries the upload, and the user has to
          // tap again to go on.
          if (imageBean == null) {
            viewModel.uploadUrlStore();
          } else {
            activityDelegate.goTo(FragmentFactory.newImagePublishFragment(imageBean));
          }
        }));

    mFragmentPhotoMakerDetailBinding.mImageDownload.setOnClickListener(v -> {
      // Goes through the dispatcher instead of calling saveImage, so the permission check comes
      // first.
      PhotoMakerDetailFragmentPermissionsDispatcher.saveImageWithPermissionCheck(this);
    });
  }

  private void initShare() {
    mFragmentPhotoMakerDetailBinding.mRecyclerView.setLayoutManager(
        new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
    ShareHorizontalPlatformsAdapter shareHorizontalPlatformsAdapter =
        new ShareHorizontalPlatformsAdapter(LayoutInflater.from(getContext()), viewModel.getSoQuShareData(),
            PhotoMakerDetailFragment.this);
    mFragmentPhotoMakerDetailBinding.mRecyclerView.setAdapter(shareHorizontalPlatformsAdapter);
  }

  private void initActionBar() {
    mFragmentPhotoMakerDetailBinding.mImageFav.setOnClickListener(
        v -> SoQuRouter.navigateToLoginInterceptor((ActivityWrapper) getActivity(), () -> {
          viewModel.collectAfterUploadUrl();
        }));
    mFragmentPhotoMakerDetailBinding.mImageBack.setOnClickListener(v -> {
      activityDelegate.goBack();
    });
    mFragmentPhotoMakerDetailBinding.tvRight.setOnClickListener(v -> {
      // Gallery images unwind from ImageFragment; every other type unwinds from WebViewFragment.
      if (viewModel.getType() == TYPE_GALLERY) {
        activityDelegate.popAllFrom(ImageFragment.class.getName());
      } else {
        activityDelegate.popAllFrom(WebViewFragment.class.getName());
      }
    });
  }

  @Override protected boolean setupTitleBar() {
    return false;
  }

  @Override public void onStart(SHARE_MEDIA platform) {
    if (mLoadingDialog == null) {
      mLoadingDialog = new LoadingDialog(getActivity());
    }

    // Shown for each share start; every finishing callback dismisses it.
    mLoadingDialog.show();
  }

  @Override public void onResult(SHARE_MEDIA platform) {
    dismissLoadingDialog();
    // A toast appears only on success; errors are just logged and cancels are silent.
    showToast("分享成功", false);
  }

  public void dismissLoadingDialog() {
    if (mLoadingDialog != null) {
      mLoadingDialog.dismiss();
    }
  }

  @Override public void onError(SHARE_MEDIA platform, Throwable t) {
    // A throwable without a message is logged as "null".
    SoQuLog.e("share", "========>" + t.getMessage());
    dismissLoadingDialog();
  }

  @Override public void onCancel(SHARE_MEDIA platform) {
    dismissLoadingDialog();
  }

  /**
   * Package-private so the dispatcher in this package can call it once permission is confirmed.
   */
  @NeedsPermission(Manifest.permission.READ_EXTERNAL_STORAGE) void saveImage() {
    viewModel.save();
  }

  @Override public void collectSuccess() {
    // The icon changes only through this callback, not when the favorite button is tapped.
    mFragmentPhotoMakerDetailBinding.mImageFav.setImageResource(R.drawable.ic_gallery_collectioned);
  }
}
