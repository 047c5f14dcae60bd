/*
 * Goes back by removing the bundle's own fragment rather than acting on the activity.
 */
package com.garbevia.client.view.fragment.transaction;

import com.garbevia.client.framework.middleware.ActivityWrapper;
import com.garbevia.client.framework.router.FragmentBundle;
import com.garbevia.client.framework.router.FragmentTransactionUtils;
import com.garbevia.client.framework.router.Transaction;

public class BackTransaction implements Transaction {
    @Override
    public void execute(ActivityWrapper context, FragmentBundle hyperSenseFragmentBundle) {
        // The context argument is not used; the fragment to remove is named by the bundle.
        FragmentTransactionUtils.popFragment(hyperSenseFragmentBundle.getFragment());
    }
}
