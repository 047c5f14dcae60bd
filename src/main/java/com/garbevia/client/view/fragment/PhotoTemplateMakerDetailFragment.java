/*
 * Fragment for a finished photo template that lets the user collect, download, share or publish
 * the image. The image URL comes from the arguments, and data loading calls the view model's
 * uploadUrlStore. Download goes through the permissions dispatcher: the click either saves right
 * away or asks for storage permission, and the result comes back through
 * onRequestPermissionsResult. Collect and publish are wrapped in the router's login interceptor,
 * so they run after login. Share results come back through the OnShareListener callbacks.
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
import com.garbevia.client.business.router.SoQuRouter;
import com.garbevia.client.business.view.PhotoTemplateMakerDetailView;
import com.garbevia.client.business.viewmodel.PhotoTemplateMakerDetailViewModel;
import com.garbevia.client.databinding.FragmentPhotoTemplateMakerDetailBinding;
import com.garbevia.client.framework.middleware.ActivityWrapper;
import com.garbevia.client.framework.middleware.FragmentWrapper;
import com.garbevia.client.thirdpart.OnShareListener;
import com.garbevia.client.view.adapter.ShareHorizontalPlatformsAdapter;
import com.umeng.socialize.bean.SHARE_MEDIA;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class PhotoTemplateMakerDetailFragment extends FragmentWrapper<PhotoTemplateMakerDetailViewModel> implements PhotoTemplateMakerDetailView, OnShareListener{

    /**
     * Argument key that holds the image URL.
     */
    public static final String EXTRA_URL = "EXTRA_URL";

    private FragmentPhotoTemplateMakerDetailBinding mFragmentPhotoTemplateMakerDetailBinding;

    @Override
    protected PhotoTemplateMakerDetailViewModel createViewModel() throws NullPointerException {
        return new PhotoTemplateMakerDetailViewModel();
    }


    /**
     * The result must be forwarded to the dispatcher, or a permission granted from the prompt
     * would never lead to saveImage.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PhotoTemplateMakerDetailFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_photo_template_maker_detail;
    }

    @Override
    protected void onFetchingData() {
        super.onFetchingData();
        // Runs when the framework loads this fragment's data.
        viewModel.uploadUrlStore();
    }

    @Override
    protected void onCreated(final ActivityWrapper activity, View parent) {
        // The binding field has to be set before the init methods below, since each one reads it.
        mFragmentPhotoTemplateMakerDetailBinding = (FragmentPhotoTemplateMakerDetailBinding) getBinding();
        mFragmentPhotoTemplateMakerDetailBinding.setViewModel(viewModel);
        mFragmentPhotoTemplateMakerDetailBinding.executePendingBindings();
        initActionBar();

        Bundle bundle = getArguments();
        // If there are no arguments, the image URL is left unset.
        if (bundle != null) {
            viewModel.setImageUrl(bundle.getString(EXTRA_URL));
        }

        initShare();

        initListener();
    }

    private void initListener() {
        mFragmentPhotoTemplateMakerDetailBinding.mImageCollection.setOnClickListener(v -> {
            // The collect action runs only after the login interceptor lets it through.
            SoQuRouter.navigateToLoginInterceptor((ActivityWrapper) getActivity(), () -> viewModel.collectAfterUploadUrl());
        });

        mFragmentPhotoTemplateMakerDetailBinding.mImageDownload.setOnClickListener(v -> {
            // Goes through the dispatcher so the image is saved only once write storage permission
            // is granted.
            PhotoTemplateMakerDetailFragmentPermissionsDispatcher.saveImageWithPermissionCheck(PhotoTemplateMakerDetailFragment.this);
        });
    }

    private void initShare() {
        mFragmentPhotoTemplateMakerDetailBinding.mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // Passes this fragment as the share listener, so the share callbacks below receive the
        // results.
        ShareHorizontalPlatformsAdapter shareHorizontalPlatformsAdapter = new ShareHorizontalPlatformsAdapter(LayoutInflater.from(getContext()), viewModel.getSoQuShareData(), this);
        mFragmentPhotoTemplateMakerDetailBinding.mRecyclerView.setAdapter(shareHorizontalPlatformsAdapter);
    }

    private void initActionBar() {
        mFragmentPhotoTemplateMakerDetailBinding.mImageClose.setOnClickListener(v -> {
            // Closing clears the whole fragment stack and then processes "expression".
            activityDelegate.popAllFragments();
            activityDelegate.process("expression");
        });

        mFragmentPhotoTemplateMakerDetailBinding.mImageBack.setOnClickListener(v -> {activityDelegate.goBack();});

        mFragmentPhotoTemplateMakerDetailBinding.tvRight.setOnClickListener(v -> {

            SoQuRouter.navigateToLoginInterceptor((ActivityWrapper) getActivity(), () -> {
                // Publishing opens the publish screen with the view model's image bean, again
                // behind the login interceptor.
                activityDelegate.goTo(FragmentFactory.newImagePublishFragment(viewModel.getImageBean()));
            });

        });

    }

    @Override
    protected boolean setupTitleBar() {
        // Returning false turns off the framework title bar; initActionBar wires the layout's own
        // close, back and right buttons.
        return false;
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        // Shows a success toast after a share completes.
        showToast("分享成功", false);
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        // Share errors are only logged, and the user sees no toast.
        SoQuLog.e("mark", "========>" + throwable.getMessage());
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        showToast("取消分享", false);
    }

    /**
     * Package-private so the dispatcher in the same package can call it.
     */
    @NeedsPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    void saveImage() {
        viewModel.save();
    }
}
