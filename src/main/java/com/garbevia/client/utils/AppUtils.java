/*
 * Reads the distribution channel from the application's manifest meta-data, and falls back to an
 * empty string whenever it cannot be found.
 */
package com.garbevia.client.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * 应用信息
 */
public final class AppUtils {

    /**
     * The distribution channel from the manifest meta-data UMENG_CHANNEL; "" when it is not set.
     */
    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                // Bundle.get returns an Object because a numeric manifest value is stored as a
                // number rather than text. toString turns, for example, 100 into "100".
                Object channel = info.metaData.get("UMENG_CHANNEL");
                if (channel != null) {
                    return channel.toString();
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // Looking up the app's own package should find it. If it does not, the exception is
            // only printed and the method falls through to return "".
            e.printStackTrace();
        }
        return "";
    }
}
