/*
 * Contract for a view that holds an ordered list of stickers, tracks the current one, adds and
 * removes stickers, requests redraws and exposes itself as a View.
 */
package com.garbevia.client.expression.view;

import android.view.View;

import com.garbevia.client.expression.sticker.Sticker;
import com.garbevia.client.expression.sticker.StickerParent;

import java.util.List;

public interface StickerController {

    Sticker getCurrentSticker();

    List<StickerParent> getStickers();

    void addSticker(final StickerParent sticker);

    void removeSticker(StickerParent sticker);

    void requestDraw();

    View getControllerView();
}
