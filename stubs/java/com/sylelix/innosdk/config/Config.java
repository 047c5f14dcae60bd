// Stand-in for the Inno analytics SDK (not served by any registry): the SDK's remote switches,
// fixed here. TouchListenerView passes touches on only while getReport() != 3 and isUpTouch().
package com.sylelix.innosdk.config;

public class Config {
    private static final Config INSTANCE = new Config();

    public static Config getInstance() {
        return INSTANCE;
    }

    /**
     * Report mode; 3 would turn touch tracking (and touch delivery) off.
     */
    public int getReport() {
        return 0;
    }

    public boolean isUpTouch() {
        return true;
    }
}
