// Stand-in for the Inno analytics SDK (not served by any registry): the points one pointer made
// during one touch sequence.
package com.sylelix.innosdk.bean;

import java.util.ArrayList;
import java.util.List;

public class PointerTrack {
    private final String sequenceId;
    private final int pointerId;
    private final long startTime;
    private final List<TouchPoint> points = new ArrayList<>();

    public PointerTrack(String sequenceId, int pointerId, long startTime) {
        this.sequenceId = sequenceId;
        this.pointerId = pointerId;
        this.startTime = startTime;
    }

    public List<TouchPoint> getPoints() {
        return points;
    }

    /**
     * "sequenceId;pointerId;startTime;point;point...", each point in TouchPoint.toString form.
     */
    public String toTraceString() {
        StringBuilder builder = new StringBuilder();
        builder.append(sequenceId).append(';').append(pointerId).append(';').append(startTime);
        for (TouchPoint point : points) {
            builder.append(';').append(point);
        }
        return builder.toString();
    }
}
