/*
 * Tracks fragment navigation as a linked stack of FragmentBundle nodes whose top is
 * mFragmentBundle. goTo pushes a new node and then hands it to the caller's Transaction. goBack
 * hands the current top to the Transaction and only then drops it. popAll walks to the oldest node
 * and unwinds the FragmentManager back stack from that fragment's class name. The fragment work
 * itself is done by Transaction implementations and FragmentTransactionUtils, and this class keeps
 * the history in step with them.
 */
package com.garbevia.client.framework.router;

import com.garbevia.client.framework.middleware.ActivityWrapper;
import com.garbevia.client.framework.middleware.FragmentWrapper;

/**
 * fragment router
 */
@SuppressWarnings("unused")
public final class FragmentRouterImpl implements FragmentRouter {
    /**
     * fragment bundle
     */
    private FragmentBundle mFragmentBundle;

    /**
     * get current fragment bundle
     *
     * @return fragment bundle
     */
    @Override public FragmentBundle getCurrentNode() {
        return mFragmentBundle;
    }


    /**
     * 子fragment使用
     * @param soQuActivityWrapper SoQuActivityWrapper
     * @param soQuFragmentWrapper SoQuFragmentWrapper
     * @param replaceContainer R id
     */
    @Override public void goTo(ActivityWrapper soQuActivityWrapper, FragmentWrapper soQuFragmentWrapper, int replaceContainer, Transaction transaction) {
        // The node is pushed before the transaction runs, so the transaction receives the page it
        // should show; with a null transaction the navigation is still recorded.
        FragmentBundle fragmentOptions = new FragmentBundle();
        fragmentOptions.setFragment(soQuFragmentWrapper);
        fragmentOptions.setReplaceContainer(replaceContainer);
        if (mFragmentBundle != null) {
            fragmentOptions.setPrev(mFragmentBundle);
        }
        mFragmentBundle = fragmentOptions;
        if (transaction != null) {
            transaction.execute(soQuActivityWrapper,mFragmentBundle);
        }
    }

    /**
     * The transaction receives the node being left, not the one beneath it, because the pop comes
     * after it; reversing the order would hand it the destination instead.
     */
    @Override public void goBack(ActivityWrapper soQuActivityWrapper, Transaction transaction) {
        if (transaction != null) {
            transaction.execute(soQuActivityWrapper,mFragmentBundle);
        }

        // must pop fragment bundle
        popFragmentBundle();
    }

    @Override public void popAll(ActivityWrapper activityWrapper) {
        // Each recursive call moves the top back one node, so with A<-B<-C the top becomes B, then
        // A; at A the back stack is popped inclusively by A's runtime class name, and the top is
        // left on A.
        FragmentBundle fragmentBundle = getPrev();

        // walk back to the first bundle, then pop everything from its fragment's class name
        if (fragmentBundle != null) {
            mFragmentBundle = fragmentBundle;
            popAll(activityWrapper);
        }else{
            FragmentTransactionUtils.pop(activityWrapper, mFragmentBundle.getFragment().getClass().getName());
        }

    }

    @Override public void popFrom(ActivityWrapper activityWrapper, String label) {
        FragmentTransactionUtils.pop(activityWrapper,label);
    }

    /**
     * pop上一个节点
     */
    private void popFragmentBundle(){
        // The oldest node is never removed, so going back from the first page leaves the top
        // unchanged.
        if (mFragmentBundle != null && mFragmentBundle.getPrev() != null) {
            mFragmentBundle = mFragmentBundle.getPrev();
        }
    }

    private FragmentBundle getPrev() {
        return mFragmentBundle.getPrev();
    }
}
