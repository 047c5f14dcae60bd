// Stand-in for the GIF muxer of the native libraries surevideocore and ffmpeg (not rebuilt) under the Robolectric
// host: gives SVGifMuxerJni's native methods bodies. A GIF base is decoded (GifCodec) and each muxer call renders
// its next frame at the frame's own time with the core's stickers (ProcessCores); a still base is rendered by
// encode at each timestamp, the frame lasting until the next one. Frames are scaled to the core's process width
// and written to an animated GIF (GifCodec) that stopEncoding closes. Calls answer 0, or -1 on failure or when
// the base has no frame left.
package com.garbevia.host;

import android.graphics.Bitmap;

import com.brivano.core.jni.SVGifMuxerJni;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

@Implements(SVGifMuxerJni.class)
public class ShadowSVGifMuxerJni {
    private static final Map<Long, Muxer> MUXERS = new ConcurrentHashMap<>();
    private static long lastHandle;

    private static final class Muxer {
        int width;
        int height;
        int fps;
        GifCodec.Encoder encoder;
        GifCodec.Frames decoding;
        int nextFrame;
        long frameTime;
    }

    @Implementation
    protected long create() {
        synchronized (MUXERS) {
            MUXERS.put(++lastHandle, new Muxer());
            return lastHandle;
        }
    }

    /** Sizes the output from the input GIF's logical screen. */
    @Implementation
    protected int init(long muxer, String inputPath, int fps) {
        byte[] header = new byte[10];
        try (DataInputStream in = new DataInputStream(new FileInputStream(inputPath))) {
            in.readFully(header);
        } catch (IOException e) {
            return -1;
        }
        return init(muxer, (header[6] & 0xff) | (header[7] & 0xff) << 8, (header[8] & 0xff) | (header[9] & 0xff) << 8, fps);
    }

    @Implementation
    protected int init(long muxer, int width, int height, int fps) {
        Muxer m = MUXERS.get(muxer);
        m.width = width;
        m.height = height;
        m.fps = fps;
        return 0;
    }

    @Implementation
    protected int startDecoding(long muxer, String url) {
        Muxer m = MUXERS.get(muxer);
        try {
            m.decoding = GifCodec.read(url);
        } catch (IOException e) {
            return -1;
        }
        m.nextFrame = 0;
        m.frameTime = 0;
        return 0;
    }

    /** Renders and writes the base's next frame; the timestamp is not used, the frame carries its own time. */
    @Implementation
    protected int muxer(long muxer, long processCore, int outWidth, int outHeight, long timestamp) {
        Muxer m = MUXERS.get(muxer);
        if (m.decoding == null || m.nextFrame >= m.decoding.images.size()) {
            return -1;
        }
        Bitmap base = m.decoding.images.get(m.nextFrame);
        int delay = m.decoding.delays.get(m.nextFrame);
        if (delay == 0) {
            delay = 1000 / m.fps;
        }
        if (write(m, processCore, base, outWidth, outHeight, m.frameTime, delay) < 0) {
            return -1;
        }
        m.frameTime += delay;
        return m.nextFrame++;
    }

    @Implementation
    protected void stopDecoding(long muxer) {
        MUXERS.get(muxer).decoding = null;
    }

    @Implementation
    protected int startEncoding(long muxer, String outputPath) {
        Muxer m = MUXERS.get(muxer);
        try {
            m.encoder = new GifCodec.Encoder(outputPath);
        } catch (IOException e) {
            return -1;
        }
        m.frameTime = 0;
        return 0;
    }

    /** Renders the still image at the previous timestamp (0 at first) and shows it until this one. */
    @Implementation
    protected int encode(long muxer, long processCore, byte[] image, int imageWidth, int imageHeight, int outWidth,
                         int outHeight, long timestamp) {
        Muxer m = MUXERS.get(muxer);
        Bitmap base = ProcessCores.fromRgba(image, imageWidth, imageHeight);
        int ret = write(m, processCore, base, outWidth, outHeight, m.frameTime, (int) (timestamp - m.frameTime));
        m.frameTime = timestamp;
        return ret;
    }

    @Implementation
    protected int stopEncoding(long muxer) {
        Muxer m = MUXERS.get(muxer);
        try {
            m.encoder.close();
        } catch (IOException e) {
            return -1;
        }
        return 0;
    }

    @Implementation
    protected void release(long muxer) {
        MUXERS.remove(muxer);
    }

    /** Out sizes of 0 take the size given to init; the frame is then scaled to the core's process width. */
    private static int write(Muxer m, long processCore, Bitmap base, int outWidth, int outHeight, long time, int delay) {
        int[] size = ProcessCores.processSize(processCore, outWidth != 0 ? outWidth : m.width,
                outHeight != 0 ? outHeight : m.height);
        try {
            m.encoder.write(ProcessCores.render(processCore, base, size[0], size[1], time), delay);
        } catch (IOException e) {
            return -1;
        }
        return 0;
    }
}
