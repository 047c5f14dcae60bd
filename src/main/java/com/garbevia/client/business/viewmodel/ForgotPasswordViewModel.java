/*
 * Drives a verification-code screen where the user enters a phone number and a code, requests a
 * code, and submits it for checking. Bindable properties carry the phone, code, error text, button
 * label and the two enable flags, and each setter notifies its BR id. fetchVerifyCode sends the
 * request with the stored phone and codeType and starts a 60-second countdown that relabels the
 * button each second and blocks repeat requests. authorize submits phone and code and passes a
 * success to the view. checkVerifyEnable recomputes both button states from the input lengths.
 */
package com.garbevia.client.business.viewmodel;

import android.databinding.Bindable;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;

import com.garbevia.client.BR;
import com.garbevia.client.SoQuApp;
import com.garbevia.client.business.bean.ResponseBean;
import com.garbevia.client.business.model.VerifyCodeModel;
import com.garbevia.client.business.view.VerifyCodeView;
import com.garbevia.client.utils.DisplayUtils;

public class ForgotPasswordViewModel extends ViewModelWrapper<VerifyCodeView,VerifyCodeModel> {

    private boolean countDowning;
    private String fetchVerifyCodeText;
    private boolean fetchVerifyCodeEnable;
    private boolean verifyEnable;

    private String verifyCode;
    private String error;
    private String codeType;

    /**
     * Stored for the next fetchVerifyCode request, so it has to be set before the code is
     * requested.
     */
    public void setCodeType(String codeType) {
        this.codeType = codeType;
    }

    private String phone;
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

    public void setFetchVerifyCodeEnable(boolean fetchVerifyCodeEnable) {
        this.fetchVerifyCodeEnable = fetchVerifyCodeEnable;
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

    private CountDownTimer countDownTimer;

    public void fetchVerifyCode(){
        // While the countdown runs, the call does nothing, so repeated taps cannot send more
        // requests.
        if (!isCountDowning()) {
            setCountDowning(true);
            setFetchVerifyCodeEnable(false);
            setFetchVerifyCodeText("重新发送 (60s)");
            // Counts down 60000 ms in 1000 ms ticks; integer division shows seconds, e.g. 42500 ms
            // left gives "(42s)".
            countDownTimer = new CountDownTimer(60000,1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    setFetchVerifyCodeText("重新发送 (" + millisUntilFinished / 1000 + "s)");
                }

                @Override
                public void onFinish() {
                    // Resets the text and the countdown flag, then recomputes the button states.
                    setFetchVerifyCodeText("获取验证码");
                    setCountDowning(false);
                    checkVerifyEnable();
                }
            };

            model.fetchVerifyCode(phone,"3", codeType,new ResponseCallback<ResponseBean>() {
                @Override
                protected void onResponseSuccess(ResponseBean responseBean) {
                    showToast("已发送验证码", Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, DisplayUtils.dip2px(SoQuApp.get(),50), false);
                }

                @Override
                protected void onResponseError(ResponseBean responseBean) {
                    setError(responseBean.error_reason);
                }

                @Override
                protected void onInternalError(Throwable t) {
                    setError("验证码发送失败");
                }
            });
            // The timer starts right after the request is sent, without waiting for its result, so
            // a failed send still holds the button for 60 seconds.
            countDownTimer.start();
        }
    }

    public void authorize(){
        showProgress();
        model.authorizeVerifyCode(phone,"3",verifyCode, new ResponseCallback<ResponseBean<String>>() {
            @Override
            protected void onResponseSuccess(ResponseBean<String> stringResponseBean) {
                // The view may be gone by the time the response arrives, so the success is
                // delivered only when it is still attached.
                if (getView() != null) {
                    getView().onVerifySuccess(stringResponseBean);
                }
            }

            @Override
            protected void onResponseError(ResponseBean<String> stringResponseBean) {
                setError(stringResponseBean.error_reason);
            }

            @Override
            protected void onInternalError(Throwable t) {
                setError("验证失败");
            }
        });
    }

    public void checkVerifyEnable() {
        // A phone of at least 11 characters enables fetching, and a code of at least 6 also
        // enables verifying. For example, an 11-digit phone with a 5-character code enables fetch
        // but not verify, and a 10-digit phone disables both whatever the code.
        if (!TextUtils.isEmpty(phone) && phone.length() >= 11){
            setFetchVerifyCodeEnable(true);
            if (!TextUtils.isEmpty(verifyCode) && verifyCode.length() >= 6) {
                setVerifyEnable(true);
            }else {
                setVerifyEnable(false);
            }
        }else {
            setVerifyEnable(false);
            setFetchVerifyCodeEnable(false);
        }
    }

    @Override
    protected VerifyCodeModel newInstance() {
        return new VerifyCodeModel();
    }
}
