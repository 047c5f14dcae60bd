// Stand-in for the Umeng share SDK (not served by any registry): an animated emoji (WeChat
// sticker) to share by URL, with an optional still thumbnail.
package com.umeng.socialize.media;

import android.content.Context;

public class UMEmoji {

    private final String url;
    private UMImage thumb;

    public UMEmoji(Context context, String url) {
        this.url = url;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }
}
