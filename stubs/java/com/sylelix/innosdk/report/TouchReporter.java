// Stand-in for the Inno analytics SDK (not served by any registry): analytics is not rebuilt, so
// touch traces are dropped.
package com.sylelix.innosdk.report;

public class TouchReporter {

    public static void report(String trace) {
    }
}
