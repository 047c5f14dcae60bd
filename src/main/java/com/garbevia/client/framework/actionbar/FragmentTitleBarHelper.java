/*
 * Inflates the same LayoutActionBarBinding title bar but attaches it nowhere. createActionBar only
 * inflates it, tags the root with R.id.fragment_action_bar and saves the three TextViews. The bar
 * is reached only through getActionBarView. Showing and hiding switch the root between VISIBLE and
 * GONE. createActionBar must run before every other method, since they all read the binding or
 * view fields it sets. The activity must be non-null, because there is no null check.
 */
package com.garbevia.client.framework.actionbar;

import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.garbevia.client.R;
import com.garbevia.client.databinding.LayoutActionBarBinding;

public class FragmentTitleBarHelper implements ActionBarHelper {

    private TextView leftView;
    private TextView rightView;
    private TextView titleView;
    private LayoutActionBarBinding layoutActionBarBinding;

    @Override
    public void createActionBar(AppCompatActivity activity) {
        // With a null parent and attachToRoot false, the root is returned unattached. Its layout
        // params then come from whatever container adds it.
        layoutActionBarBinding = LayoutActionBarBinding.inflate(activity.getLayoutInflater(),
                null,false);
        // The fixed id lets the root be found with findViewById once it is in a hierarchy.
        layoutActionBarBinding.getRoot().setId(R.id.fragment_action_bar);
        // The TextViews are taken straight from the binding's generated fields.
        leftView = layoutActionBarBinding.tvLeft;
        rightView = layoutActionBarBinding.tvRight;
        titleView  = layoutActionBarBinding.tvTitle;
    }

    @Override
    public void showActionBar() {
        layoutActionBarBinding.getRoot().setVisibility(View.VISIBLE);
    }

    @Override
    public void hideActionBar() {
        // GONE, unlike INVISIBLE, also removes the bar's space from the layout.
        layoutActionBarBinding.getRoot().setVisibility(View.GONE);
    }

    @Override
    public void setBackground(@DrawableRes int resId) {
        layoutActionBarBinding.actionBarLayout.setBackgroundResource(resId);
    }

    @Override
    public void setLeftDrawable(Drawable drawable) {
        // Null is accepted and clears the left icon. Bounds are set only for a real drawable,
        // because setCompoundDrawables draws using those bounds.
        if(drawable!=null){
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable
                    .getIntrinsicHeight());
        }
        leftView.setCompoundDrawables(drawable, null, null, null);
    }

    @Override
    public void setLeftPadding(int leftPadding) {
        leftView.setPadding(leftPadding,0,0,0);
    }

    @Override
    public void setRightDrawable(Drawable drawable) {
        // As on the left side, null removes the right icon.
        if(drawable!=null){
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable
               .getIntrinsicHeight());
        }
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
    public void setLeftBtnPadding(int left, int top, int right, int bottom) {
        leftView.setPadding(left, top, right, bottom);
    }

    @Override
    public void setRightBtnPadding(int left, int top, int right, int bottom) {
        rightView.setPadding(left, top, right, bottom);
    }

    @Override
    public void setRightPadding(int rightPadding) {
        // The left, top and bottom padding are reset to 0.
        rightView.setPadding(0,0,rightPadding,0);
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
        // The size is in sp, so 16 becomes 16sp, scaled by the user's font-size setting.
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
        return layoutActionBarBinding.getRoot();
    }
}
