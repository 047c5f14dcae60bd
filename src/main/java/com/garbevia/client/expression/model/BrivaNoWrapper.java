/*
 * Wraps a BrivaNoCore edit session that turns a GIF or a still image plus stickers into an
 * exported file or Bitmap. input comes first: it drops any earlier session and opens a new one
 * holding the base clip. addSticker or addBitmap then place overlays, and output or outputBitmap
 * export and release the session. Both exports leave mEditSession null, so a further export needs
 * a fresh input. The single SVVideoConfiguration is reused across sessions, so values set on it
 * persist, and decodeBitmap reduces each still image to a 400-pixel long side with even dimensions
 * first.
 */
package com.garbevia.client.expression.model;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.text.TextUtils;

import com.brivano.core.OnExportBitmapListener;
import com.brivano.core.OnMuxerListener;
import com.brivano.core.SVAnimationStickerInfo;
import com.brivano.core.SVEditSession;
import com.brivano.core.SVStickerInfo;
import com.brivano.core.SVVideoConfiguration;
import com.brivano.core.BrivaNoCore;
import com.brivano.core.edit.SVVideoClip;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Iterator;
import java.util.Map;

public class BrivaNoWrapper {
    /**
     * MAX_WIDTH is the target long side in decodeBitmap and the process width in output;
     * MAX_HEIGHT only bounds the sampling check.
     */
    private static final int MAX_WIDTH = 400;
    private static final int MAX_HEIGHT = 400;

    static {
        // The native libraries load once when the class is initialised, so a missing one makes the
        // class fail before any session exists.
        System.loadLibrary("surevideocore");
        System.loadLibrary("surevideoprocesscore");
        System.loadLibrary("ffmpeg");
    }

    /**
     * Null until input opens a session, and set back to null by release and by both export paths.
     */
    private SVEditSession mEditSession;
    private final SVVideoConfiguration mConfiguration = new SVVideoConfiguration();
    /**
     * Receives the result of output; while it is null the result is dropped.
     */
    private OnOutputCallback mCallback;

    public void setOnOutputCallback(OnOutputCallback callback) {
        mCallback = callback;
    }

