/*
 * Runs a full-screen image viewer with collect, download and share actions and a top-bar menu. The
 * pager and adapter are created in onCreated from whatever images the view model holds at that
 * point. Message 1 later supplies the images, the image to display and optionally a share source;
 * the adapter is then refreshed and the pager jumps to the view model's initial index. The 1-based
 * position drives the "n/total" title on each page change. Download first passes a storage write
 * permission check in ImagePreviewFragmentPermissionsDispatcher.
 */
package com.garbevia.client.view.fragment;

import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.garbevia.client.R;
import com.garbevia.client.business.bean.ImagePreviewBean;
import com.garbevia.client.business.router.SoQuRouter;
import com.garbevia.client.business.view.ImagePreview;
import com.garbevia.client.business.viewmodel.ImagePreviewViewModel;
import com.garbevia.client.framework.actionbar.ActionBarHelper;
import com.garbevia.client.framework.middleware.ActivityWrapper;
import com.garbevia.client.framework.middleware.FragmentWrapper;
import com.garbevia.client.framework.router.FragmentMessage;
import com.garbevia.client.view.adapter.ImagePreviewPagerAdapter;
import com.garbevia.client.view.dialog.ShareDialog;
import com.garbevia.client.view.dialog.ShareMenuDialog;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class ImagePreviewFragment extends FragmentWrapper<ImagePreviewViewModel> implements ImagePreview, ViewPager.OnPageChangeListener {

    private ViewPager vpContent;
    private ImagePreviewPagerAdapter imagePreviewPagerAdapter;

    @Override
    public void disposeReceivedMessage(FragmentMessage fragmentMessage) {
        super.disposeReceivedMessage(fragmentMessage);
        if (fragmentMessage.messageId == 1) {
            ImagePreviewBean imagePreviewBean = (ImagePreviewBean) fragmentMessage.messageContent;

            viewModel.setImageBeans(imagePreviewBean.imageBeans);
            viewModel.setDisplay(imagePreviewBean.display);

            // Without a bundle the previous share source stays; a bundle without the key sets it
            // to 0.
            if (fragmentMessage.bundle != null) {
                viewModel.setShareSource(fragmentMessage.bundle.getInt("EXTRA_SHARE_SOURCE", 0));
            }
            // Reuses the adapter from onCreated: the data is swapped and the adapter notified
            // before the jump to the initial index.
            imagePreviewPagerAdapter.setDataSource(viewModel.getImageBeans());
            imagePreviewPagerAdapter.notifyDataSetChanged();
            vpContent.setCurrentItem(viewModel.getInitialIndex());
            // An initial index of 0 gives position 1 and a title of "1/total".
            viewModel.setPosition(viewModel.getInitialIndex() + 1);
            notifyActionBarChanged();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the title counter in step with swiping; for example, page index 4 shows "5/total".
        viewModel.setPosition(position + 1);
        notifyActionBarChanged();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result so that an answer in the system dialog still ends in downloadImage
        // or onDownloadImageFailed.
        ImagePreviewFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected ImagePreviewViewModel createViewModel() {
        return new ImagePreviewViewModel();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_image_preview;
    }

    @Override
    protected void onCreated(ActivityWrapper soQuActivityWrapper, View parent) {
        vpContent = (ViewPager) parent.findViewById(R.id.vp_content);

        View collectView = parent.findViewById(R.id.mLayoutCollect);
        // The collection call is passed as a callback to the login interceptor rather than called
        // directly.
        collectView.setOnClickListener(v -> SoQuRouter.navigateToLoginInterceptor(soQuActivityWrapper, () -> viewModel.collection()));

        parent.findViewById(R.id.mLayoutDownload).setOnClickListener(
                v -> ImagePreviewFragmentPermissionsDispatcher.downloadImageWithPermissionCheck(ImagePreviewFragment.this));

        parent.findViewById(R.id.mLayoutShare).setOnClickListener(v -> {
            ShareDialog shareDialog = new ShareDialog(getActivity());
            // Builds the share payload from the view model's share menu data and the share source
            // set by message 1.
            shareDialog.setSoQuShareData(shareDialog.getSoQuShareData()
                    .setShareDataByPicture(viewModel.getShareMenuData(), viewModel.getShareSource()));
            shareDialog.show();
        });

        imagePreviewPagerAdapter = new ImagePreviewPagerAdapter(getLayoutInflater(), viewModel.getImageBeans());
        vpContent.setAdapter(imagePreviewPagerAdapter);
        vpContent.addOnPageChangeListener(this);
        // This first jump uses the initial index from before message 1; the message handler
        // repeats it once data arrives.
        vpContent.setCurrentItem(viewModel.getInitialIndex());
        viewModel.setPosition(viewModel.getInitialIndex() + 1);
    }

    @Override
    protected void onTitleBarUpdated(ActionBarHelper actionBarHelper) {
        actionBarHelper.setTitleColor(ContextCompat.getColor(getActivity(), R.color.soqu_white));
        actionBarHelper.setBackground(R.color.soqu_black);
        actionBarHelper.setRightDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.ic_image_preview_more));
        // Clears both the left action and its icon.
        actionBarHelper.setLeftEvent(null);
        actionBarHelper.setLeftDrawable(null);
        actionBarHelper.setRightEvent(view -> {
            ShareMenuDialog shareMenuDialog = new ShareMenuDialog(getActivity());
            shareMenuDialog.show(viewModel.getDisplay(), viewModel.getImageBeans());
        });

        if (viewModel.getImageBeans() != null && viewModel.getImageBeans().size() > 0) {
            actionBarHelper.setTitle(viewModel.getPosition() + "/" + viewModel.getImageBeans().size());
        } else {
            actionBarHelper.setTitle("1/1");
        }
    }

    @Override
    protected void onFetchingData() {
    }

    @NeedsPermission("android.permission.WRITE_EXTERNAL_STORAGE")
    void downloadImage() {
        viewModel.download();
    }

    @OnPermissionDenied("android.permission.WRITE_EXTERNAL_STORAGE")
    void onDownloadImageFailed() {
        showToast("需要获取下载权限才可以下载图片", false);
    }
}
