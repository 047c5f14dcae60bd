/*
 * Takes every callback from LoadMoreView and declares none of its own.
 */
package com.garbevia.client.business.view;

import com.garbevia.client.framework.mvvm.LoadMoreView;

public interface FollowsView extends LoadMoreView {
}
