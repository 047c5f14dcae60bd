/*
 * Replaces the container's fragment with the bundle's fragment and builds no animation of its own.
 */
package com.garbevia.client.view.fragment.transaction;

import com.garbevia.client.framework.middleware.ActivityWrapper;
import com.garbevia.client.framework.router.FragmentBundle;
import com.garbevia.client.framework.router.FragmentTransactionUtils;
import com.garbevia.client.framework.router.Transaction;

public class FirstClassReplaceTransaction implements Transaction {
    @Override
    public void execute(ActivityWrapper activity, FragmentBundle fragmentBundle) {
        // Whatever animation the bundle already holds is passed through, so a bundle without one
        // switches with no configured animation.
        FragmentTransactionUtils.beginReplaceTransaction(activity, fragmentBundle.getFragment(), fragmentBundle
                .getReplaceContainer(), fragmentBundle.getFragmentTranslationAnimation());
    }
}
