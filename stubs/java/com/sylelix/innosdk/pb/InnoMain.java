// Stand-in for the Inno analytics SDK (not served by any registry). Nothing is sent anywhere; the
// only real work is keeping one stable open id per install.
package com.sylelix.innosdk.pb;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class InnoMain {
    private static final String PREFS = "inno_stand_in";
    private static final String KEY_OPEN_ID = "open_id";

    /**
     * Analytics values are not reported by this stand-in, so they are not kept.
     */
    public static void setValueMap(String key, String value) {
    }

    /**
     * Hands the stored open id to the callback at once, making and storing a random one first
     * when none exists yet.
     */
    public static void startInno(Context context, String cid, InnoCallback callback) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String openId = prefs.getString(KEY_OPEN_ID, null);
        boolean isNew = openId == null;
        if (isNew) {
            openId = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_OPEN_ID, openId).apply();
        }
        callback.getOpenid(openId, isNew, "");
    }
}
