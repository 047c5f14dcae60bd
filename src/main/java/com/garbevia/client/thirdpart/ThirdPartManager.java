package com.garbevia.client.thirdpart;

import android.app.Activity;
import android.content.Context;

import com.garbevia.client.framework.trace.Trace;
import com.garbevia.client.framework.trace.TraceHelper;
import com.garbevia.client.utils.AppUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * Entry point to the Umeng SDKs: setup, page statistics, platform login and sharing.
 */
public final class ThirdPartManager {

    private static ThirdPartManager thirdPartManager;

    private Context mContext;

    private ThirdPartManager() {
    }

    public static ThirdPartManager get() {
        if (thirdPartManager == null) {
            thirdPartManager = new ThirdPartManager();
        }
        return thirdPartManager;
    }

    /**
     * Sets up the SDK and each platform's app keys. Every profile request signs in again, so a
     * login always shows the platform's own page.
     */
    public void initConfig(Context context) {
        mContext = context;
        UMConfigure.init(context, "YOUR_UMENG_APPKEY", AppUtils.getChannel(context),
                UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_PUSH_SECRET");
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        PlatformConfig.setSinaWeibo("YOUR_WEIBO_APP_KEY", "YOUR_WEIBO_APP_SECRET", "YOUR_WEIBO_REDIRECT_URL");
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(context).setShareConfig(config);
    }

    /**
     * Pages are fragments, so each one is reported from create to destroy, while resume and pause
     * keep the session.
     */
    public void initTraces(Context context) {
        TraceHelper.get().addTrace(context, new Trace() {
            @Override
            public void onCreate(Context context, String viewName) {
                MobclickAgent.onPageStart(viewName);
            }

            @Override
            public void onResume(Context context) {
                MobclickAgent.onResume(context);
            }

            @Override
            public void onPause(Context context) {
                MobclickAgent.onPause(context);
            }

            @Override
            public void onDestroy(Context context, String viewName) {
                MobclickAgent.onPageEnd(viewName);
            }

            @Override
            public void onInitialized(Context context) {
                MobclickAgent.openActivityDurationTrack(false);
            }
        });
    }

    /**
     * Hands the platform's profile (uid, unionid, name, iconurl, ...) to the listener.
     */
    public void login(Activity activity, SHARE_MEDIA shareMedia, final OnLoginListener onLoginListener) {
        UMShareAPI.get(activity).getPlatformInfo(activity, shareMedia, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                onLoginListener.onResult(data);
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                onLoginListener.onError(t);
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                onLoginListener.onCancel();
            }
        });
    }

    /**
     * Shares the platform's data as a web page, an emoji or an image, in that order of preference.
     * onShareListener may be null.
     */
    public void share(Activity activity, SharePlatform sharePlatform, OnShareListener onShareListener) {
        ShareData shareData = sharePlatform.getShareData();
        ShareAction shareAction = new ShareAction(activity)
                .setPlatform(sharePlatform.getShare_media())
                .setCallback(onShareListener);
        if (shareData.isShareWeb()) {
            shareAction.withMedia(shareData.getWeb());
        } else if (shareData.getEmoji() != null) {
            shareAction.withMedia(shareData.getEmoji());
        } else {
            shareAction.withMedia(shareData.getImage());
        }
        shareAction.share();
    }

    /**
     * Called right before the process exits, so the analytics can save their session.
     */
    public void onDestroy() {
        MobclickAgent.onKillProcess(mContext);
    }
}
