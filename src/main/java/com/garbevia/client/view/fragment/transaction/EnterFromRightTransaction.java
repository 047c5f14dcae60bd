/*
 * Uses the same slide-from-right animations as AddTransaction but replaces the container's current
 * fragment instead of stacking on top of it. The duration comes from the shared resource.
 */
package com.garbevia.client.view.fragment.transaction;

import com.garbevia.client.R;
import com.garbevia.client.SoQuApp;
import com.garbevia.client.framework.middleware.ActivityWrapper;
import com.garbevia.client.framework.router.FragmentBundle;
import com.garbevia.client.framework.router.FragmentTransactionUtils;
import com.garbevia.client.framework.router.FragmentTranslationAnimation;
import com.garbevia.client.framework.router.Transaction;

public class EnterFromRightTransaction implements Transaction {
    @Override
    public void execute(ActivityWrapper activity, FragmentBundle fragmentBundle) {
        FragmentTranslationAnimation fragmentAnimator = new FragmentTranslationAnimation();

        fragmentAnimator.setEnterAnim(R.anim.fragment_enter_from_right);
        fragmentAnimator.setExitAnim(R.anim.fragment_exit_to_left);

        fragmentAnimator.setPopEnterAnim(R.anim.fragment_pop_enter_from_left);
        fragmentAnimator.setPopExitAnim(R.anim.fragment_pop_exit_to_right);

        fragmentAnimator.setAnimationDuration(SoQuApp.get().getResources().getInteger(R.integer.animation_default_duration));

        // The fragment keeps the animator so that popping it later can reverse with the pop pair.
        fragmentBundle.getFragment().setFragmentTranslationAnimation(fragmentAnimator);

        fragmentBundle.buildTranslationAnimation(fragmentAnimator);

        // A replace, unlike an add, removes the fragment currently in the container.
        FragmentTransactionUtils.beginReplaceTransaction(activity, fragmentBundle.getFragment(), fragmentBundle
                .getReplaceContainer(), fragmentBundle.getFragmentTranslationAnimation());
    }
}
