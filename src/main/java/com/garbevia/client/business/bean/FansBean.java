package com.garbevia.client.business.bean;

import com.garbevia.client.framework.mvvm.BaseBean;

import java.util.List;

/**
 * One page of users, used for both the fans and the follows lists.
 */
public class FansBean extends BaseBean {

    public int page;

    public List<UserBean> rows;
}
