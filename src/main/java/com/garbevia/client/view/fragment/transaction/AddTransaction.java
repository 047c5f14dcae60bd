/*
 * Pushes the bundle's fragment on top of the current one with an add transaction. It slides in
 * from the right, and when popped it slides out to the right while the one below comes back from
 * the left.
 */
package com.garbevia.client.view.fragment.transaction;

import com.garbevia.client.R;
import com.garbevia.client.SoQuApp;
import com.garbevia.client.framework.middleware.ActivityWrapper;
import com.garbevia.client.framework.router.FragmentBundle;
import com.garbevia.client.framework.router.FragmentTransactionUtils;
import com.garbevia.client.framework.router.FragmentTranslationAnimation;
import com.garbevia.client.framework.router.Transaction;

/**
 * 普通跳转切换界面
 */

public class AddTransaction implements Transaction {
    @Override
    public void execute(ActivityWrapper activity, FragmentBundle fragmentBundle) {
        FragmentTranslationAnimation fragmentAnimator = new FragmentTranslationAnimation();

        // Enter and exit apply when the fragment is pushed; the pop pair applies when it is taken
        // off the back stack again.
        fragmentAnimator.setEnterAnim(R.anim.fragment_enter_from_right);
        fragmentAnimator.setExitAnim(R.anim.fragment_exit_to_left);

        fragmentAnimator.setPopEnterAnim(R.anim.fragment_pop_enter_from_left);
        fragmentAnimator.setPopExitAnim(R.anim.fragment_pop_exit_to_right);

        // Every animated transaction reads the same shared duration resource.
        fragmentAnimator.setAnimationDuration(
                SoQuApp.get().getResources().getInteger(
                        R.integer.animation_default_duration));

        // The animation passed to beginAddTransaction is whatever the bundle returns after
        // buildTranslationAnimation has run.
        fragmentBundle.getFragment().setFragmentTranslationAnimation(fragmentAnimator);

        fragmentBundle.buildTranslationAnimation(fragmentAnimator);

        FragmentTransactionUtils.beginAddTransaction(activity,
                fragmentBundle.getFragment(),
                fragmentBundle.getReplaceContainer(),
                fragmentBundle.getFragmentTranslationAnimation());
    }
}
