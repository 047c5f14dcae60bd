/*
 * Inherits all its behaviour from WXCallbackActivity and adds nothing.
 */
package com.garbevia.client.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
