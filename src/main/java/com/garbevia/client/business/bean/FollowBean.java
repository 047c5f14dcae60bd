package com.garbevia.client.business.bean;

import com.garbevia.client.framework.mvvm.BaseBean;

/**
 * Reply of a follow or unfollow: the follow state after the change, as UserBean.followed holds it.
 */
public class FollowBean extends BaseBean {

    public int followed;
}
