// Stand-in for the GIF decoding behind android.graphics.Movie (Skia's, in libandroid_runtime) under the Robolectric
// host, which has none: a Movie decoded from a stream knows its GIF's duration (GifCodec). The SDK's GIF
// export reads an animated sticker's duration through it to hold a still base as long as the sticker runs.
package com.garbevia.host;

import android.graphics.Movie;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

@Implements(Movie.class)
public class ShadowMovie {
    private static final Map<Long, GifCodec.Frames> MOVIES = new ConcurrentHashMap<>();
    private static final AtomicLong LAST = new AtomicLong();

    @RealObject
    private Movie realMovie;

    @Implementation
    protected static Movie nativeDecodeStream(InputStream is) {
        GifCodec.Frames frames;
        try {
            frames = GifCodec.read(is);
        } catch (IOException | RuntimeException e) {
            return null;
        }
        long handle = LAST.incrementAndGet();
        MOVIES.put(handle, frames);
        return ReflectionHelpers.callConstructor(Movie.class, ClassParameter.from(long.class, handle));
    }

    private GifCodec.Frames frames() {
        return MOVIES.get((Long) ReflectionHelpers.getField(realMovie, "mNativeMovie"));
    }

    @Implementation
    protected int duration() {
        return frames().duration();
    }

    @Implementation
    protected static void nativeDestructor(long nativeMovie) {
        MOVIES.remove(nativeMovie);
    }
}
