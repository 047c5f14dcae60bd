/*
 * Drives the "mine" screen: the bindable avatar URL, the login bean held in the model, a profile
 * refresh, an update check and the fixed menu list. doAuthVerify reads the stored login from
 * SoQuAuth and passes it through setLoginBean, which updates the avatar and the model together.
 * fetchUserInfo saves the fresh profile back through SoQuAuth before notifying the view. getMenus
 * builds seven entries, and only the first one depends on login state.
 */
package com.garbevia.client.business.viewmodel;

import android.databinding.Bindable;

import com.garbevia.client.BR;
import com.garbevia.client.SoQuApp;
import com.garbevia.client.business.SoQuAuth;
import com.garbevia.client.business.bean.LoginBean;
import com.garbevia.client.business.bean.ResponseBean;
import com.garbevia.client.business.bean.VersionBean;
import com.garbevia.client.business.model.MineModel;
import com.garbevia.client.business.view.MineView;

public class MineViewModel extends ViewModelWrapper<MineView, MineModel> {

    /**
     * Avatar URL bound in the layout. setUserHeader is the path that notifies the binding.
     */
    private String userHeader;

    @Override
    protected MineModel newInstance() {
        return new MineModel();
    }

    @Bindable
    public String getUserHeader() {
        return userHeader;
    }

    public void setUserHeader(String userHeader) {
        this.userHeader = userHeader;
        notifyPropertyChanged(BR.userHeader);
    }

    public void doAuthVerify() {
        // Rereads the stored login on each call, so calling it after a login or logout brings the
        // avatar and model back in line.
        setLoginBean(SoQuAuth.get().getLoginBean());
    }

     /**
      * The avatar changes only for a non-null login bean that carries a user. The model always
      * receives the value, null included.
      */
     public void setLoginBean(LoginBean loginBean) {
            if(loginBean != null && loginBean.user != null) {
                setUserHeader(loginBean.user.profilePicture);
            }
            model.setLoginBean(loginBean);
    }

    public LoginBean getLoginBean() {
        // Comes from the model, so it reflects the most recent setLoginBean call.
        return model.getLoginBean();
    }

    public void fetchUserInfo() {
        model.fetchUserInfo(new ResponseCallback<ResponseBean<LoginBean>>() {
            @Override
            protected void onResponseSuccess(ResponseBean<LoginBean> userCenterBeanResponseBean) {
                LoginBean userCenterBean = userCenterBeanResponseBean.data;

                //更新本地数据缓存
                SoQuAuth.get().saveAuthorizedToken(SoQuApp.get(), userCenterBean);

                if (userCenterBean != null && userCenterBean.user != null && getView() != null) {
                    getView().onUserInfoCallBack(userCenterBean);
                }
            }

            // Errors are ignored, and the screen keeps the login data it already holds.
            @Override
            protected void onResponseError(ResponseBean<LoginBean> userCenterBeanResponseBean) {

            }

            @Override
            protected void onInternalError(Throwable t) {

            }
        });
    }


    /**
     * Builds a new array on each call. Slot 0 is LOGIN or UN_LOGIN according to model.isLogin().
     * Slots 1 to 6 always hold FUNCTION, SPACE, FEEDBACK, SHARE, CHECK_UPDATE and ABOUT, in that
     * order.
     */
    public Menu[] getMenus() {
        Menu[] menus = new Menu[7];

        if (model.isLogin()) { // 已登录
            Menu loginMenu = new Menu(Menu.LOGIN);
            menus[0] = loginMenu;
        } else {
            Menu unLoginMenu = new Menu(Menu.UN_LOGIN);
            menus[0] = unLoginMenu;
        }

        Menu info = new Menu(Menu.FUNCTION);
        menus[1] = info;

        Menu space = new Menu(Menu.SPACE);
        menus[2] = space;

        Menu feedback = new Menu(Menu.FEEDBACK);
        menus[3] = feedback;

        Menu share = new Menu(Menu.SHARE);
        menus[4] = share;

        Menu checkUpdate = new Menu(Menu.CHECK_UPDATE);
        menus[5] = checkUpdate;

        Menu about = new Menu(Menu.ABOUT);
        menus[6] = about;


        return menus;
    }

    public void checkUpdate() {
        model.checkoutUpdate(new ResponseCallback<ResponseBean<VersionBean>>() {
            @Override
            protected void onResponseSuccess(ResponseBean<VersionBean> versionBeanResponseBean) {
                VersionBean versionBean = versionBeanResponseBean.data;
                // Type 0 only shows a toast. Any other type is passed to the attached view.
                if (versionBean.getType() == 0) {
                    showToast("暂无版本更新", false);
                } else {
                    if(getView() != null) {
                        getView().onCheckVersionCallback(versionBean);
                    }
                }
            }

            @Override
            protected void onResponseError(ResponseBean<VersionBean> versionBeanResponseBean) {
                showToast(versionBeanResponseBean.error_reason, false);
            }

            @Override
            protected void onInternalError(Throwable t) {

            }
        });
    }

    /**
     * Immutable menu entry holding one of the type constants. It is a non-static inner class with
     * a package-private constructor, so entries are created from inside a MineViewModel.
     */
    public final class Menu {

        /**
         * Eight distinct type codes, 1 through 8; getMenus uses each one exactly once.
         */
        public static final int LOGIN = 1;
        public static final int UN_LOGIN = 2;
        public static final int FUNCTION = 3;
        public static final int SPACE = 4;
        public static final int FEEDBACK = 5;
        public static final int SHARE = 6;
        public static final int CHECK_UPDATE = 7;
        public static final int ABOUT = 8;

        private final int type;

        Menu(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }
}
