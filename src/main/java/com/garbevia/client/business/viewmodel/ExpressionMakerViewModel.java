/*
 * Pairs an EmojiModel with a base view, adding no state or behaviour beyond creating the model.
 */
package com.garbevia.client.business.viewmodel;

import com.garbevia.client.business.model.EmojiModel;
import com.garbevia.client.framework.mvvm.BaseView;

public class ExpressionMakerViewModel extends ViewModelWrapper<BaseView,EmojiModel> {
    @Override
    protected EmojiModel newInstance() {
        return new EmojiModel();
    }
}
