/*
 * Runs a post composer with a text field, an optional topic and two image grids: a regular bundle
 * grid whose adapter is built with 2, and an "expression show" grid whose adapter is built with 1.
 * The view model holds the text, the topic and the images, and its type says which grid is active;
 * this fragment forwards edits and image lists to it and then refreshes the matching adapter.
 * Picking images goes through the permissions dispatcher, which calls pickImageBundle or
 * pickImageShow once read-storage access is held; the chosen lists come back through
 * disposeReceivedMessage. The title and the publish button are rebuilt from the view model each
 * time notifyActionBarChanged runs. Back presses leave show mode before they leave the screen.
 */
package com.garbevia.client.view.fragment;

import android.Manifest;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;

import com.garbevia.client.R;
import com.garbevia.client.business.bean.ImageBean;
import com.garbevia.client.business.view.ImagePublishView;
import com.garbevia.client.business.viewmodel.ImagePickerViewModel;
import com.garbevia.client.business.viewmodel.ImagePublishViewModel;
import com.garbevia.client.databinding.FragmentImagePublishBinding;
import com.garbevia.client.framework.actionbar.ActionBarHelper;
import com.garbevia.client.framework.middleware.ActivityWrapper;
import com.garbevia.client.framework.middleware.FragmentWrapper;
import com.garbevia.client.framework.router.FragmentMessage;
import com.garbevia.client.utils.SharedPreferenceUtils;
import com.garbevia.client.utils.StringUtils;
import com.garbevia.client.view.adapter.PublishImageAdapter;

