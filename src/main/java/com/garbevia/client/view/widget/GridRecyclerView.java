/*
 * Configures a RecyclerViewWrapper as a fixed-column grid whose item width and spacing are derived
 * from the screen width. Setters record the column count and spacings in dp, and setup converts
 * them to pixels in calculate. setup then installs a new GridLayoutManager, drops every existing
 * item decoration and adds one configured with the computed values. Item width and the pixel
 * spacings are meaningful only after setup, and setSpanSizeHook does nothing until setup has
 * created the layout manager.
 */
package com.garbevia.client.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.garbevia.client.R;
import com.garbevia.client.framework.middleware.RecyclerViewWrapper;
import com.garbevia.client.view.style.GridItemDecoration;
import com.garbevia.client.view.style.ItemDecorationHook;

public class GridRecyclerView extends RecyclerViewWrapper {

  private static final int DEFAULT_COLUMN_COUNT = 3;
  private static final int DEFAULT_SPACE = 15;
  private DisplayMetrics displayMetrics;
  /**
   * item的左右间距相等,左右间距虽然相等,但是item的宽度可能又 不相等,而spanTotalSpace就是用来均衡这两个之间的差距
   */
  private int spanTotalSpace;

  private GridLayoutManager layoutManager;


  /**
   * gridLayoutManager的spanCount
   */
  private int columnCount;

  /**
   * Side spacing in pixels after calculate; it falls back to the inter-item spacing when no side
   * spacing was given.
   */
  private int leftRightSpace;

  /**
   * gridLayoutManager的spanCount中每个元素之间的垂直间距
   */
  private int mSpace;

  /**
   * mSpace and leftRightSpace as given in dp, so repeated setup calls convert from the same values
   */
  private int spaceDp;

  private int leftRightSpaceDp;

  /**
   * gridLayoutManager的spanCount中的元素的宽度
   */
  private int itemWidth;


  private RecyclerView.ItemDecoration mItemDecoration;


  private ItemDecorationHook itemDecorationHook;

  public GridRecyclerView(Context context) {
    super(context);
    init(context, null, 0);
  }

