/*
 * Opens the topic detail screen for a soqu topicDetail link. params must be a JSON object; a
 * missing topicName becomes an empty string through optString. Params that are not valid JSON are
 * logged, and nothing opens.
 */
package com.garbevia.client.business.router;

import com.garbevia.client.business.router.dispatchers.Dispatcher;
import com.garbevia.client.framework.middleware.ActivityWrapper;
import com.garbevia.client.view.fragment.FragmentFactory;

import org.json.JSONException;
import org.json.JSONObject;

public class TopicDetailDispatcher implements Dispatcher {
	@Override
	public void dispatch(ActivityWrapper activityDelegate, String params) {
		try {
			JSONObject jsonObject = new JSONObject(params);
			String topicName = jsonObject.optString("topicName");
			activityDelegate.goTo(FragmentFactory.newTopicDetailFragment(topicName));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

    @Override
    public void dispatch(ActivityWrapper activityDelegate, Action action) {

    }
}
