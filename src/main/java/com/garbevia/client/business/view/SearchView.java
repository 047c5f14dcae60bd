/*
 * Paged search view notified of hot topic, hot search and suggestion results, plus two distinct
 * search error cases.
 */
package com.garbevia.client.business.view;

import com.garbevia.client.framework.mvvm.LoadMoreView;

public interface SearchView extends LoadMoreView {

    void onHotTopicResponse();

    void onHotSearchResponse();

    void onLegalSearchError();

    void onSensitiveSearchError();

    void onAssociationResponse();
}
