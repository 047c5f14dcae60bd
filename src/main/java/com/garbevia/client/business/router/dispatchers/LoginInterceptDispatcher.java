/*
 * Gates an action behind login. A logged-out user is sent to the login fragment, and the action
 * runs from its success listener. For a logged-in user the action runs at once. A null action is
 * allowed and is simply skipped.
 */
package com.garbevia.client.business.router.dispatchers;

import com.garbevia.client.business.SoQuAuth;
import com.garbevia.client.business.router.Action;
import com.garbevia.client.framework.middleware.ActivityWrapper;
import com.garbevia.client.view.fragment.FragmentFactory;
import com.garbevia.client.view.fragment.LoginFragment;

public class LoginInterceptDispatcher implements Dispatcher {
	@Override
	public void dispatch(ActivityWrapper activityDelegate, String params) {

	}

	@Override
	public void dispatch(ActivityWrapper activityDelegate, Action action) {
		if (!SoQuAuth.get().isLogin()) {
			LoginFragment loginFragment = FragmentFactory.newLoginFragment();
			loginFragment.setOnLoginSuccessListener(() -> {
				if (action != null) {
					action.onAction();
				}
			});
			activityDelegate.goTo(loginFragment);
		} else {
			if (action != null) {
				action.onAction();
			}
		}

	}
}
