/*
 * Supplies a fresh AboutModel through the newInstance override of ViewModelWrapper and adds no
 * state or behaviour of its own.
 */
package com.garbevia.client.business.viewmodel;

import com.garbevia.client.business.model.AboutModel;
import com.garbevia.client.business.view.AboutView;

public class AboutViewModel extends ViewModelWrapper<AboutView, AboutModel> {

    @Override
    protected AboutModel newInstance() {
        return new AboutModel();
    }

}
