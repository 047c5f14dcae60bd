/*
 * Detects the soft keyboard opening and closing by comparing the root view's height with the
 * window's visible frame on every global layout pass. The listener is told only on a change of
 * state, not on every layout. A 100dp threshold, converted to pixels, separates open from closed.
 */
package com.garbevia.client.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.garbevia.client.framework.middleware.ActivityWrapper;

public class KeyBoardHelper {

    /**
     * Height gaps at or below this, in dp, count as keyboard closed.
     */
    private static final int     KEYBOARD_VISIBLE_THRESHOLD_DP = 100;

    public void getHeightOfKeyBoard(ActivityWrapper activityWrapper, OnKeyboardListener
            listener) {
        final View activityRoot = getActivityRoot(activityWrapper);
        ViewTreeObserver.OnGlobalLayoutListener layoutListener =
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    private final Rect r                       = new Rect();
                    private final int   visibleThreshold       = Math.round
                                                                         (DisplayUtils
                            .dip2px
                                                                                                 (
                                                                                                         activityWrapper,
                                                                                                         KEYBOARD_VISIBLE_THRESHOLD_DP));
                    // Starts closed, so the first callback fires only once the keyboard is seen
                    // open.
                    private boolean     wasOpened              = false;

                    @Override
                    public void onGlobalLayout() {

                        activityRoot.getWindowVisibleDisplayFrame(r);
                        // With root height 1920 px and a visible frame of 1100 px the gap is 820;
                        // at density 3 the threshold is 300 px, so the keyboard counts as open.
                        int heightDiff = activityRoot.getRootView().getHeight() - r.height();
                        boolean isOpen = heightDiff > visibleThreshold;
                        if (isOpen != wasOpened) {
                            wasOpened = isOpen;
                            if (null != listener) {
                                // The reported height is the same gap as heightDiff, since
                                // r.bottom - r.top equals r.height().
                                listener.onKeyboardHeightChanged(isOpen, (activityRoot
                                                                                  .getRootView().getHeight() - (r.bottom - r.top)));
                            }
                        }
                    }
                };
        activityRoot.getViewTreeObserver().addOnGlobalLayoutListener
                (layoutListener);
    }

    /**
     * Uses the first child of the content frame, the activity's own layout; if the frame has no
     * child this returns null and the listener setup fails.
     */
    private View getActivityRoot(ActivityWrapper activityWrapper) {
        return ((ViewGroup) activityWrapper.findViewById(android.R.id
                .content)).getChildAt(0);
    }

    /**
     * Receives the open state and the gap in pixels each time the state flips.
     */
    public interface OnKeyboardListener {
        void onKeyboardHeightChanged(boolean opened, int
                keyboardHeightInPx);
    }
}
