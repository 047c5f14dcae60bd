// Stand-in for Android-PickerView (not served by any registry): one wheel of the date picker, here
// a NumberPicker, which is already a scrolling wheel of numbers.
package com.bigkoo.pickerview.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

public class WheelView extends NumberPicker {

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWrapSelectorWheel(false);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }

    /**
     * How far the selection dividers reach; NumberPicker draws its own, so this is not applied.
     */
    public enum DividerType {
        WRAP
    }
}
