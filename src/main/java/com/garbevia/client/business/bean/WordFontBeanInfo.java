package com.garbevia.client.business.bean;

import com.garbevia.client.framework.mvvm.BaseBean;

/**
 * One downloadable font. size is the font file's length in bytes, used to check a download;
 * progress (0 to 100) is kept on the client while the file downloads.
 */
public class WordFontBeanInfo extends BaseBean {

    public int id;

    public String imageUrl;

    public String downloadUrl;

    public long size;

    public int progress;

    public int getId() {
        return id;
    }
}
