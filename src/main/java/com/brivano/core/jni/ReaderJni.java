/*
 * Native bindings for reading media. create returns a long value, and every other method takes
 * such a value as its first argument. openFile returns a VideoData describing the file, and the
 * three frame methods fill an SVFrameData that the caller passes in.
 */
package com.brivano.core.jni;

public class ReaderJni {
    public static native long create();

    public static native VideoData openFile(long readerPtr, String videoFile, int downSameInput);

    public static native void release(long reader);

    public static native void close(long reader);

    public static native void setTimeRange(long reader, long startTime, long duration);

    public static native void getImageFrameData(long reader, long frame, SVFrameData frameData, byte[] rgba, int width, int height, int rotate, int readSurfaceId, long timestamp);

    public static native void getFrameData(long reader, long frame, SVFrameData frameData, int fillType, int outputSurfaceId, long startTime, long duration);

    public static native void getGifFrameData(long reader, long gif, SVFrameData frameData, int width, int height, long startTime, long frameTime);
}
