/*
 * Native bindings for an encoder. create yields a long value that each other method takes first,
 * and setArguments passes in VideoSetting and AudioSetting objects. Four of the calls report an
 * int result.
 */
package com.brivano.core.jni;

import com.brivano.core.audio.AudioSetting;
import com.brivano.core.video.VideoSetting;

public final class SVEncoderJni {
    public static native long create();

    public static native void setArguments(long encoder, VideoSetting videoSetting, AudioSetting audioSetting);

    public static native int startEncode(long encoderPtr, String videoFile);

    public static native int encodeAudio(long encoderFrame, byte[] audioData, long pts);

    public static native int encodeVideo(long encoderPtr, long frame, int textureId, long surfaceTextureTimestamp);

    public static native int stopEncode(long encoder);

    public static native void release(long encoder);
}
