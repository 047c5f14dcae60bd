/*
 * Generic envelope pairing an error code and reason with a typed data payload.
 */
package com.garbevia.client.business.bean;

import com.garbevia.client.framework.mvvm.BaseBean;

public class ResponseBean<T> extends BaseBean {
    public String error_code;
    public String error_reason;
    public T data;
}
