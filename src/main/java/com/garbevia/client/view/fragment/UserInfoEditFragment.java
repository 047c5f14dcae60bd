/*
 * Edits the user's profile: nickname, avatar, sex and birthday, all stored in
 * UserInfoEditViewModel, which the data binding also reads. The avatar comes from one of two
 * sources: a camera result in onActivityResult, or a FragmentMessage with id 6 from a picker. Both
 * store the path for upload and show an 80dp thumbnail. The complete button calls setUserInfo.
 * onUserInfoSettle then broadcasts the new LoginBean, sends the user to the previous fragment as
 * message id 9, and goes back. The avatar click is routed through
 * UserInfoEditFragmentPermissionsDispatcher, which calls takePhoto only once storage permission is
 * held.
 */
package com.garbevia.client.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.lib.WheelView;
import com.garbevia.client.R;
import com.garbevia.client.SoQuApp;
import com.garbevia.client.business.bean.LoginBean;
import com.garbevia.client.business.bean.UserBean;
import com.garbevia.client.business.view.UserInfoEditView;
import com.garbevia.client.business.viewmodel.ImagePickerViewModel;
import com.garbevia.client.business.viewmodel.UserInfoEditViewModel;
import com.garbevia.client.databinding.FragmentUserInfoEditBinding;
import com.garbevia.client.framework.actionbar.ActionBarHelper;
import com.garbevia.client.framework.image.fresco.FrescoImageDelegate;
import com.garbevia.client.framework.middleware.ActivityWrapper;
import com.garbevia.client.framework.middleware.FragmentWrapper;
import com.garbevia.client.framework.router.FragmentMessage;
import com.garbevia.client.utils.DateUtils;
import com.garbevia.client.utils.DisplayUtils;
import com.garbevia.client.utils.PhotoUtils;
import com.garbevia.client.view.dialog.SoQuBottomPopDialog;

import java.util.Calendar;

