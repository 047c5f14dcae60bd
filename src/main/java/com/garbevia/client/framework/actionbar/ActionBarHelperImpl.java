/*
 * Puts an inflated LayoutActionBarBinding into an AppCompatActivity's support ActionBar as its
 * custom view, and passes the setters through to that layout's left, title and right TextViews.
 * createActionBar must run first and must find an ActionBar. It is the only place that sets
 * actionBar, the three views and the binding. Every method except showActionBar and hideActionBar
 * reads those fields without a null check. Show and hide act on the ActionBar itself, not on the
 * custom view.
 */
package com.garbevia.client.framework.actionbar;

import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.garbevia.client.R;
import com.garbevia.client.databinding.LayoutActionBarBinding;

public final class ActionBarHelperImpl implements ActionBarHelper {

    private ActionBar actionBar;
    private TextView leftView;
    private TextView rightView;
    private TextView titleView;
    private LayoutActionBarBinding layoutActionBarBinding;

    @Override
    public void createActionBar(AppCompatActivity activity) {
        // If the activity is null, every field stays null, so only show and hide can be called
        // afterwards.
        if (activity == null) {
            return;
        }

        actionBar = activity.getSupportActionBar();
        // When getSupportActionBar returns null, nothing is inflated and the view fields stay
        // null.
        if(actionBar!=null){
            // The view is inflated with a null parent and attachToRoot false, so the root comes
            // back unattached; setCustomView below attaches it.
            layoutActionBarBinding = LayoutActionBarBinding.inflate(activity.getLayoutInflater(),
                    null,false);
            View actionBarView = layoutActionBarBinding.getRoot();
            leftView = (TextView) actionBarView.findViewById(R.id.tv_left);
            rightView = (TextView) actionBarView.findViewById(R.id.tv_right);
            titleView = (TextView) actionBarView.findViewById(R.id.tv_title);
            // setDisplayOptions with only DISPLAY_SHOW_CUSTOM turns off every other option, which
            // hides the home button and the default title and leaves just the custom view.
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            // 设置自定义View
            actionBar.setDisplayShowCustomEnabled(true);
            // MATCH_PARENT in both directions makes the custom layout fill the bar's full width
            // and height.
            actionBar.setCustomView(actionBarView, new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,
                    ActionBar.LayoutParams.MATCH_PARENT));
            // Elevation 0 removes the ActionBar shadow.
            actionBar.setElevation(0);
            //toolbar左右边距，设为最小值0
            Toolbar parent = (Toolbar) actionBarView.getParent();
            // Zeroing the Toolbar's start and end content insets lets the custom layout reach both
            // edges of the screen.
            parent.setContentInsetsAbsolute(0,0);
        }
    }

    @Override
    public void showActionBar() {
        if (actionBar != null) {
            actionBar.show();
        }
    }

    @Override
    public void hideActionBar() {
        if (actionBar != null) {
            actionBar.hide();
        }
    }

    @Override
    public void setBackground(@DrawableRes int resId) {
        layoutActionBarBinding.actionBarLayout.setBackgroundResource(resId);
    }

    @Override
    public void setLeftDrawable(Drawable drawable) {
        // setCompoundDrawables draws with the drawable's own bounds, so the bounds are set to its
        // intrinsic size first. Here the drawable must be non-null.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable
                .getIntrinsicHeight());
        leftView.setCompoundDrawables(drawable, null, null, null);
    }

    @Override
    public void setLeftPadding(int leftPadding) {
        // Also resets the top, right and bottom padding to 0.
        leftView.setPadding(leftPadding,0,0,0);
    }

    @Override
    public void setRightDrawable(Drawable drawable) {
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable
                .getIntrinsicHeight());
        rightView.setCompoundDrawables(null, null, drawable, null);
    }

    @Override
    public void setLeftBackground(@DrawableRes int res) {
        leftView.setBackgroundResource(res);
    }

    @Override
    public void setRightBackground(@DrawableRes int res) {
        rightView.setBackgroundResource(res);
    }

    @Override
    public void setRightBtnEnabled(boolean enabled) {
        rightView.setEnabled(enabled);
    }

    @Override
    public void setLeftBtnEnabled(boolean enabled) {
        leftView.setEnabled(enabled);
    }

    @Override
    public void setRightPadding(int rightPadding) {
        // Also resets the left, top and bottom padding to 0.
        rightView.setPadding(0,0,rightPadding,0);
    }

    @Override
    public void setLeftBtnPadding(int left, int top, int right, int bottom) {
        leftView.setPadding(left, top, right, bottom);
    }

    @Override
    public void setRightBtnPadding(int left, int top, int right, int bottom) {
        rightView.setPadding(left, top, right, bottom);
    }

    @Override
    public void setTitle(@StringRes int title) {
        titleView.setText(title);
    }

    @Override
    public void setTitleColor(@ColorInt int color) {
        titleView.setTextColor(color);
    }

    @Override
    public void setTitle(String title) {
        titleView.setText(title);
    }

    @Override
    public void setLeftText(String res) {
        leftView.setText(res);
    }

    @Override
    public void setLeftText(@StringRes int res) {
        leftView.setText(res);
    }

    @Override
    public void setLeftTextSize(int size) {
        // The value is taken in sp, so 14 becomes 14sp, scaled by the user's font-size setting.
        leftView.setTextSize(TypedValue.COMPLEX_UNIT_SP,size);
    }

    @Override
    public void setRightTextSize(int size) {
        rightView.setTextSize(TypedValue.COMPLEX_UNIT_SP,size);
    }

    @Override
    public void setLeftTextColor(@ColorInt int color) {
        leftView.setTextColor(color);
    }

    @Override
    public void setRightText(@StringRes int res) {
        rightView.setText(res);
    }

    @Override
    public void setRightText(String res) {
        rightView.setText(res);
    }

    @Override
    public void setRightTextColor(@ColorInt int color) {
        rightView.setTextColor(color);
    }

    @Override
    public void setLeftEvent(View.OnClickListener onClickListener) {
        // The listener goes on the binding's rlLeftArea, not on leftView.
        layoutActionBarBinding.rlLeftArea.setOnClickListener(onClickListener);
    }

    @Override
    public void setRightEvent(View.OnClickListener onClickListener) {
        layoutActionBarBinding.rlRightArea.setOnClickListener(onClickListener);
    }

    @Override
    public View getActionBarView() {
        // Returns the same root that createActionBar installed in the ActionBar.
        return layoutActionBarBinding.getRoot();
    }
}
