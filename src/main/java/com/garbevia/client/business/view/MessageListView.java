/*
 * Plain LoadMoreView subtype that declares no callbacks beyond the inherited ones.
 */
package com.garbevia.client.business.view;

import com.garbevia.client.framework.mvvm.LoadMoreView;

public interface MessageListView extends LoadMoreView{
}
