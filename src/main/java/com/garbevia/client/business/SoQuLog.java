package com.garbevia.client.business;

import android.util.Log;

/**
 * The app's log calls, passed straight to android.util.Log.
 */
public final class SoQuLog {

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
