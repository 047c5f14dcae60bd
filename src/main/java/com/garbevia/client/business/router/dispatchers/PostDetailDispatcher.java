/*
 * Opens one post's detail screen for the feedId in the JSON params; optInt turns a missing or
 * non-numeric feedId into 0. Invalid JSON is logged, and no screen opens.
 */
package com.garbevia.client.business.router.dispatchers;

import com.garbevia.client.business.router.Action;
import com.garbevia.client.framework.middleware.ActivityWrapper;
import com.garbevia.client.view.fragment.FragmentFactory;

import org.json.JSONException;
import org.json.JSONObject;

public class PostDetailDispatcher implements Dispatcher {
	@Override
	public void dispatch(ActivityWrapper activityDelegate, String params) {
		try {
			JSONObject jsonObject = new JSONObject(params);
			int feedId = jsonObject.optInt("feedId");
			activityDelegate.goTo(FragmentFactory.newPostDetailFragment(feedId));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void dispatch(ActivityWrapper activityDelegate, Action action) {

	}
}
