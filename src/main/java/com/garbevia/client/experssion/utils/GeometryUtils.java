/*
 * Plane geometry helpers: a point-in-quadrilateral test that compares four triangle areas from
 * Heron's formula with the rectangle's area, a point-to-point distance, and a rotation of one
 * point about another. The containment test gets its four corner distances from getVectorDistance.
 */
package com.garbevia.client.experssion.utils;

public final class GeometryUtils {

    /**
     * Corners must be given in order top-left, top-right, bottom-right, bottom-left, and width and
     * height must equal the top and left side lengths, because they are used directly as triangle
     * sides.
     */
    public static boolean isInsideRectangle(float X, float Y,
                                            float width, float height,
                                            float x1, float y1,
                                            float x2, float y2,
                                            float x3, float y3,
                                            float x4, float y4) {

        float lt_x = x1;
        float lt_y = y1;

        float rt_x = x2;
        float rt_y = y2;

        float rb_x = x3;
        float rb_y = y3;

        float lb_x = x4;
        float lb_y = y4;

        float L1 = getVectorDistance(X, Y, lt_x, lt_y);
        float L2 = getVectorDistance(X, Y, rt_x, rt_y);
        float L3 = getVectorDistance(X, Y, rb_x, rb_y);
        float L4 = getVectorDistance(X, Y, lb_x, lb_y);


        // Each value is the half-perimeter of a triangle formed by the point and one side; for a 2
        // by 2 square and point (1,1), each triangle has area 1 and the four add up to 4, matching
        // 2*2 in exact arithmetic.
        double l1 = (L1 + L2 + width) / 2;
        double l2 = (L1 + L4 + height) / 2;

        double l3 = (L4 + L3 + width) / 2;
        double l4 = (L3 + L2 + height) / 2;

        double s1 = Math.sqrt(l1 * (l1 - L1) * (l1 - L2) * (l1 - width));
        double s2 = Math.sqrt(l2 * (l2 - L1) * (l2 - L4) * (l2 - height));

        double s3 = Math.sqrt(l3 * (l3 - L3) * (l3 - L4) * (l3 - width));
        double s4 = Math.sqrt(l4 * (l4 - L3) * (l4 - L2) * (l4 - height));

        float sSum = (float) (s1 + s2 + s3 + s4);

        // A point outside gives a larger sum; if rounding makes a Heron product negative, sqrt
        // returns NaN and this comparison is false.
        return (width * height >= sSum);
    }

    public static float getVectorDistance(float x1, float y1, float x2, float y2) {
        float a = (x2 - x1);
        float b = (y2 - y1);
        return (float) Math.sqrt(a * a + b * b);
    }

    /**
     * Rotates (x1,y1) about the pivot (x2,y2) by rotate degrees, so (1,0) about the origin by 90
     * gives about (0,1).
     */
    public static float[] calculateNewCoordinate(float x1, float y1,
                                                      float x2, float y2,
                                                      float rotate) {
        float deltaX = x1 - x2;
        float deltaY = y1 - y2;

        double rotateRadians = Math.toRadians(rotate);

        float newX = (float)(deltaX * Math.cos(rotateRadians) - deltaY * Math.sin(rotateRadians));
        float newY = (float) (deltaX * Math.sin(rotateRadians) + deltaY * Math.cos(rotateRadians));

        return new float[] {newX + x2, newY + y2};
    }


}
