/*
 * Adds a single callback announcing that the topic response is available.
 */
package com.garbevia.client.business.view;

import com.garbevia.client.framework.mvvm.BaseView;

public interface TopicView extends BaseView {
    void onTopicResponse();
}
