// Stand-in for the Inno analytics SDK (not served by any registry): ids and debug logging for
// touch traces.
package com.sylelix.innosdk.utils;

import android.util.Log;

import java.util.UUID;

public class TraceUtil {

    public static String generateId() {
        return UUID.randomUUID().toString();
    }

    public static void log(Object message) {
        Log.d("InnoTrace", String.valueOf(message));
    }
}
