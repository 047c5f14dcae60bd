package com.garbevia.client.framework.router;

import com.garbevia.client.framework.middleware.ActivityWrapper;

/**
 * 同步及异步喊住器
 * 用于传递是否可以进行页面跳转
 */
@SuppressWarnings("unused")
public interface TransactionHook {
    /**
     * 是否拦截？
     * @return 是否拦截
     */
    boolean intercept();

    /**
     * 异步完成hook传递，自行传递{@link ActivityWrapper}
     */
    void hook(ActivityWrapper activityWrapper);

    /**
     * 同步直接处理
     */
    void process();
}
