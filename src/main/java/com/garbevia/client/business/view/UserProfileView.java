/*
 * Paged profile view notified of follow, unfollow and post deletion results.
 */
package com.garbevia.client.business.view;

import com.garbevia.client.framework.mvvm.LoadMoreView;

public interface UserProfileView extends LoadMoreView {

    void onFollowed();

    void onUnFollowed();

    void onPostDeleted();
}
