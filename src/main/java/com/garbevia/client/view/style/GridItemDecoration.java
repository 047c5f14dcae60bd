/*
 * Spaces the items of a grid-style RecyclerView: each item's left and right insets depend only on
 * its column, and only the first row gets a top inset. An optional ItemDecorationHook limits the
 * spacing to hooked positions and counts them from the first hooked position seen.
 */
package com.garbevia.client.view.style;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridItemDecoration extends RecyclerView.ItemDecoration {
    private int columnCount; //列数
    private int leftRightSpace; //距离左右两侧的间隙
    private int space; //整体横向间距
    private int spanTotalSpace; //总的间隙
    private ItemDecorationHook itemDecorationHook;
    /**
     * Smallest hooked adapter position seen so far; -1 until the first hooked item is measured.
     */
    private int startHookPosition = -1;

    public void setColumnCount(int columnCount) {
        this.columnCount = columnCount;
    }

    public void setLeftRightSpace(int leftRightSpace) {
        this.leftRightSpace = leftRightSpace;
    }

    public void setSpanTotalSpace(int spanTotalSpace) {
        this.spanTotalSpace = spanTotalSpace;
    }

    public void setSpace(int space) {
        this.space = space;
    }

    public void setItemDecorationHook(ItemDecorationHook itemDecorationHook) {
        this.itemDecorationHook = itemDecorationHook;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        if (itemDecorationHook != null) {
            if (itemDecorationHook.hook(position)) {
                // Rebases hooked items so that the first hooked one is index 0. For example, if
                // the hooked items start at position 3, position 5 is laid out as index 2.
                // Unhooked positions keep the offsets left by the super call.
                startHookPosition = startHookPosition == -1 ? position : Math.min(position, startHookPosition);
                setOffsets(position - startHookPosition, outRect);
            }
        } else {
            setOffsets(position, outRect);
        }
    }

    private void setOffsets(int index, Rect outRect) {
        // columnCount must be set before layout, because a value of zero throws
        // ArithmeticException here.
        int column = index % columnCount;
        // Left plus right always equals spanTotalSpace. With space 30, spanTotalSpace 20,
        // leftRightSpace 0 and three columns, the insets are (0, 20), (10, 10) and (20, 0). The
        // gap between adjacent items is therefore 20 + 10 = 30, which equals space.
        outRect.left = space * column - spanTotalSpace * column + leftRightSpace;
        outRect.right = spanTotalSpace - (outRect.left);
        if (index < columnCount) {
            outRect.top = space;
        }
        outRect.bottom = space;
    }
}
