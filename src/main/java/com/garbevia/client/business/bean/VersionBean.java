package com.garbevia.client.business.bean;

import com.garbevia.client.framework.mvvm.BaseBean;

/**
 * Latest app version as the server reports it, with the page the update button opens.
 */
public class VersionBean extends BaseBean {

    /**
     * 0: no update, 1: optional update, 2: forced update.
     */
    public int type;

    public String appVersion;

    public String description;

    public String url;

    public int getType() {
        return type;
    }
}
