/*
 * Application subclass that starts app-wide services and keeps shared singletons: the greenDAO
 * master and session, the parsed common config and the device open id. Setup runs in onCreate.
 * Auth, open-id creation, Framework and third-party setup run only in the main process. Crash
 * reporting and push start in every process. The open id comes from shared preferences or, on
 * first run, from the Inno SDK callback, which also stores it.
 */
package com.garbevia.client;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.sylelix.innocommon.pb.InnoCommon;
import com.sylelix.innocommon.pb.Option;
import com.sylelix.innosdk.pb.InnoMain;
import com.garbevia.client.business.SoQuAuth;
import com.garbevia.client.business.bean.CommonConfigBean;
import com.garbevia.client.business.cache.db.DaoMaster;
import com.garbevia.client.business.cache.db.DaoSession;
import com.garbevia.client.framework.Framework;
import com.garbevia.client.thirdpart.ThirdPartManager;
import com.garbevia.client.thirdpart.push.PushProxy;
import com.garbevia.client.utils.AppUtils;
import com.garbevia.client.utils.SharedPreferenceUtils;
import com.garbevia.client.utils.StringUtils;
import com.garbevia.client.utils.SystemUtils;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class SoQuApp extends Application {
    private CommonConfigBean mCommonConfigBean;
    /**
     * Set in init, so get() returns null until onCreate has run.
     */
    private static SoQuApp soQuApp;
    private DaoMaster mDaoMaster;
    private DaoSession mDaoSession;
    private String mOpenId;

    public void setOpenId(String openId) {
        // Only a non-empty id is stored, but the field always takes the argument, so an empty
        // value clears the id in memory only.
        if (!StringUtils.isEmpty(openId)) {
            SharedPreferenceUtils.setStringPreference(this, "SoQuUniqueId", openId);
        }
        this.mOpenId = openId;
    }

    public String getOpenId() {
        return mOpenId;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        init();


    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Must run in attachBaseContext, before onCreate touches classes that may sit outside the
        // primary dex.
        MultiDex.install(this);
    }

    public static SoQuApp get() {
        return soQuApp;
    }

    private void init() {
        soQuApp = this;
        // Compares the process name with the package name so that per-app setup does not repeat in
        // service processes.
        if (TextUtils.equals(getPackageName(), SystemUtils.getCurrentProcessName(soQuApp))) {
            SoQuAuth.get().doAuthVerify(soQuApp);
            createOpenId();
            Framework.init(soQuApp);
            ThirdPartManager.get().initConfig(soQuApp);
            ThirdPartManager.get().initTraces(soQuApp);
        }

        CrashReport.initCrashReport(soQuApp, "YOUR_BUGLY_APP_ID", true);
        PushProxy.get().init(soQuApp);
    }

    public CommonConfigBean getCommonConfig() {
        if (mCommonConfigBean == null) {
            // Falls back to the default config serialised with toString, so a first run parses the
            // defaults through the same Gson path. This is not synchronized, unlike the DAO
            // getters.
            String json = SharedPreferenceUtils.getStringPreference(get(), "CommonConfig",
                    CommonConfigBean.getDefaultConfig().toString());
            mCommonConfigBean = new Gson().fromJson(json, CommonConfigBean.class);
        }
        return mCommonConfigBean;
    }

    /**
     * 取得 DaoMaster
     *
     * @return DaoMaster
     */
    public synchronized DaoMaster getDaoMaster() {
        if (mDaoMaster == null) {
            // Opens or creates the database file "SoQu".
            DaoMaster.OpenHelper helper = new DaoMaster.DevOpenHelper(this, "SoQu", null);
            mDaoMaster = new DaoMaster(helper.getWritableDatabase());
        }
        return mDaoMaster;
    }

    /**
     * 取得DaoSession
     *
     * @return DaoSession
     */
    public synchronized DaoSession getDaoSession() {
        if (mDaoSession == null) {
            if (mDaoMaster == null) {
                // getDaoMaster is synchronized on this same instance. Java locks are reentrant, so
                // the nested call does not block.
                mDaoMaster = getDaoMaster();
            }
            // With IdentityScopeType.None, greenDAO caches no entities, so each query builds fresh
            // objects.
            mDaoSession = mDaoMaster.newSession(IdentityScopeType.None);
        }
        return mDaoSession;
    }

    public void setCommonConfigBean(CommonConfigBean commonConfigBean) {
        this.mCommonConfigBean = commonConfigBean;
    }


    public void createOpenId() {

        String openId = SharedPreferenceUtils.getStringPreference(this, "SoQuUniqueId", "");
        if (StringUtils.isEmpty(openId)) {
            // First run: passes the user id only when it is positive, otherwise an empty member
            // id.
            startInnoSdk("YOUR_INNO_CID", AppUtils.getChannel(this), SoQuAuth.get().getUserId() > 0 ? String.valueOf(SoQuAuth.get().getUserId()) : "");
        } else {
            setOpenId(openId);
        }
    }

    private void startInnoSdk(String cid, String ch, String member_id) {
        InnoCommon.init(this);
        InnoMain.setValueMap("ch", ch);
        InnoMain.setValueMap("member_id", member_id);

        // The callback stores the SDK's open id, then starts InnoCommon with a 60 interval,
        // LOG_HOST as address and the build's DEBUG flag.
        InnoMain.startInno(this, cid, (openid, isnew, remark) -> {

            setOpenId(openid);

            Map<String, String> map = new HashMap<>();
            map.put("new", isnew + "");
            InnoCommon.setParam(map);
            Option option = new Option();
            option.setInterval(60);
            option.setAddress(BuildConfig.LOG_HOST);
            option.setDebug(BuildConfig.DEBUG);
            InnoCommon.setMember_id(member_id);
            InnoCommon.setValueMap("openid", openid);
            InnoCommon.startInno(get(), cid, ch, option);
        });
    }


}
