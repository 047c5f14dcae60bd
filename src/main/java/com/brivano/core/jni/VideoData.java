/*
 * Describes a media file as returned by the native openFile and getVideoInfo calls: duration,
 * size, rotation, audio format and the first frame's bytes. It has no constructor or setters here,
 * so Java code only reads it.
 */
package com.brivano.core.jni;

public class VideoData {

    public static final int NO = 0;
    public static final int AUDIO = 1;
    public static final int VIDEO = 2;
    /**
     * These are the videoFlag values, where AUDIO_VIDEO is AUDIO and VIDEO combined as bits, 1 | 2
     * = 3.
     */
    public static final int AUDIO_VIDEO = 3;

    private long duration;
    private int videoFlag;
    private int width;
    private int height;
    private int rotate;
    private int sampleRate;
    private int channelCount;
    private byte[] firstFrame;

    public int getSampleRate() {
        return sampleRate;
    }

    public int getChannelCount() {
        return channelCount;
    }

    public int getRotate() {
        return rotate;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public byte[] getFirstFrame() {
        return firstFrame;
    }

    public long getDuration() {
        return duration;
    }

    public int getVideoFlag() {
        return videoFlag;
    }
}
