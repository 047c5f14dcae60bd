/*
 * Handler for one route; it takes either a string of parameters or a callback to run.
 */
package com.garbevia.client.business.router.dispatchers;

import com.garbevia.client.business.router.Action;
import com.garbevia.client.framework.middleware.ActivityWrapper;

public interface Dispatcher {
	void dispatch(ActivityWrapper activityDelegate, String params);
	void dispatch(ActivityWrapper activityDelegate, Action action);
}
