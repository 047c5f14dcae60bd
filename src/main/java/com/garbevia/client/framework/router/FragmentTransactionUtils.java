/*
 * Static helpers that run support-library FragmentManager transactions. The add and replace
 * helpers apply the four optional custom animations from a FragmentTranslationAnimation, record a
 * back stack entry named after the fragment's class and commit while allowing state loss. The pop
 * helpers use such a name later to unwind the stack. showFragment and hideFragment return whether
 * a fragment was given and the change committed.
 */
package com.garbevia.client.framework.router;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.garbevia.client.framework.middleware.ActivityWrapper;
import com.garbevia.client.framework.middleware.FragmentWrapper;

@SuppressWarnings("unused")
public final class FragmentTransactionUtils {
    /**
     * 启动一个新的fragment，并可以回到启动前的状态
     *
     * @param fragmentActivity         FragmentActivity
     * @param fragment                 启动的fragment
     * @param fragment_container       替换的容器
     * @param fragmentTranslationAnimation 进出动画
     */
    public static void beginAddTransaction(
            FragmentActivity fragmentActivity,
            Fragment fragment,
            int fragment_container,
            FragmentTranslationAnimation fragmentTranslationAnimation) {
        FragmentManager mFragmentManager;
        // Add leaves any fragment already in the container in place underneath, so popping this
        // entry shows that fragment again without recreating it.
        mFragmentManager = fragmentActivity.getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
        // A null set keeps the default transitions; the pop pair of ids plays when this entry is
        // later popped.
        if (fragmentTranslationAnimation != null) {
            fragmentTransaction.setCustomAnimations(fragmentTranslationAnimation.getEnterAnim(), fragmentTranslationAnimation.getExitAnim(),
                    fragmentTranslationAnimation.getPopEnterAnim(), fragmentTranslationAnimation.getPopExitAnim());
        }
        // commitAllowingStateLoss lets the commit go through even after the activity has saved its
        // state, at the cost that the change can be missing if that state is restored.
        fragmentTransaction.add(fragment_container, fragment)
                .addToBackStack(fragment.getClass().getName())
                .commitAllowingStateLoss();
    }

    /**
     * 替换fragment
     *
     * @param fragmentActivity         替换的fragmentactivity
     * @param fragment                 替换的fragment
     * @param fragment_container       替换的容器id
     * @param fragmentTranslationAnimation 替换的动画
     */
    public static void beginReplaceTransaction(FragmentActivity fragmentActivity,
                                               Fragment fragment,
                                               int fragment_container,
                                               FragmentTranslationAnimation fragmentTranslationAnimation) {
        FragmentManager mFragmentManager;
        mFragmentManager = fragmentActivity.getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
        if (fragmentTranslationAnimation != null) {
            fragmentTransaction.setCustomAnimations(fragmentTranslationAnimation.getEnterAnim(), fragmentTranslationAnimation.getExitAnim(),
                    fragmentTranslationAnimation.getPopEnterAnim(), fragmentTranslationAnimation.getPopExitAnim());
        }
        // Replace removes the fragments that are in the container now; because the entry goes onto
        // the back stack, popping it reverses the replace and brings them back.
        fragmentTransaction.replace(fragment_container, fragment)
                .addToBackStack(fragment.getClass().getName())
                .commitAllowingStateLoss();
    }

    /**
     * 弹出返回栈顶部的fragment
     *
     * @param soQuFragmentWrapper 当前的fragment
     */
    public static void popFragment(FragmentWrapper soQuFragmentWrapper) {
        // Uses the manager the fragment is attached to, and does nothing when that manager is
        // null; popBackStack is queued rather than run before returning.
        FragmentManager mFragmentManager = soQuFragmentWrapper.getFragmentManager();
        if (mFragmentManager != null) {
            mFragmentManager.popBackStack();
        }
    }

    /**
     * 显示一个fragment
     *
     * @param fragmentActivity FragmentActivity
     * @param fragment         fragment
     * @return 返回是否操作成功
     */
    public static boolean showFragment(FragmentActivity fragmentActivity, Fragment fragment) {
        boolean result;
        FragmentManager mFragmentManager;
        mFragmentManager = fragmentActivity.getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
        // A transaction is begun either way, but it is committed only when there is a fragment to
        // show, and false reports that nothing changed.
        if (fragment != null) {
            fragmentTransaction.show(fragment);
            fragmentTransaction.commitAllowingStateLoss();
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    /**
     * 隐藏一个fragment
     *
     * @param fragmentActivity FragmentActivity
     * @param fragment         fragment
     * @return 返回该操作是否成功
     */
    public static boolean hideFragment(FragmentActivity fragmentActivity, Fragment fragment) {
        boolean result;
        FragmentManager mFragmentManager;
        mFragmentManager = fragmentActivity.getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
        if (fragment != null) {
            // Hiding keeps the fragment added with its state and only hides its view; no back
            // stack entry is recorded, so Back does not undo it.
            fragmentTransaction.hide(fragment);
            fragmentTransaction.commitAllowingStateLoss();
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    public static void addFragment(FragmentActivity fragmentActivity, Fragment fragment,
                                   int fragment_container, FragmentTranslationAnimation fragmentTranslationAnimation) {
        FragmentManager mFragmentManager;
        mFragmentManager = fragmentActivity.getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
        if (fragmentTranslationAnimation != null) {
            fragmentTransaction.setCustomAnimations(fragmentTranslationAnimation.getEnterAnim(), fragmentTranslationAnimation.getExitAnim(),
                    fragmentTranslationAnimation.getPopEnterAnim(), fragmentTranslationAnimation.getPopExitAnim());
        }
        // Unlike beginAddTransaction, this also uses the class name as the fragment tag, so
        // findFragmentByTag and the back stack share one name.
        fragmentTransaction.add(fragment_container, fragment, fragment.getClass().getName());
        fragmentTransaction.addToBackStack(fragment.getClass().getName());
        fragmentTransaction.commitAllowingStateLoss();
    }

    public static void pop(ActivityWrapper activityWrapper, String tag) {
        android.support.v4.app.FragmentManager fm = activityWrapper.getSupportFragmentManager();
        // Pops synchronously up to and including the entry with this name; FragmentRouterImpl
        // passes a fragment class name here, and if no entry matches, nothing is popped.
        fm.popBackStackImmediate(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    public static void pop(ActivityWrapper activityWrapper) {
        android.support.v4.app.FragmentManager fm = activityWrapper.getSupportFragmentManager();
        // Pops just the top entry before returning, unlike the queued pop in popFragment.
        fm.popBackStackImmediate();
    }
}
