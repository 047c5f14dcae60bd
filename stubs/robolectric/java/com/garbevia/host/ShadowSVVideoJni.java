// Stand-in for the video helper of the native library surevideocore (not rebuilt) under the Robolectric host:
// rgba renders a still image with its core's stickers at the given time (ProcessCores) and returns the frame's
// pixels at the asked size, as the export to a bitmap needs. Opening and decoding video files is for clips the
// app never makes (it edits only GIFs and stills): those methods, and close
// and release, keep the host's default (null, or nothing to do).
package com.garbevia.host;

import com.brivano.core.jni.SVVideoJni;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicLong;

@Implements(SVVideoJni.class)
public class ShadowSVVideoJni {
    private static final AtomicLong LAST = new AtomicLong();

    @Implementation
    protected static long create() {
        return LAST.incrementAndGet();
    }

    /** The still image (RGBA, width x height) with its core's stickers, as outWidth x outHeight RGBA. */
    @Implementation
    protected static byte[] rgba(long ptr, long processCore, byte[] data, int width, int height, int outWidth,
                                 int outHeight, long currentTime) {
        try {
            return ProcessCores.toRgba(ProcessCores.render(processCore, ProcessCores.fromRgba(data, width, height),
                    outWidth, outHeight, currentTime));
        } catch (IOException e) {
            return null;
        }
    }
}
