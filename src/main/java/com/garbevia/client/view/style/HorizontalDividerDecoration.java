package com.garbevia.client.view.style;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Leaves a gap of the given pixels between neighbouring items of a horizontal list; the first
 * item keeps its left edge.
 */
public class HorizontalDividerDecoration extends RecyclerView.ItemDecoration {

    private int space;

    public HorizontalDividerDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.left = space;
        }
    }
}
