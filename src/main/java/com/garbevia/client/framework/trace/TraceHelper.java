package com.garbevia.client.framework.trace;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands the pages' lifecycle to every registered Trace. Pages call it from their own lifecycle;
 * the traces are added once at start-up.
 */
public final class TraceHelper {

    private static TraceHelper traceHelper;

    private final List<Trace> traces = new ArrayList<>();

    private TraceHelper() {
    }

    public static TraceHelper get() {
        if (traceHelper == null) {
            traceHelper = new TraceHelper();
        }
        return traceHelper;
    }

    /**
     * The trace's onInitialized runs before it is added.
     */
    public void addTrace(Context context, Trace trace) {
        trace.onInitialized(context);
        traces.add(trace);
    }

    public void onCreate(Context context, String viewName) {
        for (Trace trace : traces) {
            trace.onCreate(context, viewName);
        }
    }

    public void onResume(Context context) {
        for (Trace trace : traces) {
            trace.onResume(context);
        }
    }

    public void onPause(Context context) {
        for (Trace trace : traces) {
            trace.onPause(context);
        }
    }

    public void onDestroy(Context context, String viewName) {
        for (Trace trace : traces) {
            trace.onDestroy(context, viewName);
        }
    }

    /**
     * Drops every trace; later page calls do nothing.
     */
    public void onDestroy() {
        traces.clear();
    }
}
