// Stand-in for IndicatorSeekBar (not served by any registry): a plain SeekBar (0..100, no ticks)
// that reports progress through its own listener and shows an Indicator above the thumb while
// the user drags it. No XML attributes of its own are read.
package com.warkiz.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SeekBar;

public class IndicatorSeekBar extends SeekBar {
    private final Indicator indicator;
    private View customIndicator;
    private OnSeekBarChangeListener listener;

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        indicator = new Indicator(context);
        super.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                indicator.setProgressText(String.valueOf(progress));
                if (listener != null) {
                    listener.onProgressChanged(IndicatorSeekBar.this, progress, progress, fromUser);
                }
                if (fromUser) {
                    showIndicator();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (listener != null) {
                    listener.onStartTrackingTouch(IndicatorSeekBar.this, -1);
                }
                showIndicator();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                indicator.hide();
                if (listener != null) {
                    listener.onStopTrackingTouch(IndicatorSeekBar.this);
                }
            }
        });
    }

    public void setOnSeekChangeListener(OnSeekBarChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Rounds to the nearest whole step; a change is reported with fromUserTouch false.
     */
    public void setProgress(float progress) {
        super.setProgress(Math.round(progress));
    }

    /**
     * Never null: the bubble is always on.
     */
    public Indicator getIndicator() {
        return indicator;
    }

    public View getCustomIndicator() {
        return customIndicator;
    }

    /**
     * The view the bubble shows instead of the built-in progress text.
     */
    public void setCustomIndicator(View customIndicator) {
        this.customIndicator = customIndicator;
        indicator.setContentView(customIndicator);
    }

    private void showIndicator() {
        // The thumb is drawn shifted by the left padding less the thumb offset.
        indicator.show(this, getThumb().getBounds().centerX() + getPaddingLeft() - getThumbOffset());
    }

    @Override
    protected void onDetachedFromWindow() {
        indicator.hide();
        super.onDetachedFromWindow();
    }

    public interface OnSeekBarChangeListener {
        void onProgressChanged(IndicatorSeekBar seekBar, int progress, float progressFloat, boolean fromUserTouch);

        /**
         * Never called: this seek bar has no ticks or sections.
         */
        void onSectionChanged(IndicatorSeekBar seekBar, int thumbPosOnTick, String textBelowTick, boolean fromUserTouch);

        /**
         * thumbPosOnTick is -1: there are no ticks.
         */
        void onStartTrackingTouch(IndicatorSeekBar seekBar, int thumbPosOnTick);

        void onStopTrackingTouch(IndicatorSeekBar seekBar);
    }
}
