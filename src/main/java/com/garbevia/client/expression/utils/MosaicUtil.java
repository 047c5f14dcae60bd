package com.garbevia.client.expression.utils;

import android.graphics.Bitmap;

/**
 * Builds the full-size effect layers the mosaic brush reveals: a pixelated copy and a blurred copy
 * of the image. The source bitmap is left unchanged.
 */
public final class MosaicUtil {

    public enum Effect {
        MOSAIC, BLUR
    }

    /**
     * Block edge and blur radius as a share of the image's longer side, e.g. 1080 px gives 33 px
     * blocks and a 13 px radius.
     */
    private static final int MOSAIC_DIVISOR = 32;
    private static final int BLUR_DIVISOR = 80;

    private MosaicUtil() {
    }

    /**
     * Each square block is filled with the average colour of its pixels.
     */
    public static Bitmap getMosaic(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int block = Math.max(1, Math.max(width, height) / MOSAIC_DIVISOR);
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);

        for (int top = 0; top < height; top += block) {
            for (int left = 0; left < width; left += block) {
                int bottom = Math.min(top + block, height);
                int right = Math.min(left + block, width);
                long a = 0, r = 0, g = 0, b = 0;
                for (int y = top; y < bottom; y++) {
                    for (int x = left; x < right; x++) {
                        int color = pixels[y * width + x];
                        a += color >>> 24;
                        r += (color >> 16) & 0xff;
                        g += (color >> 8) & 0xff;
                        b += color & 0xff;
                    }
                }
                int count = (bottom - top) * (right - left);
                int average = (int) (a / count) << 24 | (int) (r / count) << 16 | (int) (g / count) << 8 | (int) (b / count);
                for (int y = top; y < bottom; y++) {
                    for (int x = left; x < right; x++) {
                        pixels[y * width + x] = average;
                    }
                }
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    /**
     * Box blur, run twice in each direction so it comes close to a gaussian.
     */
    public static Bitmap getBlur(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int radius = Math.max(1, Math.max(width, height) / BLUR_DIVISOR);
        int[] pixels = new int[width * height];
        int[] buffer = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);

        for (int pass = 0; pass < 2; pass++) {
            // Horizontal pass into buffer, then vertical pass back into pixels.
            for (int y = 0; y < height; y++) {
                boxBlurLine(pixels, buffer, y * width, 1, width, radius);
            }
            for (int x = 0; x < width; x++) {
                boxBlurLine(buffer, pixels, x, width, height, radius);
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    /**
     * Averages each pixel of one row or column with its neighbours within radius, keeping running
     * sums. Neighbours past either end repeat the edge pixel.
     */
    private static void boxBlurLine(int[] in, int[] out, int start, int step, int length, int radius) {
        int window = radius * 2 + 1;
        long a = 0, r = 0, g = 0, b = 0;
        for (int i = -radius; i <= radius; i++) {
            int color = in[start + clamp(i, length) * step];
            a += color >>> 24;
            r += (color >> 16) & 0xff;
            g += (color >> 8) & 0xff;
            b += color & 0xff;
        }
        for (int i = 0; i < length; i++) {
            out[start + i * step] = (int) (a / window) << 24 | (int) (r / window) << 16 | (int) (g / window) << 8 | (int) (b / window);
            int leaving = in[start + clamp(i - radius, length) * step];
            int entering = in[start + clamp(i + radius + 1, length) * step];
            a += (entering >>> 24) - (leaving >>> 24);
            r += ((entering >> 16) & 0xff) - ((leaving >> 16) & 0xff);
            g += ((entering >> 8) & 0xff) - ((leaving >> 8) & 0xff);
            b += (entering & 0xff) - (leaving & 0xff);
        }
    }

    private static int clamp(int index, int length) {
        return Math.max(0, Math.min(length - 1, index));
    }
}
