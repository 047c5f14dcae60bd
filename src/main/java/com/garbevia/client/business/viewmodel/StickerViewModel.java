/*
 * Binds the sticker view to a StickerModel and adds nothing beyond creating that model.
 */
package com.garbevia.client.business.viewmodel;

import com.garbevia.client.business.model.StickerModel;
import com.garbevia.client.business.view.StickerView;

public class StickerViewModel extends ViewModelWrapper<StickerView, StickerModel> {
    @Override
    protected StickerModel newInstance() {
        return new StickerModel();
    }
}
