// Stand-in for Fresco's native loader set-up under the Robolectric host: SoLoader.init looks for the app's
// native library folder, which a JVM has not got. Libraries are then loaded by System.loadLibrary, a no-op in
// instrumented classes, and the native methods get bodies from shadows such as ShadowNativeMemoryChunk.
package com.garbevia.host;

import android.content.Context;

import com.facebook.soloader.SoLoader;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(SoLoader.class)
public class ShadowSoLoader {

    @Implementation
    protected static void init(Context context, int flags) {
    }
}
