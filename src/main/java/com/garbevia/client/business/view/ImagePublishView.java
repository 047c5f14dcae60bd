/*
 * Adds callbacks for a finished publish and for refreshing the publishing status.
 */
package com.garbevia.client.business.view;

import com.garbevia.client.framework.mvvm.BaseView;

public interface ImagePublishView extends BaseView {

    void onPublishSuccess();

    void updatePublishingStatus();
}
