/*
 * Decides, per adapter position, whether GridItemDecoration spaces that item.
 */
package com.garbevia.client.view.style;

public interface ItemDecorationHook {
    boolean hook(int position);
}
