/*
 * Each call creates a new single-thread executor, so its tasks run one at a time in submission
 * order.
 */
package com.garbevia.client.framework.utils;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * 限制线程数量的线程池管理类
 */
public final class ExecutorFactory {

    /**
     * 一个线程异步加载
     *
     * @return 执行者
     */
    public static Executor newSingleThread(){
        return Executors.newSingleThreadExecutor();
    }
}
