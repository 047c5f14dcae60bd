/*
 * Holds the account-binding screen's state as bindable properties: the bound phone, plus the
 * WeChat, QQ and Weibo nicknames and bound flags. fetchLoginTypeList loads the server's list of
 * login types, and dispose copies each entry into those properties. unbind and bind each change
 * one platform and update its flag only on success. invokeThirdPart runs the third-party login
 * through ThirdPartManager, maps the returned user info to a numeric type and passes it to bind.
 * Throughout, types 1 to 4 stand for phone, WeChat, QQ and Weibo, as the switches in dispose,
 * bind, unbind and invokeThirdPart agree.
 */
package com.garbevia.client.business.viewmodel;

import android.databinding.Bindable;
import android.text.TextUtils;

import com.garbevia.client.BR;
import com.garbevia.client.business.bean.LoginBean;
import com.garbevia.client.business.bean.LoginTypeBean;
import com.garbevia.client.business.bean.LoginTypeListBean;
import com.garbevia.client.business.bean.ResponseBean;
import com.garbevia.client.business.model.AccountBindModel;
import com.garbevia.client.business.view.AccountBindView;
import com.garbevia.client.framework.middleware.ActivityWrapper;
import com.garbevia.client.thirdpart.OnLoginListener;
import com.garbevia.client.thirdpart.ThirdPartManager;
import com.garbevia.client.utils.StringUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;
import java.util.Map;

public class AccountBindViewModel extends ViewModelWrapper<AccountBindView, AccountBindModel> {

    /**
     * Raw phone text; getPhone substitutes a placeholder label when StringUtils reports it empty.
     */
    private String phone;

    /**
     * Nicknames are stored in full; the getters shorten them through calculationNickName, while
     * getThirdNameByType uses the stored text as is.
     */
    private String weChatNickName;

    private String qqNickName;

    private String weiboNickName;

    /**
     * Within this class the bound flags are set to true only by dispose and bind, and to false
     * only by unbind.
     */
    private boolean weChatBind;

    private boolean qqBind;

    private boolean weiboBind;

    /**
     * Mirrors the bindPhone field of the login type list; dispose sets it before walking the
     * entries.
     */
    private boolean bindPhone;

    /**
     * Only set and read back through its accessors; no method here uses it.
     */
    private LoginBean loginBean;

    public void setLoginBean(LoginBean loginBean) {
        this.loginBean = loginBean;
    }

    public LoginBean getLoginBean() {
        return loginBean;
    }

    /**
     * Builds a label from the platform name and the stored full nickname, e.g. type 3 with
     * qqNickName "abc" gives "QQ (abc)". Any type other than 2, 3 or 4, including 1 for phone,
     * yields an empty string.
     */
    public String getThirdNameByType(int type) {
        String name = "";
        switch (type) {
            case 2:
                name = "微信 (" + weChatNickName + ")";
                break;
            case 3:
                name = "QQ (" + qqNickName + ")";
                break;
            case 4:
                name = "微博 (" + weiboNickName + ")";
                break;
        }
        return name;
    }

    /**
     * On success hands the data to dispose; both error callbacks do nothing, so the screen keeps
     * its previous state.
     */
    public void fetchLoginTypeList() {
        model.fetchLoginTypeList(new ResponseCallback<ResponseBean<LoginTypeListBean>>() {

            @Override
            protected void onResponseSuccess(ResponseBean<LoginTypeListBean> response) {
                dispose(response.data);
            }

            @Override
            protected void onResponseError(ResponseBean<LoginTypeListBean> response) {

            }

            @Override
            protected void onInternalError(Throwable t) {

            }

        });
    }

    /**
     * Shows progress and asks the server to unbind the given type. On success it clears only that
     * platform's bound flag and leaves the stored nickname in place.
     */
    public void unbind(final int type) {
        showProgress();
        model.unbind(type, new ResponseCallback<ResponseBean<String>>() {

            @Override
            protected void onResponseSuccess(ResponseBean<String> response) {
                showToast("解绑成功", false);
                switch (type) {
                    case 2:
                        setWeChatBind(false);
                        break;
                    case 3:
                        setQqBind(false);
                        break;
                    case 4:
                        setWeiboBind(false);
                        break;
                }
            }

            @Override
            protected void onResponseError(ResponseBean<String> response) {
                // 13216: the server requires a bound phone before unbinding
                if ("13216".equals(response.error_code)) {
                    // The dialog needs a view, so this step is skipped when none is attached.
                    if (getView() != null) {
                        getView().showBindPhoneDialog();
                    }
                } else {
                    showToast(response.error_reason, false);
                }
            }

            @Override
            protected void onInternalError(Throwable t) {
            }

        });
    }

    /**
     * Starts the third-party login for the chosen platform and binds the returned account. Error
     * and cancel only hide the indicator, because no bind request is made in those cases.
     */
    public void invokeThirdPart(ActivityWrapper soQuActivityWrapper, final SHARE_MEDIA share_media) {
        showProgress();
        ThirdPartManager.get().login(soQuActivityWrapper, share_media, new OnLoginListener() {

            @Override
            public void onResult(Map<String, String> userInfo) {
                // Stays 0 for any platform other than the three below, so bind is then called with
                // type 0 and its success branch changes no flag.
                int type = 0;
                // The uid entry serves as the account id for Weibo and WeChat; for QQ it is
                // replaced with unionid below.
                String id = userInfo.get("uid");
                switch (share_media) {
                    case SINA:
                        type = 4;
                        break;
                    case WEIXIN:
                        type = 2;
                        break;
                    case QQ:
                        type = 3;
                        id = userInfo.get("unionid");
                        break;
                }
                // The name and iconurl entries become the nickname and picture URL sent to the
                // server.
                bind(id, userInfo.get("name"), userInfo.get("iconurl"), type);
            }

            @Override
            public void onError(Throwable throwable) {
                hideIndicator();
            }

            @Override
            public void onCancel() {
                hideIndicator();
            }

        });
    }

