/*
 * Single-method callback, prevHook, taking no arguments and returning nothing.
 */
package com.garbevia.client.framework.router;

/**
 * 前一个事务
 */
public interface PrevTransactionHook {
    void prevHook();
}
