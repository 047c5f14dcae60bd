/*
 * Diverts a navigation to the login screen when the user is not logged in. intercept reports
 * whether to divert, and hook then runs the optional previous-step callback before opening the
 * login fragment; process does nothing.
 */
package com.garbevia.client.view.fragment.hook;

import com.garbevia.client.business.SoQuAuth;
import com.garbevia.client.framework.middleware.ActivityWrapper;
import com.garbevia.client.framework.router.PrevTransactionHook;
import com.garbevia.client.framework.router.TransactionHook;
import com.garbevia.client.view.fragment.FragmentFactory;

public class LoginHook implements TransactionHook {

    PrevTransactionHook prevTransactionHook;

    public LoginHook() {
    }

    public LoginHook(PrevTransactionHook prevTransactionHook) {
        this.prevTransactionHook = prevTransactionHook;
    }

    @Override
    public boolean intercept() {
        return !SoQuAuth.get().isLogin();
    }

    @Override
    public void hook(ActivityWrapper activity) {
        // The no-argument constructor leaves this null, so the callback is skipped.
        if (prevTransactionHook != null) {
            prevTransactionHook.prevHook();
        }
        activity.goTo(FragmentFactory.newLoginFragment());
    }

    @Override
    public void process() {

    }
}
