// Stand-in for Fresco's native memory (libimagepipeline) under the Robolectric host: each chunk that Fresco
// allocates for encoded images is a Java byte array; an address is the chunk's number in the high 32 bits
// and the offset into it in the low 32 bits.
package com.garbevia.host;

import com.facebook.imagepipeline.memory.NativeMemoryChunk;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

@Implements(NativeMemoryChunk.class)
public class ShadowNativeMemoryChunk {
    private static final Map<Long, byte[]> CHUNKS = new ConcurrentHashMap<>();
    private static long lastChunk;

    private static byte[] chunk(long address) {
        return CHUNKS.get(address >>> 32);
    }

    private static int offset(long address) {
        return (int) address;
    }

    @Implementation
    protected static synchronized long nativeAllocate(int size) {
        CHUNKS.put(++lastChunk, new byte[size]);
        return lastChunk << 32;
    }

    @Implementation
    protected static void nativeFree(long address) {
        CHUNKS.remove(address >>> 32);
    }

    @Implementation
    protected static void nativeCopyToByteArray(long address, byte[] array, int arrayOffset, int count) {
        System.arraycopy(chunk(address), offset(address), array, arrayOffset, count);
    }

    @Implementation
    protected static void nativeCopyFromByteArray(long address, byte[] array, int arrayOffset, int count) {
        System.arraycopy(array, arrayOffset, chunk(address), offset(address), count);
    }

    @Implementation
    protected static void nativeMemcpy(long destination, long source, int count) {
        System.arraycopy(chunk(source), offset(source), chunk(destination), offset(destination), count);
    }

    @Implementation
    protected static byte nativeReadByte(long address) {
        return chunk(address)[offset(address)];
    }
}
