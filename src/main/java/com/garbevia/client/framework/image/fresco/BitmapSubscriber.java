/*
 * Callback that receives the decoded Bitmap once an image request delivers it.
 */
package com.garbevia.client.framework.image.fresco;

import android.graphics.Bitmap;

public interface BitmapSubscriber {

    void onSubscribe(Bitmap bitmap);

}
