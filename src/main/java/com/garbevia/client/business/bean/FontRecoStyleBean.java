package com.garbevia.client.business.bean;

/**
 * A recommended text style. Colours are strings for Color.parseColor, e.g. "#FF0000"; a
 * strokeWidth of 0 means no outline; textAlpha is multiplied by 255, so 1 is opaque.
 */
public class FontRecoStyleBean {

    public int id;

    public String previewUrl;

    public String fontColor;

    public String strokeColor;

    public int fontSize;

    public int strokeWidth;

    public int textAlpha;

    public int getId() {
        return id;
    }
}
