package com.garbevia.client.framework.router;

import android.os.Bundle;

/**
 * 该类用于fragment间交互，传递消息
 */
@SuppressWarnings("unused")
public class FragmentMessage {
    /**
     * 用于获取信息后，内容做出不同的响应
     */
    public int messageId;

    /**
     * 要传递的参数
     */
    public Bundle bundle;

    /**
     * 用于标识信息的内容（可以不用id，直接通过内容来进行区分）
     */
    public Object messageContent;
}
