/*
 * Drives a verification step that sends a code to the account's bound phone and checks the code
 * the user enters. fetchLoginTypeList asks a separate AccountBindModel for the bound logins; when
 * it finds the phone entry, it sets the title, selects code type "0" and calls fetchVerifyCode.
 * fetchVerifyCode refuses to resend while a 60-second countdown runs, issues the request through
 * fetchCode and updates the resend button text. authorize submits the typed code and passes a
 * success to the view. checkVerifyEnable must be called after code changes to keep the verify
 * button in step.
 */
package com.garbevia.client.business.viewmodel;

import android.databinding.Bindable;
import android.os.CountDownTimer;
import android.text.TextUtils;

import com.garbevia.client.BR;
import com.garbevia.client.business.bean.LoginTypeBean;
import com.garbevia.client.business.bean.LoginTypeListBean;
import com.garbevia.client.business.bean.ResponseBean;
import com.garbevia.client.business.model.AccountBindModel;
import com.garbevia.client.business.model.VerifyCodeModel;
import com.garbevia.client.business.view.VerifyCodeView;

import java.util.List;

public class AuthorizeViewModel extends ViewModelWrapper<VerifyCodeView, VerifyCodeModel> {

    /**
     * Code typed by the user; checkVerifyEnable and authorize read it.
     */
    private String code;

    /**
     * Sent with each code request; fetchLoginTypeList sets it to "0" before sending.
     */
    private String codeType;

    private String title;

    private boolean verifyEnable;

    private boolean countDowning;

    private String fetchVerifyCodeText;

    private boolean fetchVerifyCodeEnable;

    private String error;

    /**
     * Replaced each time a new countdown starts; the countDowning guard in fetchVerifyCode stops a
     * second timer from being created while one runs.
     */
    private CountDownTimer countDownTimer;

    /**
     * Used only to look up the bound phone; code requests and verification go through model
     * instead.
     */
    private AccountBindModel accountBindModel = new AccountBindModel();

    @Bindable
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        notifyPropertyChanged(BR.title);
    }

    public void fetchLoginTypeList() {
        accountBindModel.fetchLoginTypeList(new ResponseCallback<ResponseBean<LoginTypeListBean>>() {

            @Override
            protected void onResponseSuccess(ResponseBean<LoginTypeListBean> response) {
                List<LoginTypeBean> loginTypeBeans = response.data.logins;
                // With no logins, nothing changes and no code is sent.
                if (loginTypeBeans != null && loginTypeBeans.size() > 0) {
                    for (LoginTypeBean loginTypeBean : loginTypeBeans) {
                        // Only the phone entry (type 1) triggers a send; its nickname holds the
                        // phone text shown in the title.
                        if (loginTypeBean.type == 1) {
                            setTitle("短信验证码已发送至" + loginTypeBean.nickname);
                            // Normally fetchVerifyCode turns this off again at once when it starts
                            // the countdown.
                            setFetchVerifyCodeEnable(true);

                            // Must be set before fetchVerifyCode, because fetchCode reads codeType
                            // when building the request.
                            setCodeType("0");
                            fetchVerifyCode();
                        }
                    }
                }
            }

            @Override
            protected void onResponseError(ResponseBean<LoginTypeListBean> response) {

            }

            @Override
            protected void onInternalError(Throwable t) {

            }

        });
    }

    @Bindable
    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
        notifyPropertyChanged(BR.error);
    }

    public void setCodeType(String codeType) {
        this.codeType = codeType;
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
    public boolean isFetchVerifyCodeEnable() {
        return fetchVerifyCodeEnable;
    }

    public void setFetchVerifyCodeEnable(boolean fetchVerifyCodeEnable) {
        this.fetchVerifyCodeEnable = fetchVerifyCodeEnable;
        notifyPropertyChanged(BR.fetchVerifyCodeEnable);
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
    public boolean isVerifyEnable() {
        return verifyEnable;
    }

    public void setVerifyEnable(boolean verifyEnable) {
        this.verifyEnable = verifyEnable;
        notifyPropertyChanged(BR.verifyEnable);
    }

    @Bindable
    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
        notifyPropertyChanged(BR.code);
    }

    /**
     * Returns at once while a countdown runs, so repeated taps send nothing. Otherwise it disables
     * the button, sends the code and starts a 60-second timer that ticks every second.
     */
    public void fetchVerifyCode() {
        if (isCountDowning()) {
            return;
        }

        setCountDowning(true);
        setFetchVerifyCodeEnable(false);
        setFetchVerifyCodeText("重新发送 (60s)");

        fetchCode();

        // onTick shows whole seconds left by integer division, e.g. 45300 ms remaining shows 45s.
        // onFinish restores the fetch text, clears countDowning and re-enables the button.
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                setFetchVerifyCodeText("重新发送 (" + millisUntilFinished / 1000 + "s)");
            }

            @Override
            public void onFinish() {
                setFetchVerifyCodeText("获取验证码");
                setCountDowning(false);

                setFetchVerifyCodeEnable(true);
            }

        };
        countDownTimer.start();
    }

    /**
     * Sends with a null first argument and "2", as authorize does. Success clears the error text,
     * a server error shows its reason and a local failure shows a fixed message.
     */
    public void fetchCode() {
        model.fetchVerifyCode(null, "2", codeType, new ResponseCallback<ResponseBean>() {

            @Override
            protected void onResponseSuccess(ResponseBean response) {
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
    }

    /**
     * Shows progress and submits code. Success goes to the view if one is attached; failures only
     * set error.
     */
    public void authorize() {
        showProgress();
        model.authorizeVerifyCode(null, "2", code, new ResponseCallback<ResponseBean<String>>() {

            @Override
            protected void onResponseSuccess(ResponseBean<String> response) {
                if (getView() != null) {
                    getView().onVerifySuccess(response);
                }
            }

            @Override
            protected void onResponseError(ResponseBean<String> response) {
                setError(response.error_reason);
            }

            @Override
            protected void onInternalError(Throwable t) {
                setError("验证失败");
            }

        });
    }

    public void checkVerifyEnable() {
        // The isEmpty check also covers null before length is read, e.g. "12345" disables and
        // "123456" enables. Length is the only test, so any six or more characters qualify.
        if (!TextUtils.isEmpty(code) && code.length() >= 6) {
            setVerifyEnable(true);
        } else {
            setVerifyEnable(false);
        }
    }

    /**
     * Returns a fresh VerifyCodeModel for ViewModelWrapper.
     */
    @Override
    protected VerifyCodeModel newInstance() {
        return new VerifyCodeModel();
    }

}
