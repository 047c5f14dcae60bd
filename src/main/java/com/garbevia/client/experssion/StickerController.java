/*
 * Host contract that exposes the view stickers live in, adds and removes stickers, and takes
 * redraw requests.
 */
package com.garbevia.client.experssion;

import android.view.View;

import com.garbevia.client.experssion.sticker.Sticker;

/**
 * sticker controller
 */
public interface StickerController {
    View getControllerView();
    void addSticker(Sticker sticker);
    void removeSticker(Sticker sticker);
    void requestDraw();
}