  public GridRecyclerView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs, 0);
  }

  public void setColumnCount(int columnCount) {
    this.columnCount = columnCount;
  }


  public int getColumnCount() {
    return columnCount;
  }


  /**
   * Takes dp; the pixel value is derived in setup, so call this before it.
   */
  public void setLeftRightSpace(int leftRightSpace) {
    this.leftRightSpace = leftRightSpace;
    this.leftRightSpaceDp = leftRightSpace;
  }

  public void setItemDecorationHook(ItemDecorationHook itemDecorationHook) {
    this.itemDecorationHook = itemDecorationHook;
  }

  /**
   * Ignored before setup, and a later setup replaces the layout manager, so a lookup set earlier
   * is lost.
   */
  public void setSpanSizeHook(GridLayoutManager.SpanSizeLookup lookup) {
    if (layoutManager != null) {
      layoutManager.setSpanSizeLookup(lookup);
    }
  }

  /**
   * Takes dp; setup turns it into pixels.
   */
  public void setSpace(int space) {
    mSpace = space;
    spaceDp = space;
  }

  /**
   * Returns the dp value before setup and the pixel value after it.
   */
  public int getSpace() {
    return mSpace;
  }

  public void setup() {
    setup(null);
  }

  public void setup(RecyclerView.ItemDecoration itemDecoration) {

    // A zero column count would divide by zero in calculate.
    if (columnCount == 0) {
      columnCount = DEFAULT_COLUMN_COUNT;
    }

    calculate();

    layoutManager = new GridLayoutManager(getContext(), columnCount);
    setLayoutManager(layoutManager);

    // Removing index i and then stepping i back keeps removing index 0 until the count reaches
    // zero. Every previous decoration goes, including one added by an earlier setup.
    int count = getItemDecorationCount();
    for (int i = 0; i < count; i++) {
      removeItemDecorationAt(i);
      i--;
      count--;
    }


    addGridItemDecoration(itemDecoration);


  }


  /**
   * Adds a default grid decoration on top of whatever is already attached; unlike setup, it
   * removes nothing.
   */
  public void addGridItemDecoration() {
    addGridItemDecoration((RecyclerView.ItemDecoration) null);
  }

  /**
   * A GridItemDecoration, whether given or new, gets the computed column count and spacings; any
   * other decoration is added unchanged.
   */
  public void addGridItemDecoration(RecyclerView.ItemDecoration itemDecoration) {
    if (itemDecoration == null) {
      mItemDecoration = new GridItemDecoration();
      addGridItemDecoration((GridItemDecoration) mItemDecoration);
    } else {
      mItemDecoration = itemDecoration;
      if (mItemDecoration instanceof GridItemDecoration) {
        addGridItemDecoration((GridItemDecoration) mItemDecoration);
      } else {
        addItemDecoration(mItemDecoration);
      }
    }

  }


  public GridLayoutManager getGridLayoutManager() {
    return layoutManager;
  }

  public int getItemWidth() {
    return itemWidth;
  }

  /**
   * Reads values set by calculate, so it relies on setup having run.
   */
  private void addGridItemDecoration(GridItemDecoration decoration) {
    decoration.setColumnCount(columnCount);
    decoration.setSpace(mSpace);
    decoration.setSpanTotalSpace(spanTotalSpace);
    decoration.setLeftRightSpace(leftRightSpace);
    decoration.setItemDecorationHook(itemDecorationHook);
    addItemDecoration(decoration);
  }


  private void init(Context context, AttributeSet attrs, int defStyleAttr) {

    setOverScrollMode(OVER_SCROLL_NEVER);

    if (context == null) {
      throw new NullPointerException("context can't be null!");
    } else {
      displayMetrics = context.getResources().getDisplayMetrics();
    }

    columnCount = DEFAULT_COLUMN_COUNT;

    mSpace = DEFAULT_SPACE;
    spaceDp = DEFAULT_SPACE;

    // Both attributes are read by index from the WaterFallWidget styleable: the integer at 0 is
    // the column count and the dimension at 1 is the spacing.
    if (attrs != null) {
      TypedArray ta = context
          .obtainStyledAttributes(attrs, R.styleable.WaterFallWidget, defStyleAttr, 0);
      if (ta != null) {
        columnCount = ta.getInteger(0, DEFAULT_COLUMN_COUNT);

        // The dimension arrives in pixels and is divided by density back to dp. The default is
        // expressed in pixels so that it also comes back as 15.
        mSpace = Math.round(
            ta.getDimension(1, DEFAULT_SPACE * displayMetrics.density) / displayMetrics.density);
        spaceDp = mSpace;

        ta.recycle();
      }
    }
  }

  /**
   * Pixel arithmetic for one row of columnCount items. Example at 1080 px wide and density 3, with
   * 5 dp spacing, no side spacing and 4 columns: mSpace is 15 and leftRightSpace is 15. itemWidth
   * is (1080 - 30 - 45) / 4 = 251, and spanTotalSpace is (45 + 30) / 4 = 18. itemWidth plus
   * spanTotalSpace approximates each column's share, 270 px here.
   */
  private void calculate() {
    mSpace = (int) TypedValue
        .applyDimension(TypedValue.COMPLEX_UNIT_DIP, spaceDp, displayMetrics);
    if (leftRightSpaceDp > 0) {
      leftRightSpace = (int) TypedValue
          .applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftRightSpaceDp, displayMetrics);
    } else {
      leftRightSpace = mSpace;
    }

    itemWidth =
        (displayMetrics.widthPixels - leftRightSpace * 2 - mSpace * (columnCount - 1))
            / columnCount;
    spanTotalSpace = (mSpace * (columnCount - 1) + leftRightSpace * 2) / columnCount;
  }


}
