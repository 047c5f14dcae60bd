/*
 * Adds the bundle's fragment with scale-in and scale-out animations, reusing the same pair for
 * push and pop. The duration comes from the shared resource.
 */
package com.garbevia.client.view.fragment.transaction;

import com.garbevia.client.R;
import com.garbevia.client.SoQuApp;
import com.garbevia.client.framework.middleware.ActivityWrapper;
import com.garbevia.client.framework.router.FragmentBundle;
import com.garbevia.client.framework.router.FragmentTransactionUtils;
import com.garbevia.client.framework.router.FragmentTranslationAnimation;
import com.garbevia.client.framework.router.Transaction;

public class ScaleTransaction implements Transaction {
    @Override
    public void execute(ActivityWrapper activity, FragmentBundle fragmentBundle) {
        FragmentTranslationAnimation fragmentAnimator = new FragmentTranslationAnimation();

        fragmentAnimator.setEnterAnim(R.anim.fragment_enter_scale);
        fragmentAnimator.setExitAnim(R.anim.fragment_exit_scale);

        // The pop pair is set in the opposite order to the other transactions, but the result is
        // the same because each setter is independent.
        fragmentAnimator.setPopExitAnim(R.anim.fragment_exit_scale);
        fragmentAnimator.setPopEnterAnim(R.anim.fragment_enter_scale);

        fragmentAnimator.setAnimationDuration(SoQuApp.get().getResources().getInteger(
                R.integer.animation_default_duration));


        // The fragment stores the animator, and the add transaction reads the bundle's animation
        // after buildTranslationAnimation.
        fragmentBundle.getFragment().setFragmentTranslationAnimation(fragmentAnimator);

        fragmentBundle.buildTranslationAnimation(fragmentAnimator);

        FragmentTransactionUtils.beginAddTransaction(activity,
                fragmentBundle.getFragment(),
                fragmentBundle.getReplaceContainer(),
                fragmentBundle.getFragmentTranslationAnimation());
    }
}
