/*
 * Supplies the main screen. getTabData builds its three bottom tabs, and checkUpdate asks
 * MineModel for the latest version and passes the result to MainView. An optional update (type 1)
 * is offered at most once per interval that DateUtils.isOverOneDay accepts, using a timestamp kept
 * in shared preferences. A forced update (type 2) goes to onForcedUpdate whenever it is reported.
 */
package com.garbevia.client.business.viewmodel;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.garbevia.client.R;
import com.garbevia.client.SoQuApp;
import com.garbevia.client.business.SoQuLog;
import com.garbevia.client.business.bean.ResponseBean;
import com.garbevia.client.business.bean.VersionBean;
import com.garbevia.client.business.model.MainModel;
import com.garbevia.client.business.model.MineModel;
import com.garbevia.client.business.view.MainView;
import com.garbevia.client.framework.utils.TabData;
import com.garbevia.client.utils.DateUtils;
import com.garbevia.client.utils.SharedPreferenceUtils;

public class MainViewModel extends ViewModelWrapper<MainView, MainModel> {

    /**
     * Tabs come back in display order: home, maker, mine. Each has a normal drawable and a
     * highlighted one, loaded fresh from the application context on every call.
     */
    public TabData[] getTabData() {
        Context context = SoQuApp.get();

        TabData tabData1 = new TabData();
        tabData1.title = context.getString(R.string.home_page);
        tabData1.drawable = ContextCompat.getDrawable(context, R.drawable.ic_home);
        tabData1.hlDrawable = ContextCompat.getDrawable(context, R.drawable.ic_home1);

        TabData tabData2 = new TabData();
        tabData2.title = context.getString(R.string.emoji_maker);
        tabData2.drawable = ContextCompat.getDrawable(context, R.drawable.ic_make);
        tabData2.hlDrawable = ContextCompat.getDrawable(context, R.drawable.ic_make1);

        TabData tabData3 = new TabData();
        tabData3.title = context.getString(R.string.mine);
        tabData3.drawable = ContextCompat.getDrawable(context, R.drawable.ic_me);
        tabData3.hlDrawable = ContextCompat.getDrawable(context, R.drawable.ic_me1);

        return new TabData[]{tabData1, tabData2, tabData3};
    }

    public void loadData() {
        showIndicatorOnLoading();
    }


    @Override
    protected MainModel newInstance() {
        return new MainModel();
    }

    /**
     * Version types other than 1 and 2 lead to no view call.
     */
    public void checkUpdate() {
        MineModel mineModel = new MineModel();
        mineModel.checkoutUpdate(new ResponseCallback<ResponseBean<VersionBean>>() {
            @Override
            protected void onResponseSuccess(ResponseBean<VersionBean> response) {
                VersionBean versionBean = response.data;
                if (versionBean.getType() == 1) {
                    // A missing preference reads as 0, so on first run diff equals the whole
                    // current epoch time and the prompt is shown.
                    long time = SharedPreferenceUtils.getLongPreference(SoQuApp.get(), "CheckUpdateCancelTimeMills", 0);
                    long nowTime = System.currentTimeMillis();
                    long diff = nowTime - time;
                    if (DateUtils.isOverOneDay(diff)) {
                        // Stored when the prompt is shown, so any further check inside the
                        // interval stays silent, whatever the user chose.
                        SharedPreferenceUtils.setLongPreference(SoQuApp.get(), "CheckUpdateCancelTimeMills", nowTime);
                        if (getView() != null) {
                            getView().onUpdate(versionBean);
                        }
                    } else {
                        //取消了一次版本更新，24小时内不会有提示
                    }
                } else if (versionBean.getType() == 2) {
                    //强制更新
                    if (getView() != null) {
                        getView().onForcedUpdate(versionBean);
                    }
                }
            }

            @Override
            protected void onResponseError(ResponseBean<VersionBean> responseBean) {
                SoQuLog.i("mark", "版本更新error:" + responseBean.error_reason);
            }

            @Override
            protected void onInternalError(Throwable t) {

            }
        });
    }
}
