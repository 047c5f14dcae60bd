/*
 * A final StickerParent subclass that adds nothing: it passes the controller up and does nothing
 * when destroyed.
 */
package com.garbevia.client.expression.sticker;

import com.garbevia.client.expression.view.StickerController;

public final class CropperWindowSticker extends StickerParent {

    /**
     * @param view view
     */
    public CropperWindowSticker(StickerController view) {
        super(view);
    }

    @Override
    public void onDestroy() {

    }
}
