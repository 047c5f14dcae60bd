// Stand-in for the Inno analytics SDK (not served by any registry): analytics is a service that
// is not rebuilt, so these calls record and send nothing.
package com.sylelix.innocommon.pb;

import android.content.Context;

import java.util.Map;

public class InnoCommon {

    public static void init(Context context) {
    }

    public static void setParam(Map<String, String> param) {
    }

    public static void setMember_id(String memberId) {
    }

    public static void setValueMap(String key, String value) {
    }

    public static void startInno(Context context, String cid, String ch, Option option) {
    }
}
