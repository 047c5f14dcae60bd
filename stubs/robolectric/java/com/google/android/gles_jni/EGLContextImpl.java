// Stand-in for Android's EGLContextImpl under the Robolectric host (see EGLImpl here): the framework's builds a
// GLImpl, whose class set-up needs libandroid_runtime. EGL10.EGL_NO_CONTEXT is one of these; there is no GL
// behind a context on the JVM, so getGL answers null.
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;

public class EGLContextImpl extends EGLContext {
    long mEGLContext;

    public EGLContextImpl(long ctx) {
        mEGLContext = ctx;
    }

    @Override
    public GL getGL() {
        return null;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof EGLContextImpl && mEGLContext == ((EGLContextImpl) o).mEGLContext;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(mEGLContext);
    }
}