    /**
     * Does not call showProgress itself; when reached through invokeThirdPart, progress has
     * already been shown. On success it stores the nickname and then sets the flag for the
     * matching type, using the same 2, 3 and 4 mapping as unbind.
     */
    public void bind(String uid, final String nickname, String pictureUrl, final int type) {

        model.bind(uid, nickname, pictureUrl, type, new ResponseCallback<ResponseBean<String>>() {

            @Override
            protected void onResponseSuccess(ResponseBean<String> response) {
                showToast("绑定成功", false);
                switch (type) {
                    case 2:
                        setWeChatNickName(nickname);
                        setWeChatBind(true);
                        break;
                    case 3:
                        setQqNickName(nickname);
                        setQqBind(true);
                        break;
                    case 4:
                        setWeiboNickName(nickname);
                        setWeiboBind(true);
                        break;
                }
            }

            @Override
            protected void onResponseError(ResponseBean<String> response) {
                showToast(response.error_reason, false);
            }

            @Override
            protected void onInternalError(Throwable t) {

            }

        });
    }

    @Bindable
    public String getPhone() {
        return StringUtils.isEmpty(phone) ? "未绑定" : phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
        notifyPropertyChanged(BR.phone);
    }

    @Bindable
    public boolean isWeiboBind() {
        return weiboBind;
    }

    public void setWeiboBind(boolean weiboBind) {
        this.weiboBind = weiboBind;
        notifyPropertyChanged(BR.weiboBind);
    }

    @Bindable
    public boolean isQqBind() {
        return qqBind;
    }

    public void setQqBind(boolean qqBind) {
        this.qqBind = qqBind;
        notifyPropertyChanged(BR.qqBind);
    }

    @Bindable
    public boolean isWeChatBind() {
        return weChatBind;
    }

    @Bindable
    public String getWeChatNickName() {
        return calculationNickName(this.weChatNickName);
    }

    public void setWeChatNickName(String weChatNickName) {
        this.weChatNickName = weChatNickName;
        notifyPropertyChanged(BR.weChatNickName);
    }

    @Bindable
    public String getQqNickName() {
        return calculationNickName(this.qqNickName);
    }

    public void setQqNickName(String qqNickName) {
        this.qqNickName = qqNickName;
        notifyPropertyChanged(BR.qqNickName);
    }

    @Bindable
    public String getWeiboNickName() {
        return calculationNickName(this.weiboNickName);
    }

    /**
     * Turns a stored nickname into display text. Null or empty becomes the bound placeholder. Text
     * longer than 12 characters is cut to its first 12 plus "...", so a 15-character name shows as
     * 12 characters and an ellipsis; exactly 12 characters pass unchanged.
     */
    private String calculationNickName(String nickName) {
        if (TextUtils.isEmpty(nickName)) {
            nickName = "已绑定";
        } else if (nickName.length() > 12) {
            nickName = nickName.substring(0, 12) + "...";
        }
        return nickName;
    }

    public void setWeiboNickName(String weiboNickName) {
        this.weiboNickName = weiboNickName;
        notifyPropertyChanged(BR.weiboNickName);
    }

    public void setWeChatBind(boolean weChatBind) {
        this.weChatBind = weChatBind;
        notifyPropertyChanged(BR.weChatBind);
    }

    /**
     * Copies the login type list into the bindable properties, bindPhone first and then each entry
     * by type. Flags are only ever set to true here, so a platform missing from the list keeps
     * whatever state it had. If a type appears twice, the later entry wins.
     */
    private void dispose(LoginTypeListBean loginTypeListBean) {
        setBindPhone(loginTypeListBean.bindPhone);
        List<LoginTypeBean> loginTypeBeans = loginTypeListBean.logins;
        for (int j = 0; j < loginTypeBeans.size(); j++) {
            LoginTypeBean loginTypeBean = loginTypeBeans.get(j);
            // For type 1 the entry's nickname field carries the phone text that getPhone shows.
            if (loginTypeBean.type == 1) {
                setPhone(loginTypeBean.nickname);
            }
            if (loginTypeBean.type == 2) {
                setWeChatNickName(loginTypeBean.nickname);
                setWeChatBind(true);
            }
            if (loginTypeBean.type == 3) {
                setQqNickName(loginTypeBean.nickname);
                setQqBind(true);
            }
            if (loginTypeBean.type == 4) {
                setWeiboNickName(loginTypeBean.nickname);
                setWeiboBind(true);
            }

        }
    }

    @Bindable
    public boolean isBindPhone() {
        return bindPhone;
    }

    public void setBindPhone(boolean bindPhone) {
        this.bindPhone = bindPhone;
        notifyPropertyChanged(BR.bindPhone);
    }

    /**
     * Returns a fresh AccountBindModel for ViewModelWrapper.
     */
    @Override
    protected AccountBindModel newInstance() {
        return new AccountBindModel();
    }

}