import java.util.List;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class ImagePublishFragment extends FragmentWrapper<ImagePublishViewModel> implements ImagePublishView, TextWatcher {

    private FragmentImagePublishBinding fragmentImagePublishBinding;
    /**
     * Adapter for the show grid, built with 1 in initImageShowList during onCreated.
     */
    private PublishImageAdapter mShowPublishImageAdapter;
    /**
     * Adapter for the bundle grid, built with 2 in initImageBundleList during onCreated.
     */
    private PublishImageAdapter publishImageAdapter;

    @Override
    public void disposeReceivedMessage(FragmentMessage fragmentMessage) {
        super.disposeReceivedMessage(fragmentMessage);
        // Id 2 passes a list to addImageBeans and also rebuilds the action bar, because the
        // publish button depends on the queue sizes. Id 3 passes a list to
        // receiveSelectedImageBeans and leaves the action bar alone. Id 4 carries a topic name,
        // and id 11 enters show mode. The casts throw ClassCastException if the content has
        // another type.
        switch (fragmentMessage.messageId) {
            case 2:
                viewModel.addImageBeans((List<ImageBean>) fragmentMessage.messageContent, viewModel.getType());
                notifyActionBarChanged();
                // Only the adapter of the active grid is refreshed. The type was set by the
                // selector tapped before picking, or by showExpressionShow.
                if (viewModel.getType() == ImagePublishViewModel.IMAGE_BUNDLE) {
                    publishImageAdapter.notifyDataSetChanged();
                } else {
                    mShowPublishImageAdapter.notifyDataSetChanged();
                }
                break;
            case 3:
                viewModel.receiveSelectedImageBeans((List<ImageBean>) fragmentMessage.messageContent, viewModel.getType());
                if (viewModel.getType() == ImagePublishViewModel.IMAGE_BUNDLE) {
                    publishImageAdapter.notifyDataSetChanged();
                } else {
                    mShowPublishImageAdapter.notifyDataSetChanged();
                }
                break;
            case 4:
                String topicName = (String) fragmentMessage.messageContent;
                setTopic(topicName);
                break;
            case 11:
                showExpressionShow();
                break;
        }
    }

    @Override
    public boolean onKeyBackEnable() {
        // In show mode the back key only leaves show mode through initBackEvent and false is
        // returned; in every other case true is returned.
        if (viewModel.isImageShow()) {
            initBackEvent();
            return false;
        }
        return true;
    }

    @Override
    public void onPublishSuccess() {
        // Clears the whole fragment stack before routing to "home", so the composer is not left
        // underneath the home screen.
        if (activityDelegate != null) {
            activityDelegate.popAllFragments();
            activityDelegate.process("home");
        }
    }

    @Override
    public void updatePublishingStatus() {
        notifyActionBarChanged();
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Copies the whole text on every edit. setTopic and the delete-key handler rewrite the
        // text with setText, which passes through here again.
        viewModel.setContent(s.toString());
    }

    @Override
    protected ImagePublishViewModel createViewModel() {
        return new ImagePublishViewModel();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_image_publish;
    }

    @Override
    protected void onCreated(ActivityWrapper soQuActivityWrapper, View parent) {
        setResizeMode();
        fragmentImagePublishBinding = (FragmentImagePublishBinding) getBinding();
        Bundle bundle = getArguments();
        // Each argument is removed after it is read, so a later onCreated with the same arguments
        // does not add the image or prefix the topic a second time.
        if (bundle != null && bundle.containsKey("image_publish_key")) {
            viewModel.addImageBean((ImageBean) bundle.getParcelable("image_publish_key"));
            bundle.remove("image_publish_key");
        }
        if (bundle != null && bundle.containsKey("topic_publish_key")) {
            String topicName = bundle.getString("topic_publish_key");
            setTopic(topicName);
            bundle.remove("topic_publish_key");
        }

        showKeyboard(fragmentImagePublishBinding.etFeeling);
        fragmentImagePublishBinding.etFeeling.addTextChangedListener(this);

        initImageBundleList();
        initImageShowList();

        // Strips every "#" before opening the topic page; for example "#cats#" opens "cats".
        fragmentImagePublishBinding.tvTopic.setOnClickListener(view -> {
            String topic = fragmentImagePublishBinding.tvTopic.getText().toString();
            activityDelegate.goTo(FragmentFactory.newTopicDetailFragment(topic.replaceAll("#", "")));

        });
        // A DEL key-down removes the last character by hand and moves the caret to the end; for
        // example "abc" becomes "ab" with the caret at 2. On empty text it clears the topic. The
        // listener returns true for both the down and the up DEL events, which consumes them so
        // the field's own delete does not also run.
        fragmentImagePublishBinding.etFeeling.setOnKeyListener((view, keyCode, keyEvent) -> {
            if (keyCode == KeyEvent.KEYCODE_DEL && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                String str = fragmentImagePublishBinding.etFeeling.getText().toString();
                if (!TextUtils.isEmpty(str)) {
                    str = str.substring(0, str.length() - 1);
                    fragmentImagePublishBinding.etFeeling.setText(str);
                    fragmentImagePublishBinding.etFeeling.setSelection(str.length());
                } else {
                    fragmentImagePublishBinding.etFeeling.setText("");
                    viewModel.setTopic("");
                }
            }
            return keyCode == KeyEvent.KEYCODE_DEL;
        });
        fragmentImagePublishBinding.setViewModel(viewModel);
        fragmentImagePublishBinding.executePendingBindings();
        // The type is set before the permission check, so that the image list arriving later in
        // message 2 or 3 is filed under the bundle grid.
        fragmentImagePublishBinding.llSelector.setOnClickListener(view -> {
            viewModel.setType(ImagePublishViewModel.IMAGE_BUNDLE);
            ImagePublishFragmentPermissionsDispatcher.pickImageBundleWithPermissionCheck(ImagePublishFragment.this);
        });
        fragmentImagePublishBinding.ivPublishTopic.setOnClickListener(view -> activityDelegate.goTo(FragmentFactory.newTopicListFragment()));

        fragmentImagePublishBinding.ivPublishShow.setOnClickListener(view -> {
            // The first tap stores the flag and opens the expression template screen instead of
            // show mode. Later taps, once the flag is true, enter show mode directly.
            if (SharedPreferenceUtils.getBooleanPreference(soQuActivityWrapper, "first_expression_show", false)) {
                showExpressionShow();
            } else {
                SharedPreferenceUtils.setBooleanPreference(soQuActivityWrapper, "first_expression_show", true);
                activityDelegate.goTo(FragmentFactory.newExpressionTemplateFragment());
            }
        });

        fragmentImagePublishBinding.llShowSelector.setOnClickListener(view -> {
            viewModel.setType(ImagePublishViewModel.IMAGE_SHOW);
            ImagePublishFragmentPermissionsDispatcher.pickImageShowWithPermissionCheck(ImagePublishFragment.this);
        });
    }

    @Override
    protected void onTitleBarUpdated(ActionBarHelper actionBarHelper) {
        // The left action-bar button uses the same two-step back logic as the hardware back key.
        actionBarHelper.setLeftEvent(view -> initBackEvent());

        // In show mode publishing needs both queue 1 and queue 2 to be non-empty; in normal mode
        // only queue 2 counts. For example, in show mode with three entries in queue 2 and none in
        // queue 1, the button is drawn disabled.
        if (viewModel.isImageShow()) {
            actionBarHelper.setTitle("表情秀");
            updateRightBtn(actionBarHelper, viewModel.getPublishingQueue(1).size() > 0 && viewModel.getPublishingQueue(2).size() > 0);
        } else {
            actionBarHelper.setTitle("发布");
            updateRightBtn(actionBarHelper, viewModel.getPublishingQueue(2).size() > 0);
        }
    }

    @Override
    protected void onFetchingData() {

    }


    @Override
    protected void onFragmentViewDestroy() {
        super.onFragmentViewDestroy();
        // The binding is only set in onCreated, so it is checked before the watcher is detached.
        if (fragmentImagePublishBinding != null) {
            fragmentImagePublishBinding.etFeeling.removeTextChangedListener(this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Lets the dispatcher match the request code and open the right picker if access was
        // granted.
        ImagePublishFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @NeedsPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
    void pickImageBundle() {
        // Both pickers open the same PUBLISH_IMAGE picker. Which grid gets the result depends only
        // on the view model type set before the call.
        activityDelegate.goTo(FragmentFactory.newImagePickerFragment(ImagePickerViewModel.PUBLISH_IMAGE));
    }

    @NeedsPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
    void pickImageShow() {
        activityDelegate.goTo(FragmentFactory.newImagePickerFragment(ImagePickerViewModel.PUBLISH_IMAGE));
    }

    private void initImageBundleList() {
        // The grid uses 4 columns, spacing 10 and side space 15. setup() runs before
        // getItemWidth() is read, and that width is passed to the adapter.
        fragmentImagePublishBinding.grImageList.setSpace(10);
        fragmentImagePublishBinding.grImageList.setColumnCount(4);
        fragmentImagePublishBinding.grImageList.setLeftRightSpace(15);
        fragmentImagePublishBinding.grImageList.setup();

        publishImageAdapter = new PublishImageAdapter(getLayoutInflater(), viewModel, 2, fragmentImagePublishBinding.grImageList.getItemWidth());
        fragmentImagePublishBinding.grImageList.setAdapter(publishImageAdapter);
    }

    private void initImageShowList() {
        fragmentImagePublishBinding.grImageShowList.setSpace(10);
        fragmentImagePublishBinding.grImageShowList.setColumnCount(4);
        fragmentImagePublishBinding.grImageShowList.setLeftRightSpace(15);
        fragmentImagePublishBinding.grImageShowList.setup();

        mShowPublishImageAdapter = new PublishImageAdapter(getLayoutInflater(), viewModel, 1, fragmentImagePublishBinding.grImageShowList.getItemWidth());
        fragmentImagePublishBinding.grImageShowList.setAdapter(mShowPublishImageAdapter);
    }

    /**
     * In the disabled branch only the drawable changes; setRightEvent is not called there.
     */
    private void updateRightBtn(ActionBarHelper actionBarHelper, boolean publishEnable) {
        if (publishEnable) {
            actionBarHelper.setRightDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.btn_image_publish));
            actionBarHelper.setRightEvent(view -> viewModel.post());
        } else {
            actionBarHelper.setRightDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.btn_image_publish_disable));
        }
    }

    private void initBackEvent() {
        // Back in show mode drops to the normal composer and rebuilds the title and button;
        // otherwise the screen is left.
        if (viewModel.isImageShow()) {
            viewModel.setImageShow(false);
            notifyActionBarChanged();
        } else {
            activityDelegate.goBack();
        }
    }

    private void setTopic(String topicName) {
        // The topic is always stored in the view model. The text is prefixed with the formatted
        // topic only when it is already non-empty; empty text stays untouched. The caret is then
        // placed after the new text.
        viewModel.setTopic(topicName);
        String originEditText = fragmentImagePublishBinding.etFeeling.getText().toString();
        if (!StringUtils.isEmpty(originEditText)) {
            String newEditText = getString(R.string.topic_name, viewModel.getTopic()) + originEditText;
            fragmentImagePublishBinding.etFeeling.setText(newEditText);
            fragmentImagePublishBinding.etFeeling.setSelection(newEditText.length());
        }
    }

    private void setResizeMode() {
        if (getActivity() != null) {
            // 16: SOFT_INPUT_ADJUST_RESIZE
            getActivity().getWindow().setSoftInputMode(16);
        }
    }

    private void showExpressionShow() {
        // Switches the type to IMAGE_SHOW and turns on show mode. The action bar rebuild then
        // shows the show title and applies the two-queue publish rule.
        viewModel.setType(ImagePublishViewModel.IMAGE_SHOW);
        viewModel.setImageShow(true);
        notifyActionBarChanged();
    }

}
