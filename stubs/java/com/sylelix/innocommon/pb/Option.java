// Stand-in for the Inno analytics SDK (not served by any registry): reporting options, kept but
// unused since nothing is reported.
package com.sylelix.innocommon.pb;

public class Option {
    private int interval;
    private String address;
    private boolean debug;

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }
}
