/*
 * Callbacks a page's script can trigger through JavaScriptObject: saving data or going back.
 */
package com.garbevia.client.view.widget.x5;

import org.json.JSONObject;

public interface JavaScriptCallbackInterface {
    void save(JSONObject object);
    void back();
}
