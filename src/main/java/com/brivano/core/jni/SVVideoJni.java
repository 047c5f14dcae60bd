/*
 * Native video utilities working on a long value from create. They open or probe a file into
 * VideoData, fetch a frame as bytes, cut a time span into another file and convert RGBA data, and
 * close and release take the same value.
 */
package com.brivano.core.jni;

public class SVVideoJni {
    public static native long create();

    public static native VideoData openFile(long ptr, String videoFile);

    public static native byte[] getVideoFrame(long ptr, long frameNumbers, long timeStamp, int width, int height, int rotate, int textureId);

    public static native int subVideo(long ptr, String inputFile, String outputFile, long startPosition, long duration);

    public static native VideoData getVideoInfo(long ptr, long startPosition, long duration, String videoFile);

    public static native byte[] rgbaToI420(long ptr, long frame, byte[] rgba, int width, int height, long newSize);

    public static native byte[] rgba(long ptr, long frame, byte[] data, int width, int height, int rotate, int linesize, long audioSize);

    public static native void close(long ptr);

    public static native void release(long ptr);

}
