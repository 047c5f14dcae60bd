/*
 * Shows a swipeable preview of picker images and lets the user toggle selection of the shown
 * image. Message 1 delivers an ImagePreviewBean with the images, the already selected images and
 * which image to display. Only then are the pager adapter created, the starting page set and the
 * page listener attached. Page changes keep the view model's displayed image and 1-based position
 * in step with the title and the selection badge. The done action sends the selected images back
 * as message 3, then goes back.
 */
package com.garbevia.client.view.fragment;

import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.garbevia.client.R;
import com.garbevia.client.business.bean.ImagePreviewBean;
import com.garbevia.client.business.viewmodel.ImagePickerPreviewViewModel;
import com.garbevia.client.framework.actionbar.ActionBarHelper;
import com.garbevia.client.framework.middleware.ActivityWrapper;
import com.garbevia.client.framework.middleware.FragmentWrapper;
import com.garbevia.client.framework.router.FragmentMessage;
import com.garbevia.client.view.adapter.ImagePickerPreviewPagerAdapter;

public class ImagePickerPreviewFragment extends FragmentWrapper<ImagePickerPreviewViewModel> implements ViewPager.OnPageChangeListener {

    private ViewPager vpContent;
    private TextView tvSelected;

    private ImagePickerPreviewPagerAdapter imagePickerPreviewPagerAdapter;

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Position is stored 1-based for the title: selecting page index 2 of 5 gives position 3
        // and a title of "3/5".
        viewModel.setDisplay(position);
        viewModel.setPosition(position + 1);
        notifyActionBarChanged();

        updateIndicatorText();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void onTitleBarUpdated(ActionBarHelper actionBarHelper) {
        // Before message 1 fills the data source, the title falls back to "1/1".
        if (viewModel.getDataSource() != null && viewModel.getDataSource().size() > 0) {
            actionBarHelper.setTitle(viewModel.getPosition() + "/" + viewModel.getDataSource().size());
        } else {
            actionBarHelper.setTitle("1/1");
        }
        actionBarHelper.setRightText("完成");
        actionBarHelper.setRightTextColor(ContextCompat.getColor(getApplicationContext(), R.color.soqu_common_black));

        actionBarHelper.setLeftEvent(view -> activityDelegate.goBack());
        actionBarHelper.setRightEvent(view -> {
            FragmentMessage fragmentMessage = new FragmentMessage();
            fragmentMessage.messageId = 3;
            fragmentMessage.messageContent = viewModel.getSelectedImageBean();
            sendMessageToPrevFragment(fragmentMessage);
            activityDelegate.goBack();
        });
    }

    @Override
    protected void onFetchingData() {

    }

    @Override
    protected void onFragmentDestroy() {
        super.onFragmentDestroy();
        vpContent.removeOnPageChangeListener(this);
    }

    @Override
    protected ImagePickerPreviewViewModel createViewModel() {
        return new ImagePickerPreviewViewModel();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_image_picker_preview;
    }

    @Override
    protected void onCreated(ActivityWrapper soQuActivityWrapper, View parent) {
        tvSelected = (TextView) parent.findViewById(R.id.tv_selected);
        vpContent = (ViewPager) parent.findViewById(R.id.vp_content);

        tvSelected.setOnClickListener(view -> {
            // Toggles selection of the image the view model currently holds as displayed, then
            // redraws the badge with the new state and number.
            viewModel.selectImage(viewModel.getDisplay());
            updateIndicatorText();
        });
    }

    @Override
    public void disposeReceivedMessage(FragmentMessage fragmentMessage) {
        super.disposeReceivedMessage(fragmentMessage);
        switch (receivedMessage.messageId) {
            case 1:
                ImagePreviewBean imagePreviewBean = (ImagePreviewBean) receivedMessage.messageContent;

                // Either list may be null, and only non-null lists reach the view model.
                if (imagePreviewBean.imageBeans != null) {
                    viewModel.addDataSource(imagePreviewBean.imageBeans);
                }

                if (imagePreviewBean.selectedImageBeans != null) {
                    viewModel.addSelectedImageBeans(imagePreviewBean.selectedImageBeans);
                }

                // Must run before the title, the badge and the starting page are read from the
                // view model below.
                viewModel.initPreview(imagePreviewBean.display);
                notifyActionBarChanged();
                updateIndicatorText();

                imagePickerPreviewPagerAdapter = new ImagePickerPreviewPagerAdapter(getLayoutInflater(), viewModel.getDataSource());
                vpContent.setAdapter(imagePickerPreviewPagerAdapter);

                // Converts the 1-based position back to a page index. The listener is attached
                // only after this jump, so the programmatic move does not pass through
                // onPageSelected.
                vpContent.setCurrentItem(viewModel.getPosition() - 1);
                vpContent.addOnPageChangeListener(this);
                break;

            default:
                break;
        }
    }

    private void updateIndicatorText() {
        // The badge is left unchanged until a displayed image exists; its background shows the
        // selected state and its text the image's number.
        if (viewModel.getDisplay() != null) {
            if (viewModel.getDisplay().isSelected()) {
                tvSelected.setBackgroundResource(R.drawable.blue_23_circle_shape);
            } else {
                tvSelected.setBackgroundResource(R.drawable.ic_image_unselected);
            }
            tvSelected.setText(viewModel.getDisplay().getNumber());
        }
    }
}
