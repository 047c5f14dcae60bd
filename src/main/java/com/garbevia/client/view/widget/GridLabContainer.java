/*
 * Lays text labels out left to right in horizontal rows, wrapping to a new row when the next label
 * would not fit the screen width minus twice the side padding. addLab builds a styled TextView
 * from the current settings and picks the last row, creating one on first use. It then asks newRow
 * whether the label fits, and newRow also adds the label's width to that row's running total.
 * Styling setters affect only labels added after them, and reset drops every row so the labels can
 * be rebuilt from scratch.
 */
package com.garbevia.client.view.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garbevia.client.framework.utils.ToastUtils;
import com.garbevia.client.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class GridLabContainer extends LinearLayout {

  /**
   * One horizontal line of labels, plus the summed pixel width already counted against it,
   * including each label's trailing gap.
   */
  private static final class Row {

    public LinearLayout linearLayout;
    public int width;
  }

  private static final int DEFAULT_SPACE = 12;
  private static final int DEFAULT_TEXT_SIZE = 13;
  private static final int DEFAULT_TEXT_TB_PADDING = 7;
  private static final int DEFAULT_TEXT_LR_PADDING = 12;

  private static final int DEFAULT_LR_PADDING = 15;

  /**
   * Screen metrics are used both for dp conversion and as the available width, so wrapping assumes
   * the container spans the screen.
   */
  private DisplayMetrics metrics;


  private int labBackground;
  private float textSize;
  private int verticalSpace;
  private int horizontalSpace;
  private int mLRPadding;
  private int textTBPadding;
  private int textLRPadding;

  private int textColor;

  private List<Row> rows;

  public GridLabContainer(Context context) {
    super(context);
    init(context);
  }

  public GridLabContainer(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  /**
   * Values are stored as pixels without dp conversion, unlike setSpace and setLRPadding; the first
   * argument is left/right and the second is top/bottom.
   */
  public void setTextPadding(int l, int t) {
    textTBPadding = t;
    textLRPadding = l;
  }

  /**
   * Both values are in dp. The first becomes each label's right margin and the gap counted in
   * newRow; the second becomes the top margin of each row.
   */
  public void setSpace(int vertical, int horizontal) {
    this.verticalSpace = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, vertical,
        metrics);
    this.horizontalSpace = (int) TypedValue
        .applyDimension(TypedValue.COMPLEX_UNIT_DIP, horizontal, metrics);
  }

  /**
   * Changes only the width used for wrapping; the view's own padding stays as init set it.
   */
  public void setLRPadding(int dp) {
    mLRPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics);
  }

  public void setLabBackground(int labBackgroundRes) {
    this.labBackground = labBackgroundRes;
  }

  /**
   * Takes a color resource id, which ContextCompat resolves when each label is created, so it has
   * to be set before addLab.
   */
  public void setLabTextColor(int labTextColor) {
    this.textColor = labTextColor;
  }

  /**
   * Passed straight to TextView.setTextSize, which reads it in sp.
   */
  public void setTextSize(int dp) {
    textSize = dp;
  }

  public void addLab(String lab, LabListener listener) {
    TextView child = createTextLab(lab);

    if (listener != null) {
      child.setOnClickListener(v -> listener.onLabClicked());
    }

    Row row;

    if (rows.size() == 0) {
      row = createRow();
    } else {
      row = rows.get(rows.size() - 1);
    }

    // Returns true when the label doesn't fit; otherwise the row's width has already grown by it.
    boolean needNewRow = newRow(row, child);

    if (needNewRow) {
      // The last label on a finished row needs no gap after it.
      removeMarginOfLastView(row);
      row = createRow();
      // count the wrapped lab in the width of its new row
      newRow(row, child);
    }

    addLabToRow(row, child);

  }

  private void addLabToRow(Row row, TextView child) {
    row.linearLayout.addView(child);
  }

  /**
   * Registers the row in rows and adds its layout to this vertical container, so it shows below
   * the earlier rows.
   */
  private Row createRow() {
    Row row = new Row();
    row.linearLayout = createHorizontalContainer();
    rows.add(row);
    addView(row.linearLayout);
    return row;
  }

  /**
   * Adds the label plus one gap to the row's width. If that overflows, the label can still fit
   * once its gap is dropped, so its right margin is cleared. Example at 1080 px wide with 45 px
   * side padding and a 36 px gap: the container is 990 px, and a row at 900 plus a 60 px label
   * gives 996. That is too wide, but 960 fits, so the margin becomes 0 and row.width becomes 996.
   */
  private boolean newRow(Row row, TextView child) {
    boolean newRow = false;

    int containerWidth = metrics.widthPixels - mLRPadding * 2;
    int childWidth = (int) DisplayUtils.getTextWidth(child);

    int width = verticalSpace + childWidth + row.width;

    if (width <= containerWidth) {
      row.width = width;
    } else if (width - verticalSpace <= containerWidth) {
      LayoutParams childLp = (LayoutParams) child.getLayoutParams();
      childLp.rightMargin = 0;
      child.setLayoutParams(childLp);
      row.width = width;
    } else {
      newRow = true;
    }

    return newRow;
  }

  private TextView createTextLab(String lab) {
    TextView child = new TextView(getContext());
    child.setTextSize(textSize);
    child.setText(lab);
    child.setMaxLines(1);
    child.setMaxEms(10);
    child.setTextColor(ContextCompat.getColor(getContext(), textColor));
    // 0 means no background was set, so the TextView keeps its default.
    if (labBackground != 0) {
      child.setBackgroundResource(labBackground);
    }
    LinearLayout.LayoutParams childLp = new LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT);
    childLp.rightMargin = verticalSpace;
    child.setLayoutParams(childLp);
    child.setPadding(textLRPadding, textTBPadding, textLRPadding, textTBPadding);
    return child;
  }

  private LinearLayout createHorizontalContainer() {
    LinearLayout linearLayout = new LinearLayout(getContext());
    linearLayout.setOrientation(LinearLayout.HORIZONTAL);
    LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT);
    // The top margin also applies to the first row, spacing it from the container's top.
    lp.topMargin = horizontalSpace;
    linearLayout.setLayoutParams(lp);
    return linearLayout;
  }


  private void init(Context context) {
    metrics = context.getResources().getDisplayMetrics();
    horizontalSpace = verticalSpace = (int) TypedValue
        .applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_SPACE, metrics);
    textSize = DEFAULT_TEXT_SIZE;
    textTBPadding = (int) TypedValue
        .applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_TEXT_TB_PADDING, metrics);
    textLRPadding = (int) TypedValue
        .applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_TEXT_LR_PADDING, metrics);
    mLRPadding = (int) TypedValue
        .applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_LR_PADDING, metrics);
    // Applies the same side padding that newRow subtracts twice, keeping the wrap width in line
    // with the space the rows actually get.
    setPadding(mLRPadding, 0, mLRPadding, 0);
    setOrientation(VERTICAL);
    rows = new ArrayList<>();
  }

  private void removeMarginOfLastView(Row row) {
    int count = row.linearLayout.getChildCount();
    View lastChild = row.linearLayout.getChildAt(count - 1);
    LinearLayout.LayoutParams childLp = (LayoutParams) lastChild.getLayoutParams();
    childLp.rightMargin = 0;
    lastChild.setLayoutParams(childLp);
  }

  /**
   * Clears the row bookkeeping together with the child views. If only the views were removed, the
   * next addLab would append to the last row's detached layout, which is no longer shown.
   */
  public void reset() {
    rows.clear();
    removeAllViews();
  }

  public interface LabListener {

    void onLabClicked();
  }
}
