/*
 * Describes a title bar with a left button, a title and a right button. createActionBar builds the
 * views from an activity. The other methods then set the text, size, color, icon, padding, enabled
 * state, background and click handler of each part, and change the visibility of the whole bar.
 * getActionBarView hands back the bar's root view.
 */
package com.garbevia.client.framework.actionbar;

import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

public interface ActionBarHelper {

    /**
     * Must be called before every other method, because implementations fill the views that the
     * setters use here.
     */
    void createActionBar(AppCompatActivity activity);

    void showActionBar();

    void hideActionBar();

    void setBackground(@DrawableRes int resId);

    void setLeftDrawable(Drawable drawable);

    void setLeftPadding(int leftPadding);

    void setRightDrawable(Drawable drawable);

    void setLeftBackground(@DrawableRes int res);

    void setRightBackground(@DrawableRes int res);

    void setRightBtnEnabled(boolean enabled);

    void setLeftBtnEnabled(boolean enabled);

    void setRightPadding(int rightPadding);

    /**
     * Sets all four paddings, whereas setLeftPadding sets only the left one.
     */
    void setLeftBtnPadding(int left,int top,int right,int bottom);

    void setRightBtnPadding(int left,int top,int right,int bottom);

    void setTitle(@StringRes int title);

    void setTitleColor(@ColorInt int color);

    void setTitle(String title);

    void setLeftText(String res);

    void setLeftText(@StringRes int res);

    /**
     * Both implementations shown read size in sp.
     */
    void setLeftTextSize(int size);

    void setRightTextSize(int size);

    void setLeftTextColor(@ColorInt int color);

    void setRightText(@StringRes int res);

    void setRightText(String res);

    void setRightTextColor(@ColorInt int color);

    void setLeftEvent(View.OnClickListener onClickListener);

    void setRightEvent(View.OnClickListener onClickListener);

    View getActionBarView();
}