    /**
     * Decodes in two passes: a bounds-only pass picks the sample size, then a real decode is
     * rescaled and cropped. Throws IllegalArgumentException when the file cannot be decoded.
     */
    private Bitmap decodeBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        if (options.outWidth > MAX_WIDTH || options.outHeight > MAX_HEIGHT) {
            // Example: a 1200x800 image gives rounded ratios 3 and 2, so sampleSize is 2 and the
            // decode is about 600x400. Images within 400x400 keep sampleSize 1.
            int sampleWidthSize = Math.round(1f * options.outWidth / MAX_WIDTH);
            int sampleHeightSize = Math.round(1f * options.outHeight / MAX_HEIGHT);
            // 取较小的采样率，避免图片被缩得过小
            sampleSize = Math.min(sampleWidthSize, sampleHeightSize);
        }
        options.inSampleSize = sampleSize;
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            throw new IllegalArgumentException("decode image error: " + path);
        }

        // 按长边缩放到最大尺寸，并保证宽高为偶数
        Matrix matrix = new Matrix();
        int maxSide = (bitmap.getHeight() > bitmap.getWidth()) ? bitmap.getHeight() : bitmap.getWidth();
        // The long side is mapped to exactly MAX_WIDTH, so small images are enlarged (200x100
        // becomes 400x200) and the 600x400 decode above becomes about 400x267.
        float scale = MAX_WIDTH / (float) maxSide;
        matrix.postScale(scale, scale);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
        // Each odd side loses one pixel from its right or bottom edge, so 400x267 ends as 400x266.
        if (bitmap.getWidth() % 2 != 0 || bitmap.getHeight() % 2 != 0) {
            int widthOffset = (int) (Math.floor(bitmap.getWidth() / 2.0) * 2);
            int heightOffset = (int) (Math.floor(bitmap.getHeight() / 2.0) * 2);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, widthOffset, heightOffset);
        }
        return bitmap;
    }

    /**
     * Throws FileNotFoundException for a missing path and IllegalArgumentException for an empty
     * file or an unrecognised header. The earlier session is released only after the header is
     * read, so a missing or empty file leaves it in place. An unrecognised header throws after the
     * new session is opened, and that session then has no clip.
     */
    public void input(String inputPath) throws IOException, IllegalArgumentException {
        File file = new File(inputPath);
        if (!file.exists()) {
            throw new FileNotFoundException("file not exists: " + inputPath);
        }
        FileInputStream inputStream = new FileInputStream(file);

        //读取文件头
        byte[] buffer = new byte[12];
        // A file shorter than 12 bytes fills only part of buffer and the rest stays zero, so the
        // header checks below fail instead of throwing.
        int length = inputStream.read(buffer, 0, buffer.length);
        inputStream.close();
        //文件读取失败
        if (length == -1) {
            throw new IllegalArgumentException("read file error: " + inputPath);
        }

        release();
        mEditSession = BrivaNoCore.createEditSession();
        SVVideoClip videoClip = null;
        // gif
        if (buffer[0] == 0x47 && buffer[1] == 0x49 && buffer[2] == 0x46) {
            videoClip = new SVVideoClip(inputPath);
            mConfiguration.setWidth(0);
            mConfiguration.setHeight(0);
            mConfiguration.setType(SVVideoConfiguration.Type.GIF);
        }
        // png jpg
        else if ((buffer[1] == 0x50 && buffer[2] == 0x4E && buffer[3] == 0x47) || (buffer[6] == 0x4A && buffer[7] == 0x46 && buffer[8] == 0x49 && buffer[9] == 0x46) || (buffer[6] == 0x45 && buffer[7] == 0x78 && buffer[8] == 0x69 && buffer[9] == 0x66)) {
            Bitmap bitmap = decodeBitmap(inputPath);
            mConfiguration.setWidth(bitmap.getWidth());
            mConfiguration.setHeight(bitmap.getHeight());
            mConfiguration.setType(SVVideoConfiguration.Type.GIF);

            ByteBuffer imageBuffer = ByteBuffer.allocate(bitmap.getByteCount());
            bitmap.copyPixelsToBuffer(imageBuffer);
            videoClip = new SVVideoClip(bitmap);
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }

        if (videoClip == null) {
            throw new IllegalArgumentException("input not gif or image: " + inputPath);
        }
        mEditSession.insertClip(1, videoClip);
    }

    /**
     * Copies each bitmap's pixels into a buffer and adds them as a sticker at that entry's vertex
     * array. Every bitmap is recycled afterwards, so callers must not reuse them. Without a
     * session the stickers are dropped, but the bitmaps are still recycled. Unlike addSticker, the
     * vertex array is not checked.
     */
    public void addBitmap(Map<Bitmap, float[]> stickers){
        if (null == stickers) {
            throw new IllegalArgumentException("sticker argument not be null");
        }

        Iterator<Map.Entry<Bitmap, float[]>> entryIterator = stickers.entrySet().iterator();
        while (entryIterator.hasNext()) {
            Map.Entry<Bitmap, float[]> entry = entryIterator.next();

            Bitmap bitmap = entry.getKey();
            float[] point = entry.getValue();
            SVStickerInfo stickerInfo = new SVStickerInfo();
            ByteBuffer byteBuffer = ByteBuffer.allocate(bitmap.getByteCount());
            bitmap.copyPixelsToBuffer(byteBuffer);
            stickerInfo.setImageWidth(bitmap.getWidth());
            stickerInfo.setImageHeight(bitmap.getHeight());
            stickerInfo.setStickerImage(byteBuffer);
            stickerInfo.setVertex(point);

            if (mEditSession != null) {
                mEditSession.addSticker(stickerInfo);
            }

            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }

    /**
     * Each sticker comes from a file: the gif header becomes an animation sticker read from its
     * path, png or jpg is decoded through decodeBitmap into a still sticker, and any other header
     * is skipped silently. Checks throw on the first bad entry, after earlier entries were already
     * added, and without a session nothing is added.
     */
    public void addSticker(Map<String, float[]> stickers) throws IOException {
        if (null == stickers) {
            throw new IllegalArgumentException("sticker argument not be null");
        }

        Iterator<Map.Entry<String, float[]>> entryIterator = stickers.entrySet().iterator();
        while (entryIterator.hasNext()) {
            Map.Entry<String, float[]> entry = entryIterator.next();

            String stickerPath = entry.getKey();
            if (TextUtils.isEmpty(stickerPath)) {
                throw new IllegalArgumentException("sticker path not be null");
            }
            float[] point = entry.getValue();
            // Vertex arrays need at least 8 values; longer ones pass.
            if (point.length < 8) {
                throw new IllegalArgumentException("sticker point size must be 8");
            }
            File file = new File(stickerPath);
            if (!file.exists()) {
                throw new FileNotFoundException("file not exists: " + stickerPath);
            }
            FileInputStream inputStream = new FileInputStream(file);

            //文件头为前10位
            byte[] buffer = new byte[10];
            int length = inputStream.read(buffer, 0, buffer.length);
            inputStream.close();
            //文件读取失败
            if (length == -1) {
                throw new IllegalArgumentException("read file error: " + stickerPath);
            }
            // gif
            if (buffer[0] == 0x47 && buffer[1] == 0x49 && buffer[2] == 0x46) {
                SVAnimationStickerInfo stickerInfo = new SVAnimationStickerInfo();
                stickerInfo.setMediaFile(stickerPath);
                stickerInfo.setVertex(point);
                if (mEditSession != null) {
                    mEditSession.addAnimationSticker(stickerInfo);
                }
            }
            // png jpg
            else if ((buffer[1] == 0x50 && buffer[2] == 0x4E && buffer[3] == 0x47) || (buffer[6] == 0x4A && buffer[7] == 0x46 && buffer[8] == 0x49 && buffer[9] == 0x46) || (buffer[6] == 0x45 && buffer[7] == 0x78 && buffer[8] == 0x69 && buffer[9] == 0x66)) {
                Bitmap bitmap = decodeBitmap(stickerPath);
                SVStickerInfo stickerInfo = new SVStickerInfo();
                ByteBuffer byteBuffer = ByteBuffer.allocate(bitmap.getByteCount());
                bitmap.copyPixelsToBuffer(byteBuffer);
                stickerInfo.setImageWidth(bitmap.getWidth());
                stickerInfo.setImageHeight(bitmap.getHeight());
                stickerInfo.setStickerImage(byteBuffer);
                stickerInfo.setVertex(point);
                if (mEditSession != null) {
                    mEditSession.addSticker(stickerInfo);
                }
                if (!bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
        }
    }

    /**
     * Does nothing without a session. The session is released on both error and success, and
     * mEditSession is cleared. On error the callback gets null.
     */
    public void outputBitmap(final OnBitmapCallback callback) {
        // Uses the configuration from input, including any processWidth an earlier output call
        // left on it.
        if (mEditSession != null) {
            mEditSession.export(mConfiguration, new OnExportBitmapListener() {
                @Override
                public void onError(Throwable e) {
                    // callback is called without a null check, so it must not be null.
                    mEditSession.release();
                    mEditSession = null;
                    callback.onComplete(null);
                }

                @Override
                public void onExport(Bitmap bitmap) {
                    mEditSession.release();
                    mEditSession = null;
                    callback.onComplete(bitmap);
                }
            });
        }
    }

    /**
     * Exports to outputPath with processing width MAX_WIDTH, which stays set on the shared
     * configuration afterwards. Without a session it returns without calling mCallback.
     */
    public void output(final String outputPath) {
        if (mEditSession != null) {
            mConfiguration.setProcessWidth(MAX_WIDTH);
            mEditSession.export(outputPath, mConfiguration, new OnMuxerListener() {
                @Override
                public void onProcess(long duration, long currentTime) {
                }

                @Override
                public void onComplete(boolean success) {
                    // The session is released before reporting, so the callback already sees
                    // mEditSession as null and may call input again.
                    release();
                    if (null != mCallback) {
                        mCallback.onComplete(success, outputPath);
                    }
                }
            });
        }
    }

    /**
     * Does nothing without a session; otherwise it stops the player, releases the session and
     * clears the field, which input needs before opening a new one.
     */
    private void release() {
        if (mEditSession != null) {
            mEditSession.releasePlayer();
            mEditSession.release();
            mEditSession = null;
        }
    }

    public interface OnOutputCallback {

        /**
         * success comes from the muxer, and outputPath is the path that was passed to output.
         */
        void onComplete(boolean success, String outputPath);
    }

    public interface OnBitmapCallback {
        void onComplete(Bitmap bitmap);
    }
}
