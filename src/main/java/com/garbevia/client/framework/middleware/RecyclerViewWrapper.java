/*
 * RecyclerView that exposes its layout manager's scroll state for saving and restoring by hand.
 * onSaveInstance returns the layout manager's state, or null when none is set.
 * onRestoreSaveInstance hands a saved state back to the current layout manager.
 */
package com.garbevia.client.framework.middleware;

import android.content.Context;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class RecyclerViewWrapper extends RecyclerView {

    public RecyclerViewWrapper(Context context) {
        super(context);
    }

    public RecyclerViewWrapper(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public Parcelable onSaveInstance(){
        LayoutManager layoutManager =  getLayoutManager();
        return layoutManager != null ? layoutManager.onSaveInstanceState() : null;
    }

    /**
     * The layout manager must be set before restoring; without one the saved state is dropped.
     */
    public void onRestoreSaveInstance(Parcelable parcelable) {
        LayoutManager layoutManager = getLayoutManager();
        if(layoutManager != null) {
            layoutManager.onRestoreInstanceState(parcelable);
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter);
    }
}
