/*
 * Callbacks that JavaScriptObject invokes when page script posts a save or goBack command.
 */
package com.garbevia.client.view.widget.webview;

import org.json.JSONObject;

public interface JavaScriptCallbackInterface {
	public void save(JSONObject json);
	public void back();
}
