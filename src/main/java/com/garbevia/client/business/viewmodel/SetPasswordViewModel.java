/*
 * Collects a new password, enabling the completion control once it has at least six characters,
 * and submits it through one of two model calls chosen by type. setType and setUUid must be called
 * before modifyPassword, because the uuid is sent along with the MD5 hash of the password. Any
 * type other than SET_PASSWORD, including the unset default 0, takes the forget-password call. On
 * success a toast is shown and the view is told through onPasswordModified, while server and
 * internal errors are ignored.
 */
package com.garbevia.client.business.viewmodel;

import android.databinding.Bindable;
import android.text.TextUtils;

import com.garbevia.client.BR;
import com.garbevia.client.business.bean.ResponseBean;
import com.garbevia.client.business.model.SetPasswordModel;
import com.garbevia.client.business.view.PasswordView;
import com.garbevia.client.framework.mvvm.BaseViewModel;
import com.garbevia.client.utils.EncryptionUtils;

public class SetPasswordViewModel extends ViewModelWrapper<PasswordView, SetPasswordModel> {

    public final static int SET_PASSWORD = 1;
    public final static int FORGET_PASSWORD = 2;


    private int type;
    private String uuid;
    private String password;

    private boolean passwordVisibility;

    private String passwordCompletionHint;

    private boolean passwordCompletionEnable;

    public void setType(int type) {
        this.type = type;
    }

    public void setUUid(String uuid) {
        this.uuid = uuid;
    }

    @Bindable
    public String getPassword() {
        return password;
    }

    /**
     * Enable is derived on every change: "abc12" (5 chars) gives false, "abc123" gives true, and
     * null or empty gives false. The enable flag is notified before the password itself.
     */
    public void setPassword(String password) {
        this.password = password;
        setPasswordCompletionEnable(!TextUtils.isEmpty(password) && password.length() >= 6);
        notifyPropertyChanged(BR.password);
    }

    public boolean isPasswordVisibility() {
        return passwordVisibility;
    }

    /**
     * Not bindable and sends no change notification, so bound views do not refresh from it.
     */
    public void setPasswordVisibility(boolean passwordVisibility) {
        this.passwordVisibility = passwordVisibility;
    }

    @Bindable

    public String getPasswordCompletionHint() {
        return passwordCompletionHint;
    }

    public void setPasswordCompletionHint(String passwordCompletionHint) {
        this.passwordCompletionHint = passwordCompletionHint;
        notifyPropertyChanged(BR.passwordCompletionHint);
    }

    @Bindable
    public boolean getPasswordCompletionEnable() {
        return passwordCompletionEnable;
    }

    public void setPasswordCompletionEnable(boolean passwordCompletionEnable) {
        this.passwordCompletionEnable = passwordCompletionEnable;
        notifyPropertyChanged(BR.passwordCompletionEnable);
    }

    public void modifyPassword() {
        // The model receives the MD5 hash instead of the plain password; both branches handle the
        // response identically.
        showProgress();
        if (type == SET_PASSWORD) {
            model.setNewPassword(EncryptionUtils.md5(password), uuid, new BaseViewModel<PasswordView, SetPasswordModel>.ResponseCallback<ResponseBean>() {
                @Override
                protected void onResponseSuccess(ResponseBean responseBean) {
                    showToast("\u4fee\u6539\u5bc6\u7801\u6210\u529f", false);
                    if (getView() != null) {
                        getView().onPasswordModified();
                    }
                }

                @Override
                protected void onResponseError(ResponseBean responseBean) {
                }

                @Override
                protected void onInternalError(Throwable t) {
                }
            });
        } else {
            model.forgetPassword(EncryptionUtils.md5(password), uuid, new BaseViewModel<PasswordView, SetPasswordModel>.ResponseCallback<ResponseBean>() {
                @Override
                protected void onResponseSuccess(ResponseBean responseBean) {
                    showToast("\u4fee\u6539\u5bc6\u7801\u6210\u529f", false);
                    if (getView() != null) {
                        getView().onPasswordModified();
                    }
                }

                @Override
                protected void onResponseError(ResponseBean responseBean) {
                }

                @Override
                protected void onInternalError(Throwable t) {
                }
            });
        }
    }


    @Override
    protected SetPasswordModel newInstance() {
        return new SetPasswordModel();
    }
}
