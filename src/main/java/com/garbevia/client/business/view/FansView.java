/*
 * Empty extension of LoadMoreView, so every paging callback comes from that parent.
 */
package com.garbevia.client.business.view;

import com.garbevia.client.framework.mvvm.LoadMoreView;

public interface FansView extends LoadMoreView {
}
