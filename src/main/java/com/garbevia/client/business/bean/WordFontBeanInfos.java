/*
 * Wraps a list of font entries and hides a null list from readers.
 */
package com.garbevia.client.business.bean;

import com.garbevia.client.framework.mvvm.BaseBean;

import java.util.ArrayList;
import java.util.List;

public class WordFontBeanInfos extends BaseBean{
    public List<WordFontBeanInfo> fonts;

    public List<WordFontBeanInfo> getFonts() {
        // Returns a new empty list when fonts is null so callers can iterate safely; that empty
        // list is not stored back, so additions to it are lost.
        return fonts == null ? new ArrayList<WordFontBeanInfo>() : fonts;
    }

    public void setFonts(List<WordFontBeanInfo> fonts) {
        this.fonts = fonts;
    }
}
