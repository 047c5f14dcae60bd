/*
 * Extends the design-library TabLayout so each tab shows a custom TextView whose title, text color
 * and top drawable come from a TabData array. The styling switches between normal and highlighted
 * as the selection changes. setTabData creates one tab per entry with the first selected. While
 * attached to a window, the widget listens to its own selection events, restyles tabs and reports
 * the selected position to an optional listener. select and unSelect index the array by tab
 * position, so setTabData must run before any tab is selected.
 */
package com.garbevia.client.view.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.garbevia.client.R;
import com.garbevia.client.framework.utils.TabData;

public class TabLayoutWrapper extends TabLayout implements TabLayout.OnTabSelectedListener {


  public interface OnTabChangedListener {

    void onTabChanged(int which);
  }

  private OnTabChangedListener onTabChangedListener;

  private TabData[] tabDataArray;


  private int selectedColor;
  private int unSelectedColor;

  public TabLayoutWrapper(Context context) {
    super(context);
  }

  public TabLayoutWrapper(Context context, AttributeSet attrs) {
    super(context, attrs);
  }


  public void setOnTabChangedListener(OnTabChangedListener listener) {
    onTabChangedListener = listener;
  }

  /**
   * Appends tabs without removing existing ones. Each tab is styled directly rather than through
   * the selection callback, which is registered only once the view is attached.
   */
  public void setTabData(TabData[] data) {
    tabDataArray = data;
    for (int i = 0; i < data.length; i++) {
      Tab tab = newTab();
      setCustomView(tab);
      if (i == 0) {
        addTab(tab, true);
        select(tab);
      } else {
        addTab(tab, false);
        unSelect(tab);
      }

    }
  }

  /**
   * Takes color values, not resource ids; 0 leaves the text color alone. They apply only to tabs
   * restyled after this call, so set them before setTabData.
   */
  public void setTabTextSelectedColor(int color) {
    selectedColor = color;
  }

  public void setTabTextUnSelectedColor(int color) {
    this.unSelectedColor = color;
  }

  public void hideUnderLine() {
    setSelectedTabIndicatorColor(
        ContextCompat.getColor(getContext(), R.color.soqu_transparent));
  }

  /**
   * Restyles the newly selected tab, then reports its position.
   */
  @Override
  public void onTabSelected(Tab tab) {
    select(tab);
    if (onTabChangedListener != null) {
      onTabChangedListener.onTabChanged(tab.getPosition());
    }
  }

  @Override
  public void onTabUnselected(Tab tab) {
    unSelect(tab);
  }

  @Override
  public void onTabReselected(Tab tab) {

  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();

  }

  /**
   * Registering here and removing on detach ties selection handling to the attached view.
   */
  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    addOnTabSelectedListener(this);
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    removeOnTabSelectedListener(this);
  }

  public void setCustomView(Tab tab) {
    View view = inflate(getContext(), R.layout.layout_tab, null);
    tab.setCustomView(view);

  }


  /**
   * A null drawable leaves the tab's previous compound drawable in place.
   */
  private void unSelect(Tab tab) {
    TabData tabData = tabDataArray[tab.getPosition()];
    TextView view = (TextView) tab.getCustomView().findViewById(R.id.tv_tab);
    if (unSelectedColor != 0) {
      view.setTextColor(unSelectedColor);
    }

    Drawable dr = tabData.drawable;

    if (dr != null) {
      // setCompoundDrawables uses the drawable's bounds, so they are set to its intrinsic size
      // first.
      dr.setBounds(0, 0, dr.getIntrinsicWidth(), dr.getIntrinsicHeight());
      view.setCompoundDrawables(null, dr, null, null);
    }

    view.setText(tabData.title);
  }

  private void select(Tab tab) {
    TabData tabData = tabDataArray[tab.getPosition()];
    TextView view = (TextView) tab.getCustomView().findViewById(R.id.tv_tab);
    view.setText(tabData.title);
    if (selectedColor != 0) {
      view.setTextColor(selectedColor);
    }
    Drawable dr = tabData.hlDrawable;

    if (dr != null) {
      dr.setBounds(0, 0, dr.getIntrinsicWidth(), dr.getIntrinsicHeight());
      view.setCompoundDrawables(null, dr, null, null);
    }

  }


}
