/*
 * Adds one no-argument callback signalling that the followed-topic list response has arrived.
 */
package com.garbevia.client.business.view;

import com.garbevia.client.framework.mvvm.BaseView;

public interface FollowedTopicListView extends BaseView {

    void onFollowedTopicListResponse();
}
