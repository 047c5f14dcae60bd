/*
 * One node of the navigation history kept by FragmentRouterImpl: the wrapped fragment, the
 * container id it is placed into, an optional set of animations and a link to the previous node.
 * Linked through prev, the nodes form a singly linked stack read from newest to oldest.
 */
package com.garbevia.client.framework.router;

import com.garbevia.client.framework.middleware.FragmentWrapper;

/**
 * fragment bundle
 * <p>
 * 用于 {@link FragmentRouter} 页面跳转等服务
 * </p>
 *
 */
@SuppressWarnings("unused")
public class FragmentBundle {
    /**
     * fragment wrapper
     * 避免直接调用 fragment 内方法
     */
    private FragmentWrapper fragment;

    /**
     * 替换的id
     */
    private int replaceContainer;

    /**
     * Optional; FragmentTransactionUtils skips custom animations when the set it is given is null.
     */
    private FragmentTranslationAnimation fragmentTranslationAnimation;

    /**
     * 指向前一个
     */
    private FragmentBundle prev;

    /**
     * 当前fragment的标识
     */
    public String tag;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public FragmentBundle getPrev() {
        return prev;
    }

    /**
     * Null marks the oldest node, which is where FragmentRouterImpl.popAll stops walking.
     */
    public void setPrev(FragmentBundle prev) {
        this.prev = prev;
    }

    public FragmentWrapper getFragment() {
        return fragment;
    }

    public void setFragment(FragmentWrapper current) {
        this.fragment = current;
    }

    public int getReplaceContainer() {
        return replaceContainer;
    }

    public void setReplaceContainer(int replaceContainer) {
        this.replaceContainer = replaceContainer;
    }

    /**
     * Only stores the reference; nothing is built here.
     */
    public void buildTranslationAnimation(FragmentTranslationAnimation fragmentTranslationAnimation){
        this.fragmentTranslationAnimation = fragmentTranslationAnimation;
    }

    public FragmentTranslationAnimation getFragmentTranslationAnimation(){
        return fragmentTranslationAnimation;
    }
}
