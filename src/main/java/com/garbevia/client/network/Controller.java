/*
 * Turns a request URI into the headers to attach to it.
 */
package com.garbevia.client.network;

import android.net.Uri;

/**
 * 网络接口参数处理
 */

public interface Controller {

    RequestStuff handle(Uri uri);

}
