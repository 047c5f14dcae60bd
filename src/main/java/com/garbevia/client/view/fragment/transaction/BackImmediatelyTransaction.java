/*
 * Goes back by popping through the activity and ignores the fragment bundle entirely.
 */
package com.garbevia.client.view.fragment.transaction;

import com.garbevia.client.framework.middleware.ActivityWrapper;
import com.garbevia.client.framework.router.FragmentBundle;
import com.garbevia.client.framework.router.FragmentTransactionUtils;
import com.garbevia.client.framework.router.Transaction;

public class BackImmediatelyTransaction implements Transaction {
    @Override
    public void execute(ActivityWrapper activity, FragmentBundle fragmentBundle) {
        // No animation is set up here, so the pop uses whatever the fragment already carries.
        FragmentTransactionUtils.pop(activity);
    }
}
