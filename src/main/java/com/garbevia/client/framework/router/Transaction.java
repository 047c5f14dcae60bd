/*
 * Performs one navigation step for FragmentRouterImpl, given the activity and the affected node.
 */
package com.garbevia.client.framework.router;

import com.garbevia.client.framework.middleware.ActivityWrapper;

/**
 * 具体跳转事务
 */
@SuppressWarnings("unused")
public interface Transaction {
    void execute(ActivityWrapper activityWrapper, FragmentBundle fragmentBundle);
}
