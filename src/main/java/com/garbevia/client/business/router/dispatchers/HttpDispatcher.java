/*
 * Shows a web link in a web view fragment, passing the full URL and an empty second argument; when
 * given an action, it runs that action if it is non-null.
 */
package com.garbevia.client.business.router.dispatchers;

import com.garbevia.client.business.router.Action;
import com.garbevia.client.framework.middleware.ActivityWrapper;
import com.garbevia.client.view.fragment.FragmentFactory;

public class HttpDispatcher implements Dispatcher {
	@Override
	public void dispatch(ActivityWrapper activityDelegate, String params) {
		activityDelegate.goTo(FragmentFactory.newWebViewFragment(params, ""));
	}

	@Override
	public void dispatch(ActivityWrapper activityDelegate, Action action) {
		if (action != null) {
			action.onAction();
		}
	}
}
