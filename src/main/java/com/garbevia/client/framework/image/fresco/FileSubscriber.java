/*
 * Callback for a file request, with separate outcomes for success with the file, failure, and an
 * exception.
 */
package com.garbevia.client.framework.image.fresco;

import java.io.File;

public interface FileSubscriber{

    /**
     * 文件请求成功回调
     */
    public void onSubscribe(File file);

    /**
     * 文件请求失败回调
     */
    public void onFailed();

    /**
     * 发生异常
     */
    public void onException();
}
