/*
 * Converts between timeline time and clip-local time for clips laid end to end. A clip's length is
 * its timeRange end minus start, or 0 when timeRange is unset. Offsets are prefix sums of these
 * lengths, and getClipIndex walks the same sums to find the clip that contains a given time.
 */
package com.brivano.core.util

import com.brivano.core.SVTimeRange
import com.brivano.core.edit.SVVideoClip

object SVTimelineUtil {

    fun getClipTimeRange(clips:List<SVVideoClip>, index:Int):SVTimeRange{

        var outRange = SVTimeRange(0L, 0L)

        // An empty list or an out-of-range index yields the range (0, 0).
        if(clips.isNotEmpty() && index >= 0 && index < clips.size){
            val start = this.getTimeOffset(clips, index)
            val end = start + this.getClipDuration(clips.get(index))
            outRange = SVTimeRange(start, end)
        }

        return outRange
    }

    fun getVideoTime(clips:List<SVVideoClip>, index: Int, duration: Long):Long{
        return getTimeOffset(clips, index) + duration
    }

    fun getClipTime(clips:List<SVVideoClip>, index: Int, duration:Long):Long{
        return duration - this.getTimeOffset(clips, index)
    }

    fun getClipDuration(clip:SVVideoClip):Long{

        val start = if(clip.timeRange != null) clip.timeRange!!.start else 0L
        val end = if(clip.timeRange != null) clip.timeRange!!.end else 0L

        return end - start
    }

    fun getTimeOffset(clips:List<SVVideoClip>, index: Int):Long{

        var outTime = 0L

        // An index of 0 or below returns 0, and an index past the list size throws.
        for(i in 0 until index){
            outTime += getClipDuration(clips[i])
        }

        return outTime
    }

    fun getClipIndex(clips:List<SVVideoClip>, byTime:Long):Int {

        var curTime = 0L
        var i = 0

        while (i < clips.size) {
            if (curTime > byTime) break
            curTime += getClipDuration(clips[i])
            i++
        }

        // Example: with durations 1000 and 2000, byTime 1500 ends with curTime 3000 and i 2, so
        // the result is 1. A negative time, or any time at or past the total of 3000, gives -1.
        if(curTime <= byTime){
            i = -1
        }else{
            i -= 1
        }

        return i;
    }

    fun getVideoDuration(clips:List<SVVideoClip>):Long{

        var duration:Long = 0

        for(clip in clips){
            duration += getClipDuration(clip)
        }

        return duration
    }
}
