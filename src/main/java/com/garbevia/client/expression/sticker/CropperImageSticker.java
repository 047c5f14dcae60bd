/*
 * A StickerParent subclass that adds nothing: it passes the controller up and does nothing when
 * destroyed.
 */
package com.garbevia.client.expression.sticker;

import com.garbevia.client.expression.view.StickerController;

public class CropperImageSticker extends StickerParent {

    /**
     * @param view view
     */
    public CropperImageSticker(StickerController view) {
        super(view);
    }

    @Override
    public void onDestroy() {

    }
}
