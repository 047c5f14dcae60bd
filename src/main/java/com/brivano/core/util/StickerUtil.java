/*
 * Renders text into ARGB_8888 bitmaps for stickers, either on its own or framed by nine-patch
 * images. getNinePatchBitmap lays out the text and parses each frame bitmap's one-pixel marker
 * border into a NinePatch. It sizes every frame around the text rect and unions their bounds into
 * the output size. It then draws the frames in list order and the text last, so the text sits on
 * top. Output widths are rounded up to a multiple of 16 and heights to a multiple of 2.
 */
package com.brivano.core.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import java.util.ArrayList;

/**
 * 创建文字贴纸bitmap.
 *
 */
public class StickerUtil {

    /**
     * 获取文字bitmap
     */
    public static Bitmap getTextBitmap(String text, int textColor, float textSize, int shadowColor) {
        TextPaint paint = new TextPaint();
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        paint.setAntiAlias(true);

        // A shadow colour of 0 means no shadow; any other value adds a shadow with radius 0.2,
        // offset one pixel right and one pixel down.
        if (shadowColor != 0) {
            paint.setShadowLayer(0.2f, 1.0f, 1.0f, shadowColor);
        }

        float width = paint.measureText(text);
        StaticLayout sl = new StaticLayout(text, paint, (int)Math.ceil(width), Layout.Alignment.ALIGN_NORMAL, 1.0f, 0, true);
        int w = sl.getWidth();
        int h = sl.getHeight();

        // Rounds the size up to a width that is a multiple of 16 and an even height; e.g. a 101x37
        // layout gives a 112x38 bitmap, and the extra pixels stay transparent.
        Bitmap bitmap = Bitmap.createBitmap((int)Math.ceil(w / 16.0) * 16, (int)Math.ceil(h / 2.0) * 2, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        sl.draw(canvas);
        return bitmap;
    }

    /**
     * 获取九宫格bitmap
     */
    public static Bitmap getNinePatchBitmap(String text, int textColor, float textSize, ArrayList<Bitmap> stickerBitmaps) {
        TextPaint paint = new TextPaint();
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        paint.setAntiAlias(true);

        // layout width is the widest paragraph
        float width = 0;
        // split drops trailing empty strings, so a text made only of \r\n separators gives no
        // paragraphs and the whole string is measured instead. Each paragraph is measured with its
        // line break appended.
        String[] paragraphs = text.split("\r\n");
        if (paragraphs.length == 0) {
            width = paint.measureText(text);
        } else {
            for (String paragraph : paragraphs) {
                float w = paint.measureText(paragraph + "\r\n");
                if (w > width) {
                    width = w;
                }
            }
        }
        StaticLayout sl = new StaticLayout(text, paint, (int)Math.ceil(width), Layout.Alignment.ALIGN_NORMAL, 1.0f, 0, true);
        int w = sl.getWidth();
        int h = sl.getHeight();
        // The text occupies this rect at the origin, and each frame is sized around it; the same
        // Rect instance is handed to every patch.
        Rect paddingRect = new Rect(0, 0, w, h);

        // Starts as the text rect and grows to cover each frame. A frame's bounds can have a
        // negative left and top, because the frame extends outside the text.
        Rect boundsRect = new Rect(paddingRect);
        ArrayList<NinePatch> ninePatches = new ArrayList<>();
        for (Bitmap bitmap : stickerBitmaps) {
            NinePatch ninePatch = new NinePatch(bitmap);
            ninePatch.setContentRect(paddingRect);
            boundsRect.union(ninePatch.getBoundsInContentOrigin());
            ninePatches.add(ninePatch);
        }

        int bWidth = (int)Math.ceil(boundsRect.width() / 16.0) * 16;
        int bHeight = (int)Math.ceil(boundsRect.height() / 2.0) * 2;
        Bitmap bitmap = Bitmap.createBitmap(bWidth, bHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        for (NinePatch ninePatch : ninePatches) {
            Rect rect = ninePatch.getBoundsInContentOrigin();
            // Shifts each frame so that the union's top-left corner lands at bitmap (0,0).
            // getBoundsInContentOrigin returns a new Rect, so this offset leaves the patch
            // unchanged.
            rect.offset(-boundsRect.left, -boundsRect.top);
            ninePatch.draw(canvas, rect);
        }
        // The canvas gets the same shift before the text is drawn, so the text lands inside the
        // frames' padding.
        canvas.translate(-boundsRect.left, -boundsRect.top);
        sl.draw(canvas);

        return bitmap;
    }

    /**
     * Parses an Android-style nine-patch bitmap. Alpha-255 pixels in the top row mark stretchable
     * columns and those in the left column mark stretchable rows; the bottom row and right column
     * mark the padding around the content. The image without its one-pixel border is cut into a
     * grid of croppings, and draw stretches them into a destination rect.
     */
    private static class NinePatch {
        float[] padding;        // padding rect in original image pixel
        ArrayList<Bitmap> imageCroppings;          // 9 - patch images
        ArrayList<Pair> scalableColumns;        // scalable columns in original image pixel
        ArrayList<Pair> scalableRows;           // scalable rows in original image pixel
        float scalableWidth;                    // total scalable width in original image pixel
        float scalableHeight;                   // total scalable height in original image pixel
        float fixedWidth;                       // total fixed width in original iamge pixel
        float fixedHeight;                      // total fixed height in original image pixel
        Rect contentRect = new Rect(0, 0, 1, 1);// render to rect in display pixel

        NinePatch(Bitmap image) {
            int w = image.getWidth(), h = image.getHeight();
            int contentWidth = w - 2;       // 首尾像素各1px，用于标记
            int contentHeight = h - 2;

            // get padding rect
            Pair hpadding = readPatchMarksByRow(image, h - 1).get(0);
            Pair vpadding = readPatchMarksByColumn(image, w - 1).get(0);
            // padding holds top, right, bottom and left in content pixels, with the border pixel
            // removed. E.g. width 12 (content 10) with bottom-row run (3,9) gives left 3-1 = 2 and
            // right 10-9+1 = 2, leaving content 2..8.
            padding = new float[]{vpadding.x - 1, contentWidth - hpadding.y + 1, contentHeight - vpadding.y + 1, hpadding.x - 1};

            // get content rects
            ArrayList<Pair> columns = readPatchMarksByRow(image, 0);
            ArrayList<Pair> rows = readPatchMarksByColumn(image, 0);
            // Builds the grid of croppings in image coordinates, ordered column by column; one
            // stretch run per axis gives 9 pieces.
            ArrayList<Rect> rects = getRectsByRowAndColumnRanges(new Rect(1, 1, contentWidth + 1, contentHeight + 1), columns, rows);

            // get image croppings
            imageCroppings = new ArrayList<>();
            for (Rect rect : rects) {
                imageCroppings.add(Bitmap.createBitmap(image, rect.left, rect.top, rect.right - rect.left, rect.bottom - rect.top));
            }

            // init scalable columns and rows
            scalableColumns = offsetRanges(-1, columns);
            scalableRows = offsetRanges(-1, rows);

            // get scalable and non-scalable width/height
            scalableWidth = getRangesLength(scalableColumns);
            scalableHeight = getRangesLength(scalableRows);
            fixedWidth = contentWidth - scalableWidth;
            fixedHeight = contentHeight - scalableHeight;
        }

        /**
         * Cuts the destination into a grid shaped like the croppings and in the same column-major
         * order, then stretches cropping i into cell i. Both grids must therefore have the same
         * number of cells.
         */
        void draw(Canvas canvas, Rect contentDestRect) {
            ArrayList<Rect> subDestRects = getScaledRects(contentDestRect);
            // getScaledRects builds its cells at the origin, so each cell is moved to the
            // destination's position.
            for (Rect rect : subDestRects) {
                rect.offset(contentDestRect.left, contentDestRect.top);
            }

            Paint paint = new Paint();
            for (int i = 0; i < subDestRects.size(); i++) {
                Rect destRect = subDestRects.get(i);
                Bitmap image = imageCroppings.get(i);
                canvas.drawBitmap(image, null, destRect, paint);
            }
        }

        /**
         * Stores the Rect itself rather than a copy, so in getNinePatchBitmap every patch shares
         * the text rect.
         */
        void setContentRect(Rect contentRect) {
            this.contentRect = contentRect;
        }

        /**
         * A patch never gets narrower than its fixed columns; e.g. a target of 104 with fixedWidth
         * 120 gives 120.
         */
        public float getWidth() {
            float width = getTargetWidth();
            return width > fixedWidth ? width : fixedWidth;
        }

        public float getHeight() {
            float height = getTargetHeight();
            return height > fixedHeight ? height : fixedHeight;
        }

        /**
         * Returns bounds relative to the content's top-left corner. The frame starts at minus its
         * left and top padding, and when the fixed size forces it larger than the target, the
         * surplus is split evenly on both sides. E.g. text 100x40, padding top 3, right 2, bottom
         * 3, left 2 and fixedHeight 50 give target height 46, height 50 and top -3-2 = -5, so the
         * rect is (-2,-5,102,45).
         */
        Rect getBoundsInContentOrigin() {
            float width = getWidth();
            float height = getHeight();
            float targetWidth = getTargetWidth();
            float targetHeight = getTargetHeight();
            float left = - padding[3] - (width - targetWidth) * 0.5f;
            float top = - padding[0] - (height - targetHeight) * 0.5f;
            return new Rect(Math.round(left), Math.round(top), Math.round(left + width), Math.round(top + height));
        }

        /**
         * This is the width the frame needs so that its padding wraps the content, rounded to a
         * whole pixel.
         */
        private float getTargetWidth() {
            return Math.round(contentRect.width() + padding[3] + padding[1]);
        }

        private float getTargetHeight() {
            return Math.round(contentRect.height() + padding[0] + padding[2]);
        }

        private ArrayList<Rect> getScaledRects(Rect contentDestRect) {
            ArrayList<Pair> columns = getScalableColumns(contentDestRect.width());
            ArrayList<Pair> rows = getScalableRows(contentDestRect.height());
            return getRectsByRowAndColumnRanges(new Rect(0, 0, contentDestRect.width(), contentDestRect.height()), columns, rows);
        }

        /**
         * First stretches the scalable columns so that their total equals getWidth() minus the
         * fixed width. It then scales every bound by newContentWidth / getWidth(), which is 1 when
         * the destination is as wide as getWidth(). With no scalable columns the first scale
         * divides by zero, but the empty list leaves that result unused.
         */
        private ArrayList<Pair> getScalableColumns(float newContentWidth) {
            float width = getWidth();
            float scaledWidth = width - fixedWidth;
            float scale = scaledWidth / scalableWidth;
            ArrayList<Pair> columns = scaleScalableRanges(scale, scalableColumns);
            scale = newContentWidth / width;
            columns = scaleRanges(scale, columns);
            return columns;
        }

        private ArrayList<Pair> getScalableRows(float newContentHeight) {
            float height = getHeight();
            float scaledHeight = height - fixedHeight;
            float scale = scaledHeight / scalableHeight;
            ArrayList<Pair> rows = scaleScalableRanges(scale, scalableRows);
            scale = newContentHeight / height;
            rows = scaleRanges(scale, rows);
            return rows;
        }

        // patch mark: pixel.alpha == 255, pixel.color not important
        private boolean isPixelPatchMarked(int col) {
            // Masking keeps the alpha byte and the signed shift spreads its top bit, so the result
            // is -1 only for alpha 255; e.g. alpha 0x80 gives -128.
            return ((col & 0xff000000) >> 24) == -1;
        }

        /**
         * Returns half-open runs [begin, end) of marked pixels along a row (horizontal) or a
         * column. A run is closed only when an unmarked pixel follows it, so a run that reaches
         * the last pixel is not returned.
         */
        private ArrayList<Pair> readPatchMark(Bitmap image, int row, boolean horizontal) {
            ArrayList<Pair> result = new ArrayList<>();
            int begin = -1;
            int limit = horizontal ? image.getWidth() : image.getHeight();
            for (int i = 0; i < limit; i++) {
                int col = horizontal ? image.getPixel(i, row) : image.getPixel(row, i);
                boolean marked = isPixelPatchMarked(col);
                if (begin == -1 && marked) {
                    begin = i;
                }
                if (begin != -1 && !marked) {
                    result.add(new Pair(begin, i));
                    begin = -1;
                }
            }
            return result;
        }

        private ArrayList<Pair> readPatchMarksByRow(Bitmap image, int row) {
            return readPatchMark(image, row, true);
        }

        private ArrayList<Pair> readPatchMarksByColumn(Bitmap image, int col) {
            return readPatchMark(image, col, false);
        }

        /**
         * Builds the sorted cut positions: the range start, each run's start and end, then the
         * range end. A run start equal to the previous position is skipped, and so is a range end
         * equal to the last run's end, so no zero-width slice appears. E.g. range (1,11) with run
         * (4,6) gives 1, 4, 6, 11.
         */
        private ArrayList<Float> getIndexesByRanges(Pair range, ArrayList<Pair> subRanges) {
            ArrayList<Float> indexes = new ArrayList<>();

            indexes.add(range.x);
            for (Pair r : subRanges) {
                if (indexes.get(indexes.size() - 1) != r.x) {
                    indexes.add(r.x);
                }
                indexes.add(r.y);
            }
            if (indexes.get(indexes.size() - 1) != range.y) {
                indexes.add(range.y);
            }
            for (Float index : indexes) {
                Float.valueOf(Math.round(index));
            }
            return indexes;
        }

        // splits the full rect into a grid along the bounds of the column and row ranges,
        // returning the rects column by column, top to bottom
        private ArrayList<Rect> getRectsByRowAndColumnRanges(Rect range, ArrayList<Pair> columns, ArrayList<Pair> rows) {
            ArrayList<Rect> result = new ArrayList<>();

            // get row and column indexes
            ArrayList<Float> xIndexs = getIndexesByRanges(new Pair(range.left, range.right), columns);
            ArrayList<Float> yIndexs = getIndexesByRanges(new Pair(range.top, range.bottom), rows);

            // get rects
            for (int i = 1; i < xIndexs.size(); i++) {
                float left = xIndexs.get(i - 1);
                float right = xIndexs.get(i);
                for (int j = 1; j < yIndexs.size(); j++) {
                    float top = yIndexs.get(j - 1);
                    float bottom = yIndexs.get(j);
                    result.add(new Rect((int)left, (int)top, (int)right, (int)bottom));
                }
            }
            return result;
        }

        private ArrayList<Pair> offsetRanges(float offset, ArrayList<Pair> ranges) {
            ArrayList<Pair> result = new ArrayList<>();
            for (Pair range : ranges) {
                result.add(new Pair(range.x + offset, range.y + offset));
            }
            return result;
        }

        private ArrayList<Pair> scaleRanges(float scale, ArrayList<Pair> ranges) {
            ArrayList<Pair> result = new ArrayList<Pair>();
            for (Pair range : ranges) {
                // Scaled bounds are rounded to whole pixels.
                result.add(new Pair(Math.round(range.x * scale), Math.round(range.y * scale)));
            }
            return result;
        }

        /**
         * Stretches each run by scale and pushes later runs along by the growth so far, so the
         * fixed gaps keep their length. E.g. runs (3,5) and (8,10) with scale 3 become (3,9), with
         * offset 4, and then (12,18).
         */
        private ArrayList<Pair> scaleScalableRanges(float scale, ArrayList<Pair> scalableRanges) {
            ArrayList<Pair> result = new ArrayList<>();
            float offset = 0;
            for (Pair range : scalableRanges) {
                float x = range.x + offset;
                float y = x + (range.y - range.x) * scale;
                result.add(new Pair(x, y));
                offset = y - range.y;
            }
            return result;
        }

        /**
         * Sums the lengths of the runs; an empty list gives 0.
         */
        private float getRangesLength(ArrayList<Pair> ranges) {
            float result = 0;
            for(Pair range : ranges){
                result += range.y - range.x;
            }
            return result;
        }

        class Pair {
            float x, y;

            Pair(float x, float y) {
                this.x = x;
                this.y = y;
            }
        }
    }
}
