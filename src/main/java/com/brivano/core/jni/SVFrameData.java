/*
 * Holds one frame, either a texture id for video or an audio buffer with its size, and is passed
 * to the ReaderJni frame methods to be filled. From Java, textureId, type, audioBuffer and
 * audioSize are written only by reset; endFile and timestamp also have setters.
 */
package com.brivano.core.jni;

public class SVFrameData {
    public static final int END_FILE = -1;
    public static final int DECODE_ERROR = -2;
    public static int VIDEO = 0;
    public static int AUDIO = 1;
    private int endFile;
    private int textureId;
    private int type;
    private byte[] audioBuffer;
    private int audioSize;
    private long timestamp;
    private long frameDuration;

    public int getTextureId() {
        // The first read that sees a non-zero timestamp while frameDuration is still 0 copies the
        // timestamp into frameDuration; e.g. timestamp 40000 sets frameDuration to 40000.
        if (frameDuration == 0 && timestamp != 0) {
            frameDuration = timestamp;
        }
        return textureId;
    }

    public int getType() {
        return type;
    }

    public byte[] getAudioBuffer() {
        return audioBuffer;
    }

    public int getAudioSize() {
        return audioSize;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public long getFrameDuration() {
        return frameDuration;
    }

    public int getEndFile() {
        return endFile;
    }

    public void setEndFile(int endFile) {
        this.endFile = endFile;
    }

    /**
     * frameDuration is left as it is, so a value captured by getTextureId survives a reset.
     */
    public void reset() {
        this.endFile = 0;
        this.textureId = -1;
        this.type = -1;
        this.audioBuffer = null;
        this.audioSize = 0;
        this.timestamp = 0;
    }
}
