/*
 * Supplies Fresco's bitmap memory cache limits. The cache size comes from the device's per-app
 * memory class. Entry counts for the cache and the eviction queue are capped at 256, and neither
 * has a byte limit per entry or for the queue.
 */
package com.garbevia.client.framework.image.fresco;

import android.app.ActivityManager;

import com.facebook.common.internal.Supplier;
import com.facebook.common.util.ByteConstants;
import com.facebook.imagepipeline.cache.MemoryCacheParams;

public class BitmapMemoryCacheParamsSupplier implements Supplier<MemoryCacheParams> {

    private final ActivityManager mActivityManager;
    private static final int MAX_CACHE_ENTRIES = 256;
    private static final int MAX_CACHE_ENTRY_SIZE = Integer.MAX_VALUE;
    private static final int MAX_EVICTION_QUEUE_ENTRIES = 256;

    private static final int MAX_EVICTION_QUEUE_SIZE = Integer.MAX_VALUE;

    public BitmapMemoryCacheParamsSupplier(ActivityManager activityManager) {
        mActivityManager = activityManager;
    }

    @Override
    public MemoryCacheParams get() {
        return new MemoryCacheParams(getMaxCacheSize(), MAX_CACHE_ENTRIES, MAX_EVICTION_QUEUE_SIZE,
                MAX_EVICTION_QUEUE_ENTRIES, MAX_CACHE_ENTRY_SIZE);
    }

    private int getMaxCacheSize() {
        // getMemoryClass reports megabytes, so multiplying by ByteConstants.MB converts it to
        // bytes.
        final int maxMemory = Math.min(mActivityManager.getMemoryClass() * ByteConstants.MB, Integer.MAX_VALUE);

        // Small heaps get a fixed cache: under 32 MB gives 4 MB and under 64 MB gives 6 MB.
        // Anything larger gets a quarter of the heap, so a 256 MB memory class yields a 64 MB
        // cache.
        if (maxMemory < 32 * ByteConstants.MB) {
            return 4 * ByteConstants.MB;
        } else if (maxMemory < 64 * ByteConstants.MB) {
            return 6 * ByteConstants.MB;
        } else {
            return maxMemory / 4;
        }
    }
}
