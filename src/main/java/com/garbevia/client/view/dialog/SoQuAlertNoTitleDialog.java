/*
 * Builds a two-button alert that shows a message with no heading. A caller fills a Builder, which
 * creates the still-hidden dialog and an empty parameter object up front. build() hands that same
 * parameter object to the dialog, and initView later copies its strings and colors into the three
 * text views and wires each button to its listener. Parameters are read only when initView runs,
 * so build() must come first, and the Builder keeps pointing at the shared object afterwards.
 */
package com.garbevia.client.view.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.garbevia.client.R;
import com.garbevia.client.framework.middleware.FullScreenDialogWrapper;

public class SoQuAlertNoTitleDialog extends FullScreenDialogWrapper {
  private TextView content;
  private TextView negative;
  private TextView positive;
  private SoQuAlertParams soQuAlertParams;

  /**
   * Private, so code outside this class gets instances only through Builder, which always passes
   * through build() before returning one.
   */
  private SoQuAlertNoTitleDialog(@NonNull Context context) {
    super(context);
  }

  @Override protected void initView(View parent, LayoutInflater mLayoutInflater) {
    content = (TextView) findViewById(R.id.tv_content);
    positive = (TextView) findViewById(R.id.tv_positive);
    negative = (TextView) findViewById(R.id.tv_negative);
    // Depends on build() having called initParams; before that soQuAlertParams is null and this
    // line throws a NullPointerException.
    content.setText(soQuAlertParams.content);
    positive.setText(soQuAlertParams.positive);
    // A color of 0 counts as "not set", so the layout's own color stays; as a result fully
    // transparent black (0x00000000) cannot be chosen here.
    if(soQuAlertParams.positiveTextColor != 0)
      positive.setTextColor(soQuAlertParams.positiveTextColor);
    negative.setText(soQuAlertParams.negative);
    if(soQuAlertParams.negativeTextColor != 0)
      negative.setTextColor(soQuAlertParams.negativeTextColor);
    // The listener is read at click time, not now. With no listener the button does nothing at
    // all, not even dismiss. The callback receives this dialog so it can close it.
    positive.setOnClickListener(v -> {
      if (soQuAlertParams.positiveClickListener != null) {
        soQuAlertParams.positiveClickListener.onClick(this, v);
      }
    });
    negative.setOnClickListener(v -> {
      if (soQuAlertParams.negativeClickListener != null) {
        soQuAlertParams.negativeClickListener.onClick(this, v);
      }
    });
  }

  @Override protected int getLayoutResId() {
    return R.layout.dialog_alert_no_title;
  }

  private void initParams(SoQuAlertNoTitleDialog.SoQuAlertParams soQuAlertParams) {
    this.soQuAlertParams = soQuAlertParams;
  }

  /**
   * Plain holder shared by reference between Builder and dialog; unset strings stay null and unset
   * colors stay 0.
   */
  private static final class SoQuAlertParams {
    String content;
    String positive;
    int positiveTextColor;
    String negative;
    int negativeTextColor;
    SoQuAlertNoTitleDialog.OnClickListener positiveClickListener;
    SoQuAlertNoTitleDialog.OnClickListener negativeClickListener;
  }

  public interface OnClickListener {
    void onClick(SoQuAlertNoTitleDialog dialog, View view);
  }

  public static final class Builder {
    private SoQuAlertNoTitleDialog soQuAlertDialog;
    private SoQuAlertNoTitleDialog.SoQuAlertParams alertParams;

    public Builder(Context context) {
      soQuAlertDialog = new SoQuAlertNoTitleDialog(context);
      alertParams = new SoQuAlertNoTitleDialog.SoQuAlertParams();
    }

    public SoQuAlertNoTitleDialog.Builder setContent(String mContent) {
      alertParams.content = mContent;
      return this;
    }
    public SoQuAlertNoTitleDialog.Builder setContent(int mContent) {
      // The resource id is turned into text immediately, using the dialog's context, when the
      // setter is called rather than when the dialog is shown.
      alertParams.content = soQuAlertDialog.getContext().getString(mContent);
      return this;
    }

    public SoQuAlertNoTitleDialog.Builder setPositive(int res) {
      alertParams.positive = soQuAlertDialog.getContext().getString(res);
      return this;
    }

    public SoQuAlertNoTitleDialog.Builder setPositiveTextColor(int color) {
      alertParams.positiveTextColor = color;
      return this;
    }

    public SoQuAlertNoTitleDialog.Builder setPositive(String mContent) {
      alertParams.positive = mContent;
      return this;
    }

    public SoQuAlertNoTitleDialog.Builder setNegative(int res) {
      alertParams.negative = soQuAlertDialog.getContext().getString(res);
      return this;
    }

    public SoQuAlertNoTitleDialog.Builder setNegative(String mContent) {
      alertParams.negative = mContent;
      return this;
    }

    public SoQuAlertNoTitleDialog.Builder setNegativeTextColor(int color) {
      alertParams.negativeTextColor = color;
      return this;
    }

    public SoQuAlertNoTitleDialog.Builder setPositiveEvent(SoQuAlertNoTitleDialog.OnClickListener onClickListener) {
      alertParams.positiveClickListener = onClickListener;
      return this;
    }

    public SoQuAlertNoTitleDialog.Builder setNegativeEvent(SoQuAlertNoTitleDialog.OnClickListener onClickListener) {
      alertParams.negativeClickListener = onClickListener;
      return this;
    }

    /**
     * Returns the same instance on every call, so building twice from one Builder gives one
     * dialog, not two.
     */
    public SoQuAlertNoTitleDialog build() {
      soQuAlertDialog.initParams(alertParams);
      return soQuAlertDialog;
    }
  }
}
