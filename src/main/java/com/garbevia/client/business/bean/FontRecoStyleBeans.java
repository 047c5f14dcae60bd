/*
 * Holds a list of FontRecoStyleBean. When the field is null, getStyles returns a fresh empty
 * ArrayList that is not stored back, so callers can iterate without a null check.
 */
package com.garbevia.client.business.bean;

import java.util.ArrayList;
import java.util.List;

public class FontRecoStyleBeans {
    public List<FontRecoStyleBean> styles;

    public List<FontRecoStyleBean> getStyles() {
        return styles == null ? new ArrayList<>() : styles;
    }

    public void setStyles(List<FontRecoStyleBean> styles) {
        this.styles = styles;
    }
}
