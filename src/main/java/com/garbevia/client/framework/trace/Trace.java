/*
 * Lifecycle callbacks for app tracing that take a Context; create and destroy also receive the
 * name of the view.
 */
package com.garbevia.client.framework.trace;

import android.content.Context;

/**
 * app 日志追溯 接口
 */
@SuppressWarnings("unused")
public interface Trace {
    void onCreate(Context context, String viewName);
    void onResume(Context context);
    void onPause(Context context);
    void onDestroy(Context context, String viewName);
    void onInitialized(Context context);
}
