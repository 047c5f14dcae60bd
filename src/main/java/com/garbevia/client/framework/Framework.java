/*
 * Sets up and tears down framework-wide state: init starts the Fresco image delegate and then
 * stores the app Context globally, and onDestroy releases tracing and clears the global
 * references.
 */
package com.garbevia.client.framework;

import android.content.Context;

import com.garbevia.client.framework.image.fresco.FrescoImageDelegate;
import com.garbevia.client.framework.trace.TraceHelper;

public final class Framework {


    public static void init(Context app) {
        //初始化图片框架
        FrescoImageDelegate.get().init(app);

        //设置全局Context
        GlobalContext.get().setContext(app);
    }

    public static void onDestroy() {
        // Tracing is shut down before GlobalContext drops its references.
        TraceHelper.get().onDestroy();
        GlobalContext.get().onDestroy();
    }
}
