/*
 * Holds the four fragment animation resource ids and one duration for a transition, set and read
 * through plain setters and getters. None of them checks its value, and any field left unset keeps
 * Java's default of 0.
 */
package com.garbevia.client.framework.router;

/**
 * The four fragment transaction animations (anim resource ids, as for
 * FragmentTransaction.setCustomAnimations) and how long they run in milliseconds.
 */
public class FragmentTranslationAnimation {

    /**
     * The enter and exit pair applies when a fragment is added or replaced, and the pop pair
     * applies when the back stack is popped. This matches the order of the four
     * setCustomAnimations arguments.
     */
    private int enterAnim;
    private int exitAnim;
    private int popEnterAnim;
    private int popExitAnim;
    /**
     * Nothing ties this to the real length of the animation resources. Any int is accepted,
     * including zero or a negative value.
     */
    private int animationDuration;

    public int getEnterAnim() {
        return enterAnim;
    }

    public void setEnterAnim(int enterAnim) {
        this.enterAnim = enterAnim;
    }

    public int getExitAnim() {
        return exitAnim;
    }

    public void setExitAnim(int exitAnim) {
        this.exitAnim = exitAnim;
    }

    public int getPopEnterAnim() {
        return popEnterAnim;
    }

    public void setPopEnterAnim(int popEnterAnim) {
        this.popEnterAnim = popEnterAnim;
    }

    public int getPopExitAnim() {
        return popExitAnim;
    }

    public void setPopExitAnim(int popExitAnim) {
        this.popExitAnim = popExitAnim;
    }

    public int getAnimationDuration() {
        return animationDuration;
    }

    public void setAnimationDuration(int animationDuration) {
        this.animationDuration = animationDuration;
    }
}
