/*
 * Runs the image picker screen. It binds an ImageViewModel to the layout and reads a picker type
 * from the fragment arguments. It then builds an optional tab strip and a ViewPager whose pages
 * come from the view model's tab data. The picker type decides the title, the done text and
 * whether tabs appear. FragmentMessage ids 2 and 3 arriving here feed selected images into the
 * view model, and the done action sends the selected list back to the previous fragment as message
 * 2 before going back.
 */
package com.garbevia.client.view.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;

import com.garbevia.client.R;
import com.garbevia.client.business.bean.ImageBean;
import com.garbevia.client.business.viewmodel.ImagePickerViewModel;
import com.garbevia.client.business.viewmodel.ImageViewModel;
import com.garbevia.client.databinding.FragmentImagePickerBinding;
import com.garbevia.client.framework.actionbar.ActionBarHelper;
import com.garbevia.client.framework.middleware.ActivityWrapper;
import com.garbevia.client.framework.middleware.FragmentWrapper;
import com.garbevia.client.framework.router.FragmentMessage;
import com.garbevia.client.utils.DisplayUtils;
import com.garbevia.client.utils.WidgetUtils;
import com.garbevia.client.view.adapter.ImagePickerPagerAdapter;

import java.util.List;

public class ImageFragment extends FragmentWrapper<ImageViewModel> {

    private FragmentImagePickerBinding fragmentImagePickerBinding;
    private ImagePickerPagerAdapter imagePickerAdapter;

    @Override
    protected ImageViewModel createViewModel() {
        return new ImageViewModel();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_image_picker;
    }

    @Override
    protected void onCreated(ActivityWrapper soQuActivityWrapper, View parent) {
        // The binding must be cast and bound before initTabView and initViewpager run, because
        // both add to this binding's container and pager.
        fragmentImagePickerBinding = (FragmentImagePickerBinding)getBinding();
        fragmentImagePickerBinding.setViewModel(viewModel);
        fragmentImagePickerBinding.executePendingBindings();

        Bundle bundle = getArguments();
        if (bundle != null) {
            // The type is set before the title refresh and before initTabView, since both branch
            // on it; with no arguments the view model keeps its own default type and no refresh
            // happens here.
            viewModel.setPickerType(bundle.getInt("image_picker_type"));
            notifyActionBarChanged();
        }
        initTabView(soQuActivityWrapper);
        initViewpager();
    }

    @Override
    protected boolean withoutIndicator(){
        return true;
    }

    @Override
    protected void onTitleBarUpdated(ActionBarHelper actionBarHelper) {
        // Only the publish and comment-photo types show the done text, although the right click
        // handler below is registered for every type.
        if (viewModel.getPickerType() == ImagePickerViewModel.PUBLISH_IMAGE || viewModel.getPickerType() == ImagePickerViewModel.COMMENT_PHOTO_PICKER) {
            actionBarHelper.setRightText(getResources().getString(R.string.image_done));
        }
        if (viewModel.getPickerType() == ImagePickerViewModel.PHOTO_PICKER || viewModel.getPickerType() == ImagePickerViewModel.COMMENT_PHOTO_PICKER) {
            actionBarHelper.setTitle("我的相册");
        } else {
            actionBarHelper.setTitle("选择图片");
        }
        actionBarHelper.setLeftEvent(view -> activityDelegate.goBack());
        actionBarHelper.setRightTextColor(ContextCompat.getColor(getActivity(), R.color.c_02e7db));
        actionBarHelper.setRightEvent(view -> {
            // For EXPRESSION_MAKER the right click does nothing, so the screen stays open and
            // returns nothing.
            if (viewModel.getPickerType() != ImagePickerViewModel.EXPRESSION_MAKER) {
                FragmentMessage fragmentMessage = new FragmentMessage();
                fragmentMessage.messageId = 2;
                fragmentMessage.messageContent = viewModel.getSelectedImageBeanList();
                sendMessageToPrevFragment(fragmentMessage);
                activityDelegate.goBack();
            }
        });
    }

    @Override
    protected void onFetchingData() {

    }

    @Override
    public void disposeReceivedMessage(FragmentMessage fragmentMessage) {
        super.disposeReceivedMessage(fragmentMessage);
        // Id 2 adds a batch of chosen images; id 3 is the id ImagePickerPreviewFragment's done
        // action sends, carrying its selected images.
        if (fragmentMessage != null) {
            switch (fragmentMessage.messageId) {
                case 2:
                    // Unchecked cast: content of another element type fails only when the list
                    // items are read.
                    @SuppressWarnings("unchecked")
                    List<ImageBean> imageBeanList = (List<ImageBean>) fragmentMessage.messageContent;
                    viewModel.addSelectedImageBeanList(imageBeanList);
                    break;

                case 3:
                    @SuppressWarnings("unchecked")
                    List<ImageBean> selectedImageBeans = (List<ImageBean>) fragmentMessage.messageContent;
                    viewModel.receiveSelectedImageBeans(selectedImageBeans);
                    break;

                default:
                    break;
            }
        }
    }

    @Override
    protected void onFragmentViewDestroy() {
        super.onFragmentViewDestroy();
    }

    private void initTabView(ActivityWrapper activityWrapper) {
        // Photo-picker types get no tab strip, which leaves the pager alone in the container.
        if (viewModel.getPickerType() != ImagePickerViewModel.PHOTO_PICKER && viewModel.getPickerType() != ImagePickerViewModel.COMMENT_PHOTO_PICKER) {
            TabLayout tlTab = new TabLayout(activityWrapper);
            tlTab.setBackgroundColor(ContextCompat.getColor(activityWrapper, R.color.soqu_white));

            tlTab.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dip2px(getContext(), 42)));
            // Index 0 puts the strip above the pager in the container.
            fragmentImagePickerBinding.llContainer.addView(tlTab, 0);

            tlTab.setTabMode(TabLayout.MODE_FIXED);
            tlTab.setTabTextColors(ContextCompat.getColor(activityWrapper, R.color.soqu_light_grey), ContextCompat.getColor(activityWrapper, R.color.soqu_common_black));
            // The pager has no adapter yet; initViewpager sets it afterwards in onCreated.
            tlTab.setupWithViewPager(fragmentImagePickerBinding.vpContent);

            tlTab.setSelectedTabIndicatorColor(ContextCompat.getColor(activityWrapper, R.color.c_02e7db));
            tlTab.setSelectedTabIndicatorHeight(DisplayUtils.dip2px(activityWrapper, 2));

            // Posted so it runs after the strip is attached and laid out. The padding centres a
            // 60dp indicator in a half-screen-wide span: on a 1080px display at density 3,
            // dropWidth is 540, textWidth is 180 and padding is (540 - 180) / 2 = 180 on each
            // side.
            tlTab.post(() -> {
                int dropWidth = DisplayUtils.getDisplayWidth(activityWrapper) / 2;
                int textWidth = DisplayUtils.dip2px(activityWrapper, 60);
                int padding = (dropWidth - textWidth) / 2;

                WidgetUtils.setIndicator(tlTab, padding, padding);
            });
        }
    }

    private void initViewpager() {
        // The adapter receives the view model itself, so its pages work on the same selection
        // state.
        imagePickerAdapter = new ImagePickerPagerAdapter(getLayoutInflater(), viewModel.getTabData(), viewModel);
        fragmentImagePickerBinding.vpContent.setAdapter(imagePickerAdapter);
    }
}
