/*
 * Lazily created singleton that holds weak references to an app Context and the current
 * ActivityWrapper, so callers can reach them without keeping them alive. Each getter returns null
 * before its setter has run, after the referent is garbage-collected, or after onDestroy clears
 * it.
 */
package com.garbevia.client.framework;

import android.content.Context;

import com.garbevia.client.framework.middleware.ActivityWrapper;

import java.lang.ref.WeakReference;

public final class GlobalContext {
    private WeakReference<Context> contextWeakReference;
    private WeakReference<ActivityWrapper> activityWeakReference;

    private static GlobalContext globalContext;

    private GlobalContext() {
    }

    public static GlobalContext get() {
        if (globalContext == null) {
            globalContext = new GlobalContext();
        }
        return globalContext;
    }

    /**
     * Clears the old reference before replacing it, so anyone still holding that WeakReference
     * object also sees null.
     */
    public void setContext(Context context) {
        if (contextWeakReference != null) {
            contextWeakReference.clear();
        }
        contextWeakReference = new WeakReference<>(context);
    }

    public Context getContext() {
        return contextWeakReference != null ? contextWeakReference.get() : null;
    }

    public void setActivity(ActivityWrapper  context) {
        if (activityWeakReference != null) {
            activityWeakReference.clear();
        }
        activityWeakReference = new WeakReference<>(context);
    }

    /**
     * Returns null before setActivity is called, once the wrapper has been collected, and after
     * onDestroy.
     */
    public ActivityWrapper getActivity() {
        return activityWeakReference != null ? activityWeakReference.get() : null;

    }

    public void onDestroy() {
        if (activityWeakReference != null) {
            activityWeakReference.clear();
        }
        // contextWeakReference is non-null only once setContext has run, so onDestroy needs
        // Framework.init (or setContext) to have been called first.
        contextWeakReference.clear();
    }
}
