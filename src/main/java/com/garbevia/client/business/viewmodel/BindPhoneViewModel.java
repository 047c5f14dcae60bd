/*
 * Backs a screen that binds a phone number using a verification code. checkVerifyEnable gates both
 * buttons on input length. fetchVerifyCode sends the code through its own VerifyCodeModel while
 * running a 60-second resend countdown, and bindPhone submits phone and code through the
 * BindPhoneModel. countDowning is shared state: setFetchVerifyCodeEnable keeps the fetch button
 * off while it is set, so the countdown must be cleared before button states are recomputed.
 */
package com.garbevia.client.business.viewmodel;

import android.databinding.Bindable;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;

import com.garbevia.client.BR;
import com.garbevia.client.SoQuApp;
import com.garbevia.client.business.bean.LoginTypeListBean;
import com.garbevia.client.business.bean.ResponseBean;
import com.garbevia.client.business.model.BindPhoneModel;
import com.garbevia.client.business.model.VerifyCodeModel;
import com.garbevia.client.business.view.BindPhoneView;
import com.garbevia.client.utils.DisplayUtils;

public class BindPhoneViewModel extends ViewModelWrapper<BindPhoneView, BindPhoneModel> {

    /**
     * Phone typed by the user; it is sent with the code request and again with bindPhone.
     */
    private String phone;

    private String fetchVerifyCodeText;

    private boolean fetchVerifyCodeEnable;

    private boolean countDowning;

    private String error;

    private CountDownTimer countDownTimer;

    private String verifyCode;

    private boolean verifyEnable;

    private String loginThirdToken;

    /**
     * Forwarded with the send request; set it before calling fetchVerifyCode.
     */
    private String codeType;

    /**
     * Kept apart from model, which handles the bind request itself.
     */
    private VerifyCodeModel verifyCodeModel = new VerifyCodeModel();

    public void setLoginThirdToken(String loginThirdToken) {
        this.loginThirdToken = loginThirdToken;
    }

    public void setCodeType(String codeType) {
        this.codeType = codeType;
    }

    @Bindable
    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
        notifyPropertyChanged(BR.phone);
    }

    @Bindable
    public String getFetchVerifyCodeText() {
        return fetchVerifyCodeText;
    }

    public void setFetchVerifyCodeText(String fetchVerifyCodeText) {
        this.fetchVerifyCodeText = fetchVerifyCodeText;
        notifyPropertyChanged(BR.fetchVerifyCodeText);
    }

    @Bindable
    public boolean isCountDowning() {
        return countDowning;
    }

    public void setCountDowning(boolean countDowning) {
        this.countDowning = countDowning;
        notifyPropertyChanged(BR.countDowning);
    }

    @Bindable
    public boolean isFetchVerifyCodeEnable() {
        return fetchVerifyCodeEnable;
    }

    /**
     * ANDs the request with !countDowning, so during a countdown setFetchVerifyCodeEnable(true)
     * still leaves the button off. For example, checkVerifyEnable called with 30s left and an
     * 11-character phone keeps it disabled.
     */
    public void setFetchVerifyCodeEnable(boolean fetchVerifyCodeEnable) {
        this.fetchVerifyCodeEnable = fetchVerifyCodeEnable && !countDowning;
        notifyPropertyChanged(BR.fetchVerifyCodeEnable);
    }

    @Bindable
    public String getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
        notifyPropertyChanged(BR.verifyCode);
    }

    @Bindable
    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
        notifyPropertyChanged(BR.error);
    }

    @Bindable
    public boolean isVerifyEnable() {
        return verifyEnable;
    }

    public void setVerifyEnable(boolean verifyEnable) {
        this.verifyEnable = verifyEnable;
        notifyPropertyChanged(BR.verifyEnable);
    }

    /**
     * Returns at once while a countdown runs. Otherwise it marks the countdown, disables the
     * button, sends the code for phone and starts a 60-second timer that updates the text every
     * second.
     */
    public void fetchVerifyCode() {
        if (isCountDowning()) {
            return;
        }

        // Once this is set, every enable request gives false until onFinish clears it.
        setCountDowning(true);
        setFetchVerifyCodeEnable(false);
        setFetchVerifyCodeText("重新发送 (60s)");

        // onFinish recomputes the button states once the countdown ends.
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                setFetchVerifyCodeText("重新发送 (" + millisUntilFinished / 1000 + "s)");
            }

            @Override
            public void onFinish() {
                setFetchVerifyCodeText("获取验证码");
                // Must come before checkVerifyEnable, or setFetchVerifyCodeEnable would still see
                // countDowning and keep the button off.
                setCountDowning(false);
                checkVerifyEnable();
            }

        };
        // The timer is built before the request but started only after the request is issued. The
        // call passes "4" and codeType alongside phone.
        verifyCodeModel.fetchVerifyCode(phone, "4", codeType, new ResponseCallback<ResponseBean>() {

            @Override
            protected void onResponseSuccess(ResponseBean response) {
                // The toast is placed top centre, offset from the top by DisplayUtils.dip2px of
                // 50.
                showToast("已发送验证码", Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, DisplayUtils.dip2px(SoQuApp.get(), 50), false);
                setError("");
            }

            @Override
            protected void onResponseError(ResponseBean response) {
                setError(response.error_reason);
            }

            @Override
            protected void onInternalError(Throwable t) {
                setError("验证码发送失败");
            }

        });
        countDownTimer.start();
    }

    public void verifyCode() {

    }

    /**
     * Shows progress and submits phone and verifyCode through model. On success the view is told
     * if one is attached, and the response's error_reason text is shown as the message.
     */
    public void bindPhone() {
        showProgress();
        model.userPhone(phone, verifyCode, new ResponseCallback<ResponseBean<LoginTypeListBean>>() {

            @Override
            protected void onResponseSuccess(ResponseBean<LoginTypeListBean> response) {
                if (getView() != null) {
                    getView().onBindSuccess();
                }
                showToast(response.error_reason, false);
            }

            @Override
            protected void onResponseError(ResponseBean<LoginTypeListBean> response) {
                showToast(response.error_reason, false);
            }

            @Override
            protected void onInternalError(Throwable t) {
                showToast("绑定失败", false);
            }

        });
    }

    /**
     * An empty, null or shorter-than-11-character phone turns both buttons off, e.g. a
     * 10-character entry. Otherwise the fetch button is requested on, subject to the countdown,
     * and verify turns on once the code has at least 6 characters. Only lengths are checked.
     */
    public void checkVerifyEnable() {
        if (TextUtils.isEmpty(phone) || phone.length() < 11) {
            setVerifyEnable(false);
            setFetchVerifyCodeEnable(false);
            return;
        }

        setFetchVerifyCodeEnable(true);

        if (TextUtils.isEmpty(verifyCode) || verifyCode.length() < 6) {
            setVerifyEnable(false);
        } else {
            setVerifyEnable(true);
        }
    }

    /**
     * Returns a fresh BindPhoneModel for ViewModelWrapper.
     */
    @Override
    protected BindPhoneModel newInstance() {
        return new BindPhoneModel();
    }

}
