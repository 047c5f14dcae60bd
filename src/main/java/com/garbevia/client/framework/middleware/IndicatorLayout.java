/*
 * Container that stacks a page's content under four overlay views (progress, loading, error,
 * empty) and shows or hides them by visibility. The overlays are looked up in onFinishInflate, so
 * the layout has to be inflated from XML that holds those ids. Each show method reveals one
 * overlay without hiding the others, and hideAllIndicators clears all four.
 */
package com.garbevia.client.framework.middleware;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garbevia.client.R;
import com.garbevia.client.framework.image.fresco.FrescoImageDelegate;
import com.garbevia.client.utils.NetUtils;

/**
 * 弹层容器.
 *
 */

public class IndicatorLayout extends RelativeLayout {

  private View progressLayout;
  private View errorLayout;
  private View emptyLayout;
  private View loadingLayout;

  public IndicatorLayout(@NonNull Context context) {
    super(context);
  }

  public IndicatorLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public IndicatorLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  /**
   * 显示加载框
   */
  public void showProgressIndicator() {
    progressLayout.setVisibility(VISIBLE);
    // The empty click listener makes the progress overlay swallow taps, so content beneath it
    // cannot be clicked while it shows.
    progressLayout.setOnClickListener((x) -> {

    });
    SimpleDraweeView gifProgress = (SimpleDraweeView) progressLayout.findViewById(R.id.sd_progress);
    FrescoImageDelegate.get().loadImageFromRes(gifProgress, R.drawable.ic_progress_large);
  }

  public void showLoadingIndicator() {
    loadingLayout.setVisibility(VISIBLE);
  }

  public void showErrorIndicator() {
    TextView tvError = (TextView) errorLayout.findViewById(R.id.tv_error);
    // The error text depends on connectivity at call time: a system-error message when the network
    // is up, a missing-network message otherwise.
    if (NetUtils.isNetworkAvailable(getContext())) {
      tvError.setText("系统错误");
    } else {
      tvError.setText("您的网络不见了~");
    }
    errorLayout.setVisibility(VISIBLE);
  }

  public void showEmptyIndicator() {
    emptyLayout.setVisibility(VISIBLE);
  }

  public void setEmptyIndicatorBackgroundResource(int resId) {
    // Setting the background also makes the empty overlay visible.
    emptyLayout.setVisibility(VISIBLE);
    emptyLayout.setBackgroundResource(resId);
  }

  public void hideAllIndicators() {
    progressLayout.setVisibility(GONE);
    errorLayout.setVisibility(GONE);
    loadingLayout.setVisibility(GONE);
    emptyLayout.setVisibility(GONE);
  }

  public void setReloadListener(View.OnClickListener listener) {
    // The reload button lives inside the error overlay, so the listener can fire only while that
    // overlay is shown.
    errorLayout.findViewById(R.id.tv_reload).setOnClickListener(listener);
  }

  public void setChildIndicatorLayoutParams(LayoutParams layoutParams) {
    // One LayoutParams object is shared by all four overlays, so they all take the same position,
    // e.g. below the title bar.
    errorLayout.setLayoutParams(layoutParams);
    loadingLayout.setLayoutParams(layoutParams);
    emptyLayout.setLayoutParams(layoutParams);
    progressLayout.setLayoutParams(layoutParams);
  }

  @Override protected void onFinishInflate() {
    super.onFinishInflate();
    progressLayout = findViewById(R.id.indicator_progress);
    errorLayout = findViewById(R.id.indicator_error);
    emptyLayout = findViewById(R.id.indicator_empty);
    loadingLayout = findViewById(R.id.indicator_loading);
  }

  public void setEmptyDrawable(int id) {
    ((ImageView)emptyLayout.findViewById(R.id.iv_empty)).setImageResource(id);
  }

  public void setEmptyContent(String content) {
    ((TextView)emptyLayout.findViewById(R.id.tv_empty)).setText(content);
  }
}
