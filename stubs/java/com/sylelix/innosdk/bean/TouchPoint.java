// Stand-in for the Inno analytics SDK (not served by any registry): one sampled touch point.
package com.sylelix.innosdk.bean;

public class TouchPoint {
    private final int action;
    private final int x;
    private final int y;
    private final float pressure;
    private final double size;
    private final long time;

    public TouchPoint(int action, int x, int y, float pressure, double size, long time) {
        this.action = action;
        this.x = x;
        this.y = y;
        this.pressure = pressure;
        this.size = size;
        this.time = time;
    }

    /**
     * "action,x,y,pressure,size,time", for example "0,120,480,0.5,0.13,1500000000000".
     */
    @Override
    public String toString() {
        return action + "," + x + "," + y + "," + pressure + "," + size + "," + time;
    }
}
