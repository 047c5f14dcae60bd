/*
 * Base dialog that fills the whole screen with a subclass layout. onCreate applies the full-screen
 * style, clears the decor padding, stretches the window to match its parent, inflates
 * getLayoutResId() and then hands the view to initView.
 */
package com.garbevia.client.framework.middleware;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.garbevia.client.R;

/**
 * 全屏Dialog支持类.
 *
 */

public abstract class FullScreenDialogWrapper extends Dialog {

  private LayoutInflater mLayoutInflater;
  private ViewDataBinding viewDataBinding;

  public FullScreenDialogWrapper(@NonNull Context context) {
    super(context, R.style.FullScreenDialogStyle);
  }

  protected abstract int getLayoutResId();

  protected abstract void initView(View contentView, LayoutInflater layoutInflater);

  @Override protected final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setFullScreenFlag();
    // Zero decor padding together with the match-parent size lets the content reach the window
    // edges.
    getWindow().getDecorView().setPadding(0, 0, 0, 0);
    WindowManager.LayoutParams lp = getWindow().getAttributes();
    lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 设置宽度
    lp.height = WindowManager.LayoutParams.MATCH_PARENT;
    getWindow().setAttributes(lp);
    mLayoutInflater = LayoutInflater.from(getContext());
    // A layout without data binding yields null here, so it is inflated plainly and getDataBinding
    // returns null for it.
    viewDataBinding = DataBindingUtil.inflate(mLayoutInflater, getLayoutResId(), null, false);
    View contentView;
    if (viewDataBinding != null) {
      contentView = viewDataBinding.getRoot();
    } else {
      contentView = mLayoutInflater.inflate(getLayoutResId(), null, false);
    }
    setContentView(contentView);
    initView(contentView, mLayoutInflater);
  }

  /**
   * Empty hook called first in onCreate, before the window size and the content are set.
   */
  public void setFullScreenFlag() {
  }

  protected void setAnimation(int animationRes) {
    getWindow().getAttributes().windowAnimations = animationRes;
  }

  protected <T extends ViewDataBinding> T getDataBinding() {
    return (T) viewDataBinding;
  }
}
