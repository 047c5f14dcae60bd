// Stand-in for the renderer of the native library surevideoprocesscore (not rebuilt) under the Robolectric host:
// each process core keeps its actions and process width; a frame is the base scaled to the output size with each
// sticker action in force at the frame's time drawn over it, in the order added, mapped onto its quad (the 8
// floats are the TL, TR, BL, BR corners as fractions of the view) with Matrix.setPolyToPoly. An animated sticker
// shows its GIF frame at that time. Other kinds of action (filters, transitions, mosaic) are not drawn.
package com.garbevia.host;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;

import com.brivano.core.jni.ActionParameters;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

final class ProcessCores {
    private static final Map<Long, Core> CORES = new ConcurrentHashMap<>();
    private static long lastHandle;

    private ProcessCores() {
    }

    /** What a sticker action needs, copied when it is added (the SDK resets its ActionParameters on release). */
    private static final class Action {
        final int type;
        final long start;
        final long end;
        final Bitmap image;
        final float[] vertex;
        final String mediaFile;

        Action(ActionParameters p) {
            type = p.getActionType();
            start = p.getStartTime();
            end = p.getEndTime();
            image = p.getStickerImage() == null ? null
                    : fromRgba(p.getStickerImage(), p.getStickerImageWidth(), p.getStickerImageHeight());
            vertex = type == ActionParameters.Companion.getANIMATION_STICKER() ? p.getAnimationStickerVertexs()
                    : p.getStickerVertex();
            mediaFile = p.getAnimationStickerMediafile();
        }
    }

    private static final class Core {
        final Map<Integer, Action> actions = new TreeMap<>();
        final Map<String, GifCodec.Frames> animations = new ConcurrentHashMap<>();
        int lastId;
        int processWidth;
    }

    static synchronized long create() {
        CORES.put(++lastHandle, new Core());
        return lastHandle;
    }

    static void release(long core) {
        CORES.remove(core);
    }

    static int addAction(long core, ActionParameters parameters) {
        Core c = CORES.get(core);
        synchronized (c) {
            c.actions.put(++c.lastId, new Action(parameters));
            return c.lastId;
        }
    }

    static int modifyAction(long core, int id, ActionParameters parameters) {
        Core c = CORES.get(core);
        synchronized (c) {
            c.actions.put(id, new Action(parameters));
            return id;
        }
    }

    static void deleteAction(long core, int id) {
        Core c = CORES.get(core);
        synchronized (c) {
            c.actions.remove(id);
        }
    }

    static void cleanAction(long core) {
        Core c = CORES.get(core);
        synchronized (c) {
            c.actions.clear();
        }
    }

    static void setProcessWidth(long core, int width) {
        CORES.get(core).processWidth = width;
    }

    /** The size {width, height} scaled so the width is the core's process width (kept when none is set). */
    static int[] processSize(long core, int width, int height) {
        int processWidth = CORES.get(core).processWidth;
        if (processWidth <= 0) {
            return new int[]{width, height};
        }
        return new int[]{processWidth, Math.round(height * (float) processWidth / width)};
    }

    static Bitmap render(long core, Bitmap base, int outWidth, int outHeight, long time) throws IOException {
        Core c = CORES.get(core);
        Bitmap out = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
        canvas.drawBitmap(base, null, new Rect(0, 0, outWidth, outHeight), paint);
        synchronized (c) {
            for (Action action : c.actions.values()) {
                if (time < action.start || time > action.end || action.vertex == null) {
                    continue;
                }
                Bitmap sticker = null;
                if (action.type == ActionParameters.Companion.getSTICKER()) {
                    sticker = action.image;
                } else if (action.type == ActionParameters.Companion.getANIMATION_STICKER() && action.mediaFile != null) {
                    GifCodec.Frames frames = c.animations.get(action.mediaFile);
                    if (frames == null) {
                        frames = GifCodec.read(action.mediaFile);
                        c.animations.put(action.mediaFile, frames);
                    }
                    sticker = frames.at(time - action.start);
                }
                if (sticker == null) {
                    continue;
                }
                float w = sticker.getWidth();
                float h = sticker.getHeight();
                float[] src = {0, 0, w, 0, 0, h, w, h};
                float[] dst = new float[8];
                for (int i = 0; i < 8; i += 2) {
                    dst[i] = action.vertex[i] * outWidth;
                    dst[i + 1] = action.vertex[i + 1] * outHeight;
                }
                Matrix matrix = new Matrix();
                matrix.setPolyToPoly(src, 0, dst, 0, 4);
                canvas.drawBitmap(sticker, matrix, paint);
            }
        }
        return out;
    }

    /** A bitmap from pixels laid out as Bitmap.copyPixelsToBuffer gives them for ARGB_8888. */
    static Bitmap fromRgba(byte[] rgba, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.copyPixelsFromBuffer(ByteBuffer.wrap(rgba, 0, width * height * 4));
        return bitmap;
    }

    static byte[] toRgba(Bitmap bitmap) {
        ByteBuffer buffer = ByteBuffer.allocate(bitmap.getByteCount());
        bitmap.copyPixelsToBuffer(buffer);
        return buffer.array();
    }
}
