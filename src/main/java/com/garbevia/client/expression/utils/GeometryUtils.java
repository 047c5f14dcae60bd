/*
 * Plane geometry helpers for stickers. They test whether a point lies in a rectangle, either by
 * comparing triangle areas against the rectangle area or by rotating the point back into the
 * rectangle's unrotated frame. They also rotate a point about a base point, measure the distance
 * between two points, and turn a sticker's four corners into coordinates scaled by its
 * controller's size. getVectorDistance supplies the corner distances that isInsideRectangle needs,
 * and the other methods stand alone.
 */
package com.garbevia.client.expression.utils;

import com.garbevia.client.business.SoQuLog;
import com.garbevia.client.expression.sticker.StickerParent;

public final class GeometryUtils {

    /**
     * @param px     点的x坐标
     * @param py     点的y坐标
     * @param width  矩形宽度
     * @param height 矩形高度
     * @param x1     矩形左上角顶点x坐标
     * @param y1     矩形左上角顶点y坐标
     * @param x2     矩形右上角顶点x坐标
     * @param y2     矩形右上角顶点y坐标
     * @param x3     矩形右下角顶点x坐标
     * @param y3     矩形右下角顶点y坐标
     * @param x4     矩形左下角顶点x坐标
     * @param y4     矩形左下角顶点y坐标
     * @return true：点在矩形内；false：点不在矩形内
     */
    public static boolean isInsideRectangle(float px, float py, float width, float height, float x1, float y1,
                                            float x2, float y2, float x3, float y3, float x4, float y4) {

        // Distances from the point to each corner, in the documented order: top-left, top-right,
        // bottom-right, bottom-left.
        float a = getVectorDistance(px, py, x1, y1);
        float b = getVectorDistance(px, py, x2, y2);
        float c = getVectorDistance(px, py, x3, y3);
        float d = getVectorDistance(px, py, x4, y4);

        // Semi-perimeters for Heron's formula over the four triangles that the point forms with
        // each edge. The edge lengths are taken as width for the top and bottom edges and height
        // for the left and right edges, so the corners must follow the documented order.
        double p1 = (a + b + width) / 2;
        double p2 = (a + d + height) / 2;
        double p3 = (d + c + width) / 2;
        double p4 = (c + b + height) / 2;
        // If float rounding makes a Heron product negative, sqrt returns NaN. The comparison below
        // then fails and the point counts as outside.
        double s1 = Math.sqrt(p1 * (p1 - a) * (p1 - b) * (p1 - width));
        double s2 = Math.sqrt(p2 * (p2 - a) * (p2 - d) * (p2 - height));
        double s3 = Math.sqrt(p3 * (p3 - d) * (p3 - c) * (p3 - width));
        double s4 = Math.sqrt(p4 * (p4 - c) * (p4 - b) * (p4 - height));
        float S1 = (float) (s1 + s2 + s3 + s4);
        // For a point inside, the four triangles tile the rectangle, so their areas add up to
        // width*height; outside, they add up to more. Example: a 10x10 square with the point at
        // (5,5) gives four triangles of area 25, sum 100, so the result is true.
        return width * height >= S1;
    }

    public static float getVectorDistance(float x1, float y1, float x2, float y2) {
        float vecX = x2 - x1;
        float vecY = y2 - y1;
        return (float) Math.sqrt(vecX * vecX + vecY * vecY);
    }

    /**
     * rad is in degrees, since it is multiplied by PI/180. The point is rotated by -rad about the
     * center (ox, oy), and the result is tested against the unrotated box centered there. The left
     * bound is inclusive, the right exclusive, and both vertical bounds inclusive. width/2 and
     * height/2 use integer division.
     */
    public static boolean isInRotatedRectangle(float rad, float px, float py, float ox, float oy, int width, int height) {
        // 首先, 将p[px,py]点根据矩形旋转的角度rad转换到与矩形中心对称的q[qx,qy]点
        int qx = (int) (ox + (px - ox) * Math.cos(-rad * (Math.PI / 180)) - (py - oy) * Math.sin(-rad * (Math.PI / 180)));
        // The (int) casts truncate toward zero. Example: rad 90, center (0,0) and point (0,10)
        // give q = (10,0), which lies inside a 30x10 box.
        int qy = (int) (oy + (px - ox) * Math.sin(-rad * (Math.PI / 180)) + (py - oy) * Math.cos(-rad * (Math.PI / 180)));

        // 判断矩形的四个顶点是否包含点q
        if (qx >= (ox - width / 2) && qx < (width / 2 + ox) && qy >= (oy - height / 2) && qy <= (height / 2 + oy)) {
            // 如果此时，包含点q，返回TRUE
            return true;
        } else {
            // 如果此时，不包含点q，返回FALSE
            return false;
        }
    }

    /**
     * Rotates (x, y) about (baseX, baseY) by rotation degrees with the standard rotation matrix.
     * On Android's y-down screen, a positive angle turns clockwise. Example: (10,0) about (0,0) by
     * 90 gives about (0,10).
     */
    public static float[] calculateNewCoordinate(float x, float y, float baseX, float baseY, float rotation) {
        /** (x,y)相对旋转base的坐标 */
        float x1 = x - baseX;
        float y1 = y - baseY;
        /** 将整体移动到0,0开始坐标系 */
        double rad = Math.toRadians(rotation);
        float nx = (float) (x1 * Math.cos(rad) - y1 * Math.sin(rad));
        float ny = (float) (x1 * Math.sin(rad) + y1 * Math.cos(rad));
        /** (nx,ny)转到正常的坐标体系 */
        return new float[]{nx + baseX, ny + baseY};
    }

    public static float[] toStickerArray(StickerParent sticker) {
        // Each corner is divided by the controller's width or height, giving fractions of the
        // controller's size. A zero dimension produces Infinity or NaN through float division.
        float tlx = sticker.getTopLeft().x / (float) sticker.getStickerControllerWidth();
        float tly = sticker.getTopLeft().y / (float) sticker.getStickerControllerHeight();
        float trx = sticker.getTopRight().x / (float) sticker.getStickerControllerWidth();
        float try1 = sticker.getTopRight().y / (float) sticker.getStickerControllerHeight();
        float blx = sticker.getBottomLeft().x / (float) sticker.getStickerControllerWidth();
        float bly = sticker.getBottomLeft().y / (float) sticker.getStickerControllerHeight();
        float brx = sticker.getBottomRight().x / (float) sticker.getStickerControllerWidth();
        float bry = sticker.getBottomRight().y / (float) sticker.getStickerControllerHeight();

        // Logs the scaled corners at error level on every call.
        SoQuLog.e("mark", "topLeft(" + tlx + "," + tly + ");topRight(" + trx + "," + try1 + ")");
        SoQuLog.e("mark", "bottomLeft(" + blx + "," + bly + ");bottomRight(" + brx + "," + bry + ")");

        // Order: top-left, top-right, bottom-left, bottom-right, each as x then y.
        return new float[]{tlx, tly, trx, try1, blx, bly, brx, bry};
    }
}
