/*
 * Backs a profile edit form through data binding. Nickname, sex and birthday are bindable, and
 * each setter notifies its BR id and then rechecks whether the complete button may be enabled.
 * setUserBean fills the form from an existing user. setUserInfo submits the form. If a local
 * avatar file was chosen, it is compressed, uploaded, and its first returned URL is stored in
 * remoteAvatar before the profile is sent. Otherwise the profile is sent straight away with
 * remoteAvatar as it stands. On success the returned LoginBean is saved as the authorized token
 * and then passed to the view.
 */
package com.garbevia.client.business.viewmodel;

import android.databinding.Bindable;
import android.text.TextUtils;

import com.garbevia.client.BR;
import com.garbevia.client.SoQuApp;
import com.garbevia.client.business.SoQuAuth;
import com.garbevia.client.business.bean.ImagePostBean;
import com.garbevia.client.business.bean.LoginBean;
import com.garbevia.client.business.bean.ResponseBean;
import com.garbevia.client.business.bean.UserBean;
import com.garbevia.client.business.model.FileCompressModel;
import com.garbevia.client.business.model.ImagePublishModel;
import com.garbevia.client.business.model.UserInfoEditModel;
import com.garbevia.client.business.view.UserInfoEditView;
import com.garbevia.client.utils.DisplayUtils;
import com.garbevia.client.utils.StringUtils;

public class UserInfoEditViewModel extends ViewModelWrapper<UserInfoEditView, UserInfoEditModel> {

    private String nickName;
    private String birthDay;
    private int sex;
    private boolean completeEnable;
    private UserBean userBean;
    /**
     * Local path of a newly chosen avatar; a non-empty value sends setUserInfo through the upload
     * path.
     */
    private String uploadingLocalFile;
    /**
     * Filled from the upload response and sent with the profile; it stays null unless an upload
     * has succeeded.
     */
    private String remoteAvatar;

    public void setUploadingAvatar(String file) {
        uploadingLocalFile = file;
    }

    public boolean isActive() {
        return (userBean != null && userBean.active == 1);
    }

    public UserBean getUserBean() {
        return userBean;
    }

    public String getHeader() {
        return (userBean != null) ? userBean.profilePicture : null;
    }

    public void setUserBean(UserBean user) {
        this.userBean = user;
        // A null user leaves the current form values untouched.
        if (user != null) {
            setNickName(user.nickname);
            setBirthDay(user.birthday);
            setSex(user.sex);
            checkCompleteEnable();
        }
    }

    @Bindable
    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nameName) {
        this.nickName = nameName;
        notifyPropertyChanged(BR.nickName);
        checkCompleteEnable();
    }

    @Bindable
    public int getSex() {
        return sex;
    }

    @Bindable
    public void setSex(int sex) {
        this.sex = sex;
        notifyPropertyChanged(BR.sex);
        checkCompleteEnable();
    }

    @Bindable
    public String getBirthDay() {
        return birthDay;
    }

    /**
     * Expects birthDay to be non-null with the form year-month-day separated by dashes. For
     * "1990-07-15", the text before the first dash gives 1990.
     */
    public int getYear() {
        int index1 = birthDay.indexOf("-");
        return Integer.valueOf(birthDay.substring(0, index1));
    }

    public int getMonth() {
        int index1 = birthDay.indexOf("-");
        // The month is the text between the first and second dash, so "1990-07-15" gives 7.
        int index2 = birthDay.indexOf("-", index1 + 1);
        return Integer.valueOf(birthDay.substring(index1 + 1, index2));
    }

    public int getDay() {
        // The day is the text after the last dash, so "1990-07-15" gives 15.
        int index2 = birthDay.lastIndexOf("-");
        return Integer.valueOf(birthDay.substring(index2 + 1));
    }

    public void setBirthDay(String birthDay) {
        this.birthDay = birthDay;
        notifyPropertyChanged(BR.birthDay);
        checkCompleteEnable();
    }

    @Bindable
    public boolean isCompleteEnable() {
        return completeEnable;
    }

    public void setCompleteEnable(boolean enable) {
        this.completeEnable = enable;
        notifyPropertyChanged(BR.completeEnable);
    }

    public void checkCompleteEnable() {
        // Only the nickname is checked. A non-empty nickname sets the flag true, and an empty one
        // leaves the flag as it was.
        if (!StringUtils.isEmpty(nickName))
            setCompleteEnable(true);
    }

    public void setUserInfo() {
        if (!TextUtils.isEmpty(uploadingLocalFile))
            uploadAvatar();
        else
            uploadUserInfo();
    }

    @Override
    protected UserInfoEditModel newInstance() {
        return new UserInfoEditModel();
    }

    //=================================================================
    // private help functions
    //=================================================================
    private void uploadAvatar() {
        showProgress();
        FileCompressModel model = new FileCompressModel();
        // Both size arguments are 80dp converted to pixels for the current display.
        model.compressImage(SoQuApp.get(), uploadingLocalFile, DisplayUtils.dip2px(SoQuApp.get(), 80), DisplayUtils.dip2px(SoQuApp.get(), 80), new FileCompressModel.OnCompressListener() {
            @Override
            public void onCompressed(String path) {
                ImagePublishModel imagePublishModel = new ImagePublishModel();
                imagePublishModel.publishHeaderFile(path, new ResponseCallback<ResponseBean<ImagePostBean>>() {
                    @Override
                    protected void onResponseSuccess(ResponseBean<ImagePostBean> responseBean) {
                        // Only the first returned URL is used. The profile update is chained here
                        // so it goes out with the new avatar URL.
                        remoteAvatar = responseBean.data.urls.get(0);
                        uploadUserInfo();
                    }

                    @Override
                    protected void onResponseError(ResponseBean<ImagePostBean> responseBean) {
                        showToast(responseBean.error_reason, false);
                    }

                    @Override
                    protected void onInternalError(Throwable e) {
                        showToast("网络异常，请稍后重试~", false);
                    }
                });
            }
        });
    }

    private void uploadUserInfo() {
        showProgress();
        model.setUserInfo(nickName, sex, birthDay, remoteAvatar, new ResponseCallback<ResponseBean<LoginBean>>() {
            @Override
            protected void onResponseSuccess(ResponseBean<LoginBean> responseBean) {
                // Picks one of two toast messages, depending on whether the user being edited
                // already has active == 1.
                if (userBean != null && userBean.active == 1) {
                    showToast("资料修改成功~", false);
                } else {
                    showToast("资料填写成功~", false);
                }
                LoginBean userCenterBean = responseBean.data;
                // The token is saved before the view is told, so whatever the view does next sees
                // the updated login data.
                SoQuAuth.get().saveAuthorizedToken(SoQuApp.get(), userCenterBean);
                if (getView() != null) {
                    getView().onUserInfoSettle(userCenterBean);
                }
            }

            @Override
            protected void onResponseError(ResponseBean<LoginBean> responseBean) {
                showToast(responseBean.error_reason, false);
            }

            @Override
            protected void onInternalError(Throwable e) {
                showToast("网络异常，请稍后重试~", false);
            }
        });
    }
}
