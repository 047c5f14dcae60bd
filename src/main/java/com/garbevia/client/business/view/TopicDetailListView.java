/*
 * Paged list view with separate callbacks for the hottest and newest topic responses.
 */
package com.garbevia.client.business.view;

import com.garbevia.client.framework.mvvm.LoadMoreView;

public interface TopicDetailListView extends LoadMoreView {

    void onHottestTopicListResponse();

    void onNewestTopicListResponse();
}
