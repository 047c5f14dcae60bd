/*
 * Bottom menu with two items and a cancel entry. Setters store string resource ids and a listener,
 * and initView applies them once when the view is built. Each click reports a fixed position to
 * the listener, so setters must be called before the view is created to have effect.
 */
package com.garbevia.client.view.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.garbevia.client.R;
import com.garbevia.client.framework.middleware.FullScreenDialogWrapper;

public class SoQuBottomPopDialog extends FullScreenDialogWrapper {

  public interface MenuListener{
    void onClickMenu(int position);
  }

  private TextView item1;
  private TextView item2;
  private TextView itemCancel;
  private int item1Id;
  private int item2Id;
  private int itemCancelId;
  private MenuListener menuListener;

  public SoQuBottomPopDialog(@NonNull Context context) {
    super(context);
  }

  @Override
  protected void initView(View parent, LayoutInflater mLayoutInflater) {
    // Animation style is applied while the view is set up, before the dialog is seen.
    setAnimation(R.style.bottom_pop_animation);
    // A click on the rl_container view dismisses the dialog without telling menuListener.
    findViewById(R.id.rl_container).setOnClickListener(v -> dismiss());
    item1 = (TextView) findViewById(R.id.tv_item1);
    item2 = (TextView) findViewById(R.id.tv_item2);
    itemCancel = (TextView) findViewById(R.id.tv_cancel);
    // Id 0 means "not set", so the layout's text stays for that entry.
    if(item2Id != 0)
      item2.setText(item2Id);
    if(item1Id != 0)
      item1.setText(item1Id);
    if(itemCancelId != 0)
      itemCancel.setText(itemCancelId);
    // Positions are fixed: item1 gives 0, item2 gives 1, cancel gives 2. None of these clicks
    // dismisses the dialog, so the listener must do it.
    item1.setOnClickListener(v -> {
      if(menuListener != null){
        menuListener.onClickMenu(0);
      }
    });
    item2.setOnClickListener(v -> {
      if(menuListener != null){
        menuListener.onClickMenu(1);
      }
    });
    itemCancel.setOnClickListener(v -> {
      if(menuListener != null){
        menuListener.onClickMenu(2);
      }
    });
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.dialog_bottom_pop;
  }

  /**
   * Only stores the id; it is applied when initView runs.
   */
  public void setItem1(int resId){
    this.item1Id = resId;
  }

  public void setItem2(int resId){
    this.item2Id = resId;
  }

  public void setItemCancel(int resId){
    this.itemCancelId = resId;
  }

  public void setMenuListener(MenuListener menuListener){
    this.menuListener = menuListener;
  }
}
