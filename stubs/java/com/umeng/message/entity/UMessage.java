// Stand-in for the Umeng push SDK (not served by any registry): a push message. The app reads
// the url and the extra map, and carries the message between activities as JSON.
package com.umeng.message.entity;

import java.util.Map;

public class UMessage {

    public String url;

    public Map<String, String> extra;
}
