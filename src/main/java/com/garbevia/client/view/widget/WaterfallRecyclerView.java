/*
 * Wraps RecyclerView in a vertical StaggeredGridLayoutManager with a configurable span count and
 * computes the width each item should get. Span count and spacing default to 3 and 15 dp and can
 * come from the WaterFallWidget attributes or from the setters. Margins and spacing are kept in
 * dp. setup converts them to pixels, computes the item width and installs a new layout manager, so
 * setter changes reach the layout only after the next setup.
 */
package com.garbevia.client.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.garbevia.client.R;

public class WaterfallRecyclerView extends RecyclerView {

  private static final int DEFAULT_ROW_COUNT = 3;
  private static final int DEFAULT_SPACE = 15;
  /**
   * Item width is computed from these screen metrics' full width, not from the view's measured
   * width.
   */
  private DisplayMetrics displayMetrics;

  private RecyclerView.LayoutManager layoutManager;

  /**
   * StaggeredGridLayoutManager的spanCount
   */
  private int rowCount;

  /**
   * StaggeredGridLayoutManager的spanCount中的元素的宽度
   */
  private int itemWidth;


  /**
   * StaggeredGridLayoutManager的spanCount中每个元素之间的间距
   */
  private int mSpace;

  private int leftMargin;
  private int rightMargin;

  public WaterfallRecyclerView(Context context) {
    super(context);
    init(context, null, 0);
  }

  public WaterfallRecyclerView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs, 0);
  }

  public WaterfallRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context, attrs, defStyleAttr);
  }


  /**
   * In dp; affects only the item width computation, not the view's padding.
   */
  public void setLeftMargin(int margin) {
    leftMargin = margin;
  }

  public void setRightMargin(int margin) {
    rightMargin = margin;
  }

  /**
   * Only stored; the layout manager gets the new count on the next setup.
   */
  public void setRowCount(int rowCount) {
    this.rowCount = rowCount;
    postInvalidate();
  }

  public int getRowCount() {
    return rowCount;
  }

  public void setSpace(int space) {
    mSpace = space;
    postInvalidate();
  }

  public int getSpace() {
    return mSpace;
  }

  /**
   * Converts the margins and space from dp before building the layout manager.
   */
  public void setup() {
    calculate();
    layoutManager = new StaggeredGridLayoutManager(rowCount, StaggeredGridLayoutManager.VERTICAL);
    setLayoutManager(layoutManager);
  }


  public int getItemWidth() {
    return itemWidth;
  }


  /**
   * Converts into locals, so the stored dp values stay unchanged and repeated setup calls give the
   * same result. Example at 1080 px, density 3, no margins, 15 dp spacing and 3 spans: space is 45
   * and itemWidth is (1080 - 90) / 3 = 330.
   */
  private void calculate() {
    int right = (int) TypedValue
        .applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightMargin, displayMetrics);
    int left = (int) TypedValue
        .applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftMargin, displayMetrics);
    int space = (int) TypedValue
        .applyDimension(TypedValue.COMPLEX_UNIT_DIP, mSpace, displayMetrics);
    itemWidth = (displayMetrics.widthPixels - left - right - space * (rowCount - 1))
        / rowCount;
  }


  private void init(Context context, AttributeSet attrs, int defStyleAttr) {
    if (context == null) {
      throw new NullPointerException("context can't be null!");
    } else {
      displayMetrics = context.getResources().getDisplayMetrics();
    }

    rowCount = DEFAULT_ROW_COUNT;

    mSpace = DEFAULT_SPACE;

    if (attrs != null) {
      TypedArray ta = context
          .obtainStyledAttributes(attrs, R.styleable.WaterFallWidget, defStyleAttr, 0);
      if (ta != null) {
        rowCount = ta.getInteger(0, DEFAULT_ROW_COUNT);

        // The attribute dimension comes back in pixels and is divided by density to store dp; the
        // default is given in pixels so it yields 15.
        mSpace = Math.round(ta.getDimension(1, DEFAULT_SPACE * displayMetrics.density)
            / displayMetrics.density);

        ta.recycle();
      }
    }
  }
}
