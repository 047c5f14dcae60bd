/*
 * Native bindings that write ready byte[] video and audio frames with timestamps. create's long
 * value goes first in each other call, and init sets the size and sample rate.
 */
package com.brivano.core.jni;

public class SVMuxerMp4Jni {
    public static native long create();

    public static native int init(long ptr, int width, int height, int sampleRate);

    public static native int start(long ptr, String saveFile);

    public static native int writeVideo(long ptr, byte[] frame, long presentationTimeUs, boolean isKey);

    public static native int writeAudio(long ptr, byte[] frame, long timeUs);

    public static native void stop(long ptr);

    public static native void release(long ptr);
}
