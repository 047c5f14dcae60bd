/*
 * Adds the bundle's fragment so that it rises from the bottom and later leaves downward. When it
 * is popped, the fragment beneath re-enters from the left rather than from the bottom.
 */
package com.garbevia.client.view.fragment.transaction;

import com.garbevia.client.R;
import com.garbevia.client.SoQuApp;
import com.garbevia.client.framework.middleware.ActivityWrapper;
import com.garbevia.client.framework.router.FragmentBundle;
import com.garbevia.client.framework.router.FragmentTransactionUtils;
import com.garbevia.client.framework.router.FragmentTranslationAnimation;
import com.garbevia.client.framework.router.Transaction;

public class BottomPopTransaction implements Transaction {

    @Override
    public void execute(ActivityWrapper activity, FragmentBundle fragmentBundle) {

        FragmentTranslationAnimation fragmentAnimator = new FragmentTranslationAnimation();


        fragmentAnimator.setEnterAnim(R.anim.enter_from_bottom);
        fragmentAnimator.setExitAnim(R.anim.exit_to_bottom);

        // The pop pair mixes directions: the revealed fragment enters from the left while this one
        // exits to the bottom.
        fragmentAnimator.setPopEnterAnim(R.anim.enter_from_left);
        fragmentAnimator.setPopExitAnim(R.anim.exit_to_bottom);

        fragmentAnimator.setAnimationDuration(
                SoQuApp.get().getResources().getInteger(R.integer.animation_default_duration));

        // The fragment stores the animator, and the add transaction then uses the bundle's
        // animation after buildTranslationAnimation.
        fragmentBundle.getFragment().setFragmentTranslationAnimation(fragmentAnimator);

        fragmentBundle.buildTranslationAnimation(fragmentAnimator);

        FragmentTransactionUtils.beginAddTransaction(activity,
                fragmentBundle.getFragment(),
                fragmentBundle.getReplaceContainer(),
                fragmentBundle.getFragmentTranslationAnimation());
    }
}