import org.joda.time.DateTime;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class UserInfoEditFragment extends FragmentWrapper<UserInfoEditViewModel> implements TextWatcher, UserInfoEditView {

    private FragmentUserInfoEditBinding fragmentUserInfoEditBinding;
    private TimePickerView timePickerView;
    /**
     * Created lazily by the first showDatePicker call and then reused, so reopening the picker
     * starts at the last chosen date.
     */
    private Calendar startCalendar;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void onFragmentDestroy() {
        super.onFragmentDestroy();
        // Detaches the nickname watcher registered in onCreated, so edits after destroy no longer
        // reach the view model.
        fragmentUserInfoEditBinding.etNickname.removeTextChangedListener(this);
    }

    @Override
    public void afterTextChanged(Editable s) {
        viewModel.setNickName(s.toString());
        viewModel.checkCompleteEnable();
    }

    @Override
    public void onUserInfoSettle(LoginBean loginBean) {
        // Does nothing if the fragment has no activity delegate. Otherwise the broadcast and the
        // message to the previous fragment are both sent before goBack.
        if (activityDelegate != null) {
            setBackEnable(true);

            sendUserCenterBean(loginBean);

            FragmentMessage fragmentMessage = new FragmentMessage();
            fragmentMessage.messageId = 9;
            fragmentMessage.messageContent = loginBean.user;
            sendMessageToPrevFragment(fragmentMessage);

            activityDelegate.goBack();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result to the dispatcher, which calls takePhoto when its request code is
        // granted.
        UserInfoEditFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the camera result. The path becomes the upload avatar only if
        // PhotoUtils reports that the file exists, but the thumbnail load from mCurrentPhotoPath
        // runs in either case.
        switch (requestCode) {
            case 1:
                if (PhotoUtils.isPhotoExists()) {
                    viewModel.setUploadingAvatar(PhotoUtils.mCurrentPhotoPath);
                }
                FrescoImageDelegate.get().loadThumbFromFile(fragmentUserInfoEditBinding.ivUserDefaultHeader
                        , PhotoUtils.mCurrentPhotoPath, DisplayUtils.dip2px(getContext(), 80), DisplayUtils.dip2px(getContext(), 80));
                break;
        }
    }

    @Override
    protected UserInfoEditViewModel createViewModel() {
        return new UserInfoEditViewModel();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_user_info_edit;
    }

    @Override
    protected void onTitleBarUpdated(ActionBarHelper actionBarHelper) {
        // With no user bean the title and back icon are not set. An active value of 1 chooses the
        // modify title; any other value chooses the complete title.
        if (viewModel.getUserBean() != null) {
            if (viewModel.getUserBean().active == 1) {
                actionBarHelper.setTitle(getString(R.string.user_info_modify));
            }else {
                actionBarHelper.setTitle(getString(R.string.user_info_complete));
            }
            actionBarHelper.setLeftDrawable(ContextCompat.getDrawable(getActivity(),R.drawable.ic_back_selector));
        }
    }

    @Override
    protected void onCreated(ActivityWrapper soQuActivityWrapper, View parent) {
        fragmentUserInfoEditBinding = (FragmentUserInfoEditBinding) getBinding();
        fragmentUserInfoEditBinding.setViewModel(viewModel);
        // Registers this fragment as the nickname watcher, which is why it implements TextWatcher.
        // Its two empty callbacks are required by the interface.
        fragmentUserInfoEditBinding.etNickname.addTextChangedListener(this);
        init();
    }

    @Override
    public void disposeReceivedMessage(FragmentMessage fragmentMessage) {
        super.disposeReceivedMessage(fragmentMessage);
        // Only message id 6 with non-null content is handled. The content's toString is used as a
        // file path, both for the upload and for the 80dp thumbnail.
        if (fragmentMessage.messageId == 6 && fragmentMessage.messageContent != null) {
            viewModel.setUploadingAvatar(fragmentMessage.messageContent.toString());
            FrescoImageDelegate.get().loadThumbFromFile(fragmentUserInfoEditBinding.ivUserDefaultHeader
                    , fragmentMessage.messageContent.toString(), DisplayUtils.dip2px(getContext(), 80), DisplayUtils.dip2px(getContext(), 80));
        }
    }

    private void init() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            UserBean userBean = bundle.getParcelable("user_bean");
            viewModel.setUserBean(userBean);
            // Runs after the bean is set, so that onTitleBarUpdated, which depends on the bean, is
            // evaluated again.
            notifyActionBarChanged();
        }

        FrescoImageDelegate.get().loadThumb(fragmentUserInfoEditBinding.ivUserDefaultHeader,
                viewModel.getHeader(), DisplayUtils.dip2px(getContext(), 80),
                DisplayUtils.dip2px(getContext(), 80));

        // Goes through the dispatcher rather than calling takePhoto directly, so storage
        // permission is requested first when it is missing.
        fragmentUserInfoEditBinding.ivUserDefaultHeader.setOnClickListener(v ->
                UserInfoEditFragmentPermissionsDispatcher.takePhotoWithPermissionCheck(this));
        fragmentUserInfoEditBinding.llSexLayout.setOnClickListener(v -> popGenderDialog());
        fragmentUserInfoEditBinding.llBirthdayLayout.setOnClickListener(v -> showDatePicker());
        fragmentUserInfoEditBinding.tvComplete.setOnClickListener(v -> viewModel.setUserInfo());
    }

    private void popGenderDialog() {
        SoQuBottomPopDialog soQuBottomPopDialog = new SoQuBottomPopDialog(getActivity());
        soQuBottomPopDialog.setItem1(R.string.man);
        soQuBottomPopDialog.setItem2(R.string.woman);
        soQuBottomPopDialog.setMenuListener(position -> {
            // Position 0 stores sex 1 and position 1 stores sex 2, each also writing the label
            // text. Position 2 only dismisses the dialog, and other positions are ignored.
            switch (position) {
                case 0:
                    viewModel.setSex(1);
                    fragmentUserInfoEditBinding.tvSex.setText("男");
                    soQuBottomPopDialog.dismiss();
                    break;
                case 1:
                    viewModel.setSex(2);
                    fragmentUserInfoEditBinding.tvSex.setText("女");
                    soQuBottomPopDialog.dismiss();
                    break;
                case 2:
                    soQuBottomPopDialog.dismiss();
                    break;
                default:
                    break;
            }
        });
        soQuBottomPopDialog.show();
    }

    @NeedsPermission("android.permission.WRITE_EXTERNAL_STORAGE")
    public void takePhoto() {
        SoQuBottomPopDialog soQuBottomPopDialog = new SoQuBottomPopDialog(getActivity());
        soQuBottomPopDialog.setItem1(R.string.take_photo);
        soQuBottomPopDialog.setItem2(R.string.take_photo_from_gallery);
        soQuBottomPopDialog.setMenuListener(position -> {
            // Position 0 starts the camera through PhotoUtils. Position 1 opens the image picker
            // fragment in PHOTO_PICKER mode. Position 2 only dismisses the dialog.
            switch (position) {
                case 0:
                    PhotoUtils.dispatchTakePictureIntent(this);
                    soQuBottomPopDialog.dismiss();
                    break;
                case 1:
                    activityDelegate.goTo(FragmentFactory.newImagePickerFragment(ImagePickerViewModel.PHOTO_PICKER));
                    soQuBottomPopDialog.dismiss();
                    break;
                case 2:
                    soQuBottomPopDialog.dismiss();
                    break;
                default:
                    break;
            }
        });
        soQuBottomPopDialog.show();
    }

    private void showDatePicker() {
        if (startCalendar == null) {
            startCalendar = Calendar.getInstance();
            // The fallback is January 1 (month 0) thirty years before the current year; for
            // current year Y that is January 1 of Y-30. The getTime call makes the Calendar
            // compute that date right away.
            startCalendar.set(startCalendar.get(Calendar.YEAR) - 30, 0, 1);
            startCalendar.getTime();
            try {
                // The view model's month is 1-based while Calendar's is 0-based, hence the -1. If
                // any getter throws, the catch leaves the fallback date unchanged.
                startCalendar.set(viewModel.getYear(), viewModel.getMonth() - 1, viewModel.getDay());
            } catch (Throwable t) {
            }
        }
        Calendar startDate = Calendar.getInstance();
        // The selectable range runs from January 1 fifty years back up to today.
        startDate.set(startDate.get(Calendar.YEAR) - 50, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(endDate.get(Calendar.YEAR), endDate.get(Calendar.MONTH), endDate.get(Calendar.DAY_OF_MONTH));

        timePickerView = new TimePickerView.Builder(getActivity(), (date, v) -> {
            String birthDay = DateUtils.convertToString(date, "yyyy-MM-dd");
            // Stores the choice as yyyy-MM-dd. Joda's month is 1-based, so the -1 converts it back
            // for Calendar, and startCalendar then holds the date that the next opening will show.
            viewModel.setBirthDay(birthDay);
            DateTime dateTime = DateTime.now().withMillis(date.getTime());
            startCalendar.set(dateTime
                    .getYear(), dateTime.getMonthOfYear() - 1, dateTime.getDayOfMonth());
        }).setLayoutRes(R.layout.layout_pick_date, v -> {
            v.findViewById(R.id.tv_cancel).setOnClickListener(view -> timePickerView.dismiss());
            v.findViewById(R.id.tv_confirm).setOnClickListener(view -> {
                // The custom confirm button must call returnData to fire the selection callback;
                // cancel just dismisses without calling it.
                timePickerView.returnData();
                timePickerView.dismiss();
            });
        }).setOutSideCancelable(false)
                .setLabel("", "", "", "", "", "")
                .setDividerColor(ContextCompat.getColor(SoQuApp.get(), R.color.c_02e7db))
                .setDividerType(WheelView.DividerType.WRAP)
                .setRangDate(startDate, endDate)
                .setDate(startCalendar)
                .setContentSize(17)
                .setType(new boolean[]{
                        true, true, true, false, false, false
                })
                .build();
        timePickerView.show();
    }

    private void sendUserCenterBean(LoginBean loginBean) {
        // The LoginBean goes under "user_center_bean" inside a Bundle stored as the "soqu_bundle"
        // extra of an "update_user_center" intent, which is sent through the activity delegate.
        Bundle bundle = new Bundle();
        bundle.putParcelable("user_center_bean", loginBean);
        Intent intent = new Intent("update_user_center");
        intent.putExtra("soqu_bundle", bundle);
        activityDelegate.sendBroadcastMessage(intent);
    }
}
