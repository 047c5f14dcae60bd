/*
 * Setters for a loading layout's drawable, text typeface, and the labels shown while pulling,
 * refreshing, on release and for last update.
 */
package com.garbevia.client.framework.pulltorefresh;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

public interface ILoadingLayout {

    void setLoadingDrawable(Drawable drawable);

    void setTextTypeface(Typeface tf);

    void setPullLabel(CharSequence pullLabel);

    void setRefreshingLabel(CharSequence refreshingLabel);

    void setReleaseLabel(CharSequence releaseLabel);

    void setLastUpdatedLabel(CharSequence label);

}
