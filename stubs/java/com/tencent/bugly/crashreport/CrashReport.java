// Stand-in for the Bugly crash-report SDK (its served AAR holds no classes): crash reporting is
// a service that is not rebuilt, so nothing is recorded or sent.
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {

    public static void initCrashReport(Context context, String appId, boolean isDebug) {
    }
}
