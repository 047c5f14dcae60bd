// Stand-in for the Inno analytics SDK (not served by any registry): receives the device's open id
// from InnoMain.startInno.
package com.sylelix.innosdk.pb;

public interface InnoCallback {

    /**
     * @param isnew true when the id was made by this call, false when it was already stored
     */
    void getOpenid(String openid, boolean isnew, String remark);
}
