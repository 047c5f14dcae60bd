/*
 * Backs the login screen's data binding. The phone, password and code fields feed
 * checkLoginEnable, which switches the login and fetch-code buttons on or off. login,
 * invokeThirdPart and loginByThirdPart send credentials through LoginModel. A successful reply
 * stores loginBean, saves the token via SoQuAuth, then calls loginSuccess for an active user or
 * passes the user to a LoginView callback for an unregistered one. fetchVerifyCode requests a code
 * through VerifyCodeModel and runs a 60-second CountDownTimer; its countDowning flag is read by
 * setFetchVerifyCodeEnable, so the fetch button cannot come back on mid-countdown.
 */
package com.garbevia.client.business.viewmodel;

import android.databinding.Bindable;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;

import com.garbevia.client.BR;
import com.garbevia.client.SoQuApp;
import com.garbevia.client.business.SoQuAuth;
import com.garbevia.client.business.bean.LoginBean;
import com.garbevia.client.business.bean.ResponseBean;
import com.garbevia.client.business.bean.UserBean;
import com.garbevia.client.business.model.LoginModel;
import com.garbevia.client.business.model.VerifyCodeModel;
import com.garbevia.client.business.view.LoginView;
import com.garbevia.client.framework.middleware.ActivityWrapper;
import com.garbevia.client.thirdpart.OnLoginListener;
import com.garbevia.client.thirdpart.ThirdPartManager;
import com.garbevia.client.thirdpart.trace.InternalTraceHelper;
import com.garbevia.client.utils.DisplayUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class LoginViewModel extends ViewModelWrapper<LoginView, LoginModel> {
    public final static int LOGIN_BY_PASSWORD = 1;
    public final static int LOGIN_BY_MESSAGE = 2;
    private String phone;
    private String password;
    private String verifyCode;
    private boolean fetchVerifyCodeEnable;
    private String fetchVerifyCodeText;
    private boolean loginEnable;
    /**
     * Selects which credential pair checkLoginEnable checks and login sends; the screen starts in
     * message-code mode.
     */
    private int loginType = LOGIN_BY_MESSAGE;
    private String error;
    private LoginBean loginBean;
    private VerifyCodeModel verifyCodeModel = new VerifyCodeModel();
    /**
     * True from fetchVerifyCode until the timer's onFinish; while it is true,
     * setFetchVerifyCodeEnable forces the fetch button off.
     */
    private boolean countDowning;
    private CountDownTimer countDownTimer;
    /**
     * Only written by setUserBean; the login callbacks fill loginBean instead.
     */
    private UserBean useBean;

    @Bindable
    public boolean isCountDowning() {
        return countDowning;
    }

    public void setCountDowning(boolean countDowning) {
        this.countDowning = countDowning;
        notifyPropertyChanged(BR.countDowning);
    }

    public void setLoginBean(LoginBean loginBean) {
        this.loginBean = loginBean;
    }

    public LoginBean getLoginBean() {
        return loginBean;
    }

    public void setUserBean(UserBean userBean) {
        this.useBean = userBean;
    }

    public UserBean getUseBean() {
        return useBean;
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
    public int getLoginType() {
        return loginType;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
        notifyPropertyChanged(BR.loginType);
    }

    @Bindable
    public boolean isLoginEnable() {
        return loginEnable;
    }

    public void setLoginEnable(boolean loginEnable) {
        this.loginEnable = loginEnable;
        notifyPropertyChanged(BR.loginEnable);
    }

    /**
     * A phone under 11 characters disables both buttons in either mode; otherwise the fetch button
     * is offered and login needs the mode's second field to have at least 6 characters. For
     * example, an 11-digit phone with the 5-character password "abc12" in password mode gives
     * fetch enabled and login disabled, and a sixth character enables login. The field setters do
     * not call this, so it must be rerun after any field or loginType change.
     */
    public void checkLoginEnable() {
        switch (loginType) {
            case LOGIN_BY_PASSWORD:
                if (TextUtils.isEmpty(phone) || phone.length() < 11) {
                    // Goes through setFetchVerifyCodeEnable, so during a countdown the fetch
                    // button stays off even when the phone is valid.
                    setFetchVerifyCodeEnable(false);
                    setLoginEnable(false);
                } else {
                    setFetchVerifyCodeEnable(true);
                    if (TextUtils.isEmpty(password) || password.length() < 6) {
                        setLoginEnable(false);
                    } else {
                        setLoginEnable(true);
                    }
                }
                break;

            case LOGIN_BY_MESSAGE:
                if (TextUtils.isEmpty(phone) || phone.length() < 11) {
                    setLoginEnable(false);
                    setFetchVerifyCodeEnable(false);
                } else {
                    setFetchVerifyCodeEnable(true);
                    if (TextUtils.isEmpty(verifyCode) || verifyCode.length() < 6) {
                        setLoginEnable(false);
                    } else {
                        setLoginEnable(true);
                    }
                }
                break;

        }
    }

    /**
     * Sends the phone with either password or verifyCode depending on loginType; any other
     * loginType value sends nothing.
     */
    public void login() {
        showProgress();
        if (loginType == LOGIN_BY_PASSWORD) {
            model.login(phone, password, new ResponseCallback<ResponseBean<LoginBean>>() {

                @Override
                protected void onResponseSuccess(ResponseBean<LoginBean> response) {
                    loginBean = response.data;
                    setError("");
                    // The token is stored before loginSuccess runs, so it is already saved when
                    // the view's loginSuccess handler is reached.
                    SoQuAuth.get().saveAuthorizedToken(SoQuApp.get(), loginBean);
                    loginSuccess();
                }

                @Override
                protected void onResponseError(ResponseBean<LoginBean> responseBean) {
                    setError(responseBean.error_reason);
                }

                @Override
                protected void onInternalError(Throwable t) {

                }
            });
        } else if (loginType == LOGIN_BY_MESSAGE) {
            showProgress();
            model.loginByVerifyCode(phone, verifyCode, new ResponseCallback<ResponseBean<LoginBean>>() {

                @Override
                protected void onResponseSuccess(ResponseBean<LoginBean> response) {
                    loginBean = response.data;
                    setLoginBean(loginBean);
                    SoQuAuth.get().saveAuthorizedToken(SoQuApp.get(), loginBean);
                    // The token is saved even for an inactive user, so the unregistered path
                    // starts with a stored token; only active == 1 counts as a completed login.
                    if (loginBean.user.active == 1) {//已注册过激活过
                        setError("");
                        loginSuccess();
                    } else {
                        if (getView() != null) {
                            getView().loginByMessageCodeUnregisterCallBack(loginBean.user);
                        }
                    }

                }

                @Override
                protected void onResponseError(ResponseBean<LoginBean> responseBean) {
                    // A reply with error_code "10010" leaves the current error text unchanged;
                    // every other error shows its error_reason.
                    if (!TextUtils.equals(responseBean.error_code, "10010")) {
                        setError(responseBean.error_reason);
                    }
                }

                @Override
                protected void onInternalError(Throwable t) {

                }
            });
        }
    }

    /**
     * Runs the platform login through ThirdPartManager and converts the returned map into
     * loginByThirdPart's arguments: type 2 for WEIXIN, 4 for SINA, 3 for QQ, and 0 for any other
     * media. The id is the "uid" entry, except for QQ, which uses "unionid".
     */
    public void invokeThirdPart(final ActivityWrapper soQuActivityWrapper, final SHARE_MEDIA share_media) {
        showProgress();
        ThirdPartManager.get().login(soQuActivityWrapper, share_media, new OnLoginListener() {
            @Override
            public void onResult(Map<String, String> userInfo) {
                int type = 0;
                String id = userInfo.get("uid");
                switch (share_media) {
                    case WEIXIN:
                        type = 2;
                        break;
                    case SINA:
                        type = 4;
                        break;
                    case QQ:
                        type = 3;
                        id = userInfo.get("unionid");
                        break;
                }
                loginByThirdPart(id, String.valueOf(type), userInfo.get("name"), userInfo.get("iconurl"));
            }

            @Override
            public void onError(Throwable throwable) {
                // Error and cancel only hide the indicator; no server login is attempted.
                hideIndicator();
            }

            @Override
            public void onCancel() {
                hideIndicator();
            }
        });
    }

    /**
     * userName carries the platform id from invokeThirdPart, not a typed name; the reply is
     * handled like a message-code login.
     */
    public void loginByThirdPart(String userName, String type, String nickName, String profilePicture) {
        showProgress();
        model.loginByThirdPart(userName, type, nickName, profilePicture, new ResponseCallback<ResponseBean<LoginBean>>() {

            @Override
            protected void onResponseSuccess(ResponseBean<LoginBean> response) {
                loginBean = response.data;
                setLoginBean(loginBean);
                SoQuAuth.get().saveAuthorizedToken(SoQuApp.get(), loginBean);
                // A null user is treated like an inactive one, so the unregistered callback can
                // receive null.
                if (loginBean.user != null && loginBean.user.active == 1) {//已激活(老用户)
                    loginSuccess();
                } else {//新用户
                    if (getView() != null) {
                        getView().loginByThirdPartUnregisterCallBack(loginBean.user);
                    }
                }
            }

            @Override
            protected void onResponseError(ResponseBean<LoginBean>  responseBean) {
            }

            @Override
            protected void onInternalError(Throwable t) {

            }
        });
    }

    /**
     * Does nothing while a countdown runs. The label counts down in whole seconds because
     * millisUntilFinished / 1000 truncates, so 45300 ms left shows 45s.
     */
    public void fetchVerifyCode() {
        if (!isCountDowning()) {
            setCountDowning(true);
            setFetchVerifyCodeEnable(false);
            setFetchVerifyCodeText("重新发送 (60s)");
            // Channel "0" is the text-message request; fetchVoiceCode reuses fetchCode with "1"
            // and starts no countdown.
            fetchCode("0");
            countDownTimer = new CountDownTimer(60000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    setFetchVerifyCodeText("重新发送 (" + millisUntilFinished / 1000 + "s)");
                }

                @Override
                public void onFinish() {
                    setFetchVerifyCodeText("重新发送");
                    // countDowning is cleared before the enable call below; in the other order
                    // setFetchVerifyCodeEnable would still see a running countdown and keep the
                    // button off.
                    setCountDowning(false);
                    setFetchVerifyCodeEnable(!TextUtils.isEmpty(phone) && phone.length() >= 11);
                }
            };
            countDownTimer.start();
        }
    }

    /**
     * Sends the phone with the fixed value "1" and the given channel. Success shows a toast 50 dp
     * below the top centre and clears the error; a server error shows its reason.
     */
    private void fetchCode(String channel) {
        verifyCodeModel.fetchVerifyCode(phone, "1", channel, new ResponseCallback<ResponseBean>() {

            @Override
            protected void onResponseSuccess(ResponseBean response) {
                showToast("已发送验证码", Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, DisplayUtils.dip2px(SoQuApp.get(), 50), false);
                setError("");
            }

            @Override
            protected void onResponseError(ResponseBean responseBean) {
                setError(responseBean.error_reason);
            }

            @Override
            protected void onInternalError(Throwable t) {

            }
        });
    }

    public void fetchVoiceCode() {
        fetchCode("1");
    }

    public void setPhone(String phone) {
        this.phone = phone;
        notifyPropertyChanged(BR.phone);
    }

    public void setPassword(String password) {
        this.password = password;
        notifyPropertyChanged(BR.password);
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
        notifyPropertyChanged(BR.verifyCode);

    }

    @Bindable
    public String getPhone() {
        return phone;
    }

    @Bindable
    public String getPassword() {
        return password;
    }

    @Bindable
    public String getVerifyCode() {
        return verifyCode;
    }

    @Bindable
    public boolean isFetchVerifyCodeEnable() {
        return fetchVerifyCodeEnable;
    }

    public void setFetchVerifyCodeEnable(boolean fetchVerifyCodeEnable) {
        // Stores the request ANDed with !countDowning, so passing true only takes effect once the
        // countdown has ended.
        this.fetchVerifyCodeEnable = fetchVerifyCodeEnable && !countDowning;
        notifyPropertyChanged(BR.fetchVerifyCodeEnable);
    }

    @Bindable
    public String getFetchVerifyCodeText() {
        return fetchVerifyCodeText;
    }

    public void setFetchVerifyCodeText(String fetchVerifyCodeText) {
        this.fetchVerifyCodeText = fetchVerifyCodeText;
        notifyPropertyChanged(BR.fetchVerifyCodeText);
    }


    @Override
    protected LoginModel newInstance() {
        return new LoginModel();
    }

    /**
     * Reads loginBean.user.id for the login trace, so loginBean and its user must already be set;
     * each caller assigns loginBean from the reply just before calling this.
     */
    private void loginSuccess() {
        if (getView() != null) {
            getView().loginSuccess();
        }

        InternalTraceHelper.traceLogin(String.valueOf(loginBean.user.id));

        showToast("登录成功", false);
    }
}
