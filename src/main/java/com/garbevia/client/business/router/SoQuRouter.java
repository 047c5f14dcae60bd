/*
 * Turns notification taps and URL strings into screen navigation. navigate picks a Dispatcher by
 * URL prefix: "http" links go to the web dispatcher with the whole URL, and soqu URIs go to the
 * dispatcher for their host, with the query as parameters. A notification tap is routed in place
 * only when MainActivity is on top; otherwise the app restarts at SplashActivity with the message
 * attached.
 */
package com.garbevia.client.business.router;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.garbevia.client.business.router.dispatchers.Dispatcher;
import com.garbevia.client.framework.GlobalContext;
import com.garbevia.client.framework.middleware.ActivityWrapper;
import com.garbevia.client.utils.StringUtils;
import com.garbevia.client.utils.SystemUtils;
import com.garbevia.client.view.activity.MainActivity;
import com.garbevia.client.view.activity.SplashActivity;
import com.umeng.message.entity.UMessage;

import java.util.Map;

/**
 * SoQu application router
 */

public final class SoQuRouter {
    /**
     * Does nothing if no login dispatcher is registered; otherwise that dispatcher decides whether
     * the action runs now or after login.
     */
    public static void navigateToLoginInterceptor(ActivityWrapper activityWrapper,Action action) {
        Dispatcher dispatcher = DispatcherRepository.get().queryActionDispatcher(SoQuAction.LOGIN_INTERCEPT);
        if (dispatcher != null) {
            dispatcher.dispatch(activityWrapper,action);
        }
    }
    /**
     * 点击通知栏
     *
     * @param context Context
     * @param msg     push消息
     * @return 是否处理跳转 ture:处理
     */
    public static boolean navigateUMessage(Context context, UMessage msg) {
        boolean isDispatched;
        // The message's own url wins; extra["url"] is used only when url is empty, and with
        // neither the tap is reported as unhandled.
        if (!StringUtils.isEmpty(msg.url)) {
            String url = msg.url;
            isDispatched = navigateUMessage(context, url, msg);
        } else {
            if (msg.extra != null && msg.extra.size() > 0) {
                Map<String, String> extra = msg.extra;
                if (!StringUtils.isEmpty(extra.get("url"))) {
                    return navigateUMessage(context, extra.get("url"), msg);
                }
            }
            isDispatched = false;
        }
        return isDispatched;
    }

    private static boolean navigateUMessage(Context context, String url, UMessage msg) {
        boolean isDispatched;
        // With the main screen visible, the URL is routed through the current activity; otherwise
        // the splash screen is launched and receives the whole message as JSON.
        if (SystemUtils.isActivityOnTop(context, MainActivity.class)) {
            isDispatched = navigate(GlobalContext.get().getActivity(), url);
        } else {
            Intent intent = new Intent(context, SplashActivity.class);
            // Needed because Android requires this flag to start an activity from a Context that
            // is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("EXTRA_PUSH_DATA", new Gson().toJson(msg));
            context.startActivity(intent);
            // Reported as handled as soon as the splash screen is launched, whatever the URL is.
            isDispatched = true;
        }
        return isDispatched;
    }

    public static boolean navigate(ActivityWrapper activityDelegate, String url) {
        boolean isDispatched = false;
        if (TextUtils.isEmpty(url)) {
            isDispatched = false;
        } else if (url.startsWith(SoQuScheme.HTTP)) {
            String host = SoQuScheme.HTTP;
            Dispatcher dispatcher = DispatcherRepository.get().querySchemeDispatcher(host);
            if (dispatcher != null) {
                dispatcher.dispatch(activityDelegate, url);
                isDispatched = true;
            }else{
                isDispatched = false;
            }
        } else if (url.startsWith(SoQuScheme.SOQU)) {
            Uri uri = Uri.parse(url);
            String host = uri.getHost();
            String query = uri.getEncodedQuery();
            String params = query == null ? "" : query.replace("body=", "");

            Dispatcher dispatcher = DispatcherRepository.get().querySchemeDispatcher(host);
            if (dispatcher != null) {
                isDispatched = true;
                dispatcher.dispatch(activityDelegate, params);
            }else{
                isDispatched = false;
            }
        }
        return isDispatched;
    }
}
