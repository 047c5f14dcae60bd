/*
 * Native bindings for a muxer; create yields a long value that every other method takes first.
 * openOutput sets size, bit rate, frame rate, rotation and speed, and openFile takes one
 * SVVideoClip. muxerVideo and muxerImage return a long, and setBackgroundMusicPath sets a music
 * track's start, duration, mute, loop and volume.
 */
package com.brivano.core.jni;

import com.brivano.core.edit.SVVideoClip;

public class SVMuxerJni {

    public static native long create();

    public static native int openOutput(long muxer, String outputFile, int outputWidth, int outputHeight, int bitRate, int frameRate, int rotate, float speed);

    public static native int openFile(long muxer, SVVideoClip svVideoClip);

    public static native void setVideoTime(long muxer, long time);

    public static native long muxerVideo(long muxer, long frame, int textureId, int rotate, long timestamp);

    public static native long muxerImage(long muxer, long frame, int width, int height, long duration);

    public static native void close(long muxer);

    public static native void closeFile(long muxer);

    public static native void release(long muxer);

    public static native int setBackgroundMusicPath(long muxer, String musicPath, long musicStart, long musicDuration, boolean mute, boolean loop, float musicVolume);
}
