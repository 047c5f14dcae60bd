package com.garbevia.client.framework.router;

import com.garbevia.client.framework.middleware.ActivityWrapper;
import com.garbevia.client.framework.middleware.FragmentWrapper;

@SuppressWarnings("unused")
public interface FragmentRouter {

    /**
     * fragment 跳转
     * @param soQuActivityWrapper SoQuActivityWrapper
     * @param soQuFragmentWrapper SoQuFragmentWrapper
     * @param replaceContainer R id
     * @param transaction transaction
     */
    void goTo(ActivityWrapper soQuActivityWrapper, FragmentWrapper soQuFragmentWrapper, int replaceContainer, Transaction transaction);

    /**
     * fragment 返回
     * @param soQuActivityWrapper SoQuActivityWrapper
     * @param transaction transcation
     */
    void goBack(ActivityWrapper soQuActivityWrapper, Transaction transaction);

    /**
     * Pops the whole back stack, from the entry named after the oldest fragment's class upward.
     */
    void popAll(ActivityWrapper soQuActivityWrapper);

    /**
     * tag is a back-stack name, and the named entry itself is popped too.
     */
    void popFrom(ActivityWrapper soQuActivityWrapper, String tag);

    FragmentBundle getCurrentNode();
}
