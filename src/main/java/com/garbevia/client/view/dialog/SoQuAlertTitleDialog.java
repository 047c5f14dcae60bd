/*
 * Shows an alert with a heading, a message and two buttons. It follows the same flow as the
 * untitled variant. The Builder owns a hidden dialog and a parameter object from construction, and
 * build() attaches the parameters. When initView runs, it fills the title, content and button
 * views and routes each button click to the matching listener together with the dialog. All text
 * is fixed once initView has copied it; later Builder calls change only the parameter object.
 */
package com.garbevia.client.view.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.garbevia.client.R;
import com.garbevia.client.framework.middleware.FullScreenDialogWrapper;

public class SoQuAlertTitleDialog extends FullScreenDialogWrapper {
  private TextView title;
  private TextView content;
  private TextView negative;
  private TextView positive;
  private SoQuAlertParams soQuAlertParams;

  /**
   * Private constructor; the nested Builder is the only shown code that creates instances, and it
   * always calls initParams in build().
   */
  private SoQuAlertTitleDialog(@NonNull Context context) {
    super(context);
  }

  @Override protected void initView(View parent, LayoutInflater mLayoutInflater) {
    title = (TextView) findViewById(R.id.tv_title);
    content = (TextView) findViewById(R.id.tv_content);
    positive = (TextView) findViewById(R.id.tv_positive);
    negative = (TextView) findViewById(R.id.tv_negative);
    // A null title or content, from a setter that was never called, is passed as-is to setText,
    // and the view then shows no text.
    title.setText(soQuAlertParams.title);
    content.setText(soQuAlertParams.content);
    positive.setText(soQuAlertParams.positive);
    // A zero color leaves the layout's color in place. For example, setPositiveTextColor(0) is the
    // same as never calling it.
    if(soQuAlertParams.positiveTextColor != 0)
      positive.setTextColor(soQuAlertParams.positiveTextColor);
    negative.setText(soQuAlertParams.negative);
    if(soQuAlertParams.negativeTextColor != 0)
      negative.setTextColor(soQuAlertParams.negativeTextColor);
    // Clicks are forwarded only when a listener is set. The dialog never dismisses itself, so each
    // listener decides whether to call dismiss on the dialog it receives.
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
    return R.layout.dialog_alert;
  }

  private void initParams(SoQuAlertParams soQuAlertParams) {
    this.soQuAlertParams = soQuAlertParams;
  }

  /**
   * Mutable bag of optional values; fields left unset keep Java defaults (null or 0), which
   * initView treats as "keep layout default" only for the two colors.
   */
  private static final class SoQuAlertParams {
    String title;
    String content;
    String positive;
    int positiveTextColor;
    String negative;
    int negativeTextColor;
    SoQuAlertTitleDialog.OnClickListener positiveClickListener;
    SoQuAlertTitleDialog.OnClickListener negativeClickListener;
  }

  public interface OnClickListener {
    void onClick(SoQuAlertTitleDialog dialog, View view);
  }

  public static final class Builder {
    private SoQuAlertTitleDialog soQuAlertDialog;
    private SoQuAlertTitleDialog.SoQuAlertParams alertParams;

    public Builder(Context context) {
      soQuAlertDialog = new SoQuAlertTitleDialog(context);
      alertParams = new SoQuAlertTitleDialog.SoQuAlertParams();
    }

    public SoQuAlertTitleDialog.Builder setTitle(String mTitle) {
      alertParams.title = mTitle;
      return this;
    }

    public SoQuAlertTitleDialog.Builder setTitle(int mTitle) {
      // getString resolves the id against the dialog's context right away; an unknown id throws at
      // this call, not at show time.
      alertParams.title = soQuAlertDialog.getContext().getString(mTitle);
      return this;
    }

    public SoQuAlertTitleDialog.Builder setContent(String mContent) {
      alertParams.content = mContent;
      return this;
    }
    public SoQuAlertTitleDialog.Builder setContent(int mContent) {
      alertParams.content = soQuAlertDialog.getContext().getString(mContent);
      return this;
    }

    public SoQuAlertTitleDialog.Builder setPositive(int res) {
      alertParams.positive = soQuAlertDialog.getContext().getString(res);
      return this;
    }

    public SoQuAlertTitleDialog.Builder setPositive(String mContent) {
      alertParams.positive = mContent;
      return this;
    }

    public SoQuAlertTitleDialog.Builder setPositiveTextColor(int color) {
      alertParams.positiveTextColor = color;
      return this;
    }

    public SoQuAlertTitleDialog.Builder setNegative(int res) {
      alertParams.negative = soQuAlertDialog.getContext().getString(res);
      return this;
    }

    public SoQuAlertTitleDialog.Builder setNegativeTextColor(int color) {
      alertParams.negativeTextColor = color;
      return this;
    }

    public SoQuAlertTitleDialog.Builder setNegative(String mContent) {
      alertParams.negative = mContent;
      return this;
    }

    public SoQuAlertTitleDialog.Builder setPositiveEvent(SoQuAlertTitleDialog.OnClickListener onClickListener) {
      alertParams.positiveClickListener = onClickListener;
      return this;
    }

    public SoQuAlertTitleDialog.Builder setNegativeEvent(SoQuAlertTitleDialog.OnClickListener onClickListener) {
      alertParams.negativeClickListener = onClickListener;
      return this;
    }

    /**
     * Hands over the parameter object without copying, then returns the dialog created in the
     * Builder constructor.
     */
    public SoQuAlertTitleDialog build() {
      soQuAlertDialog.initParams(alertParams);
      return soQuAlertDialog;
    }
  }
}
