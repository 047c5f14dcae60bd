/*
 * Builds the text-color panel for the expression-word fragment. A ColorBar sends each picked color
 * straight to the parent's setTextColor, and an IndicatorSeekBar sends its progress to
 * setTextColorAlpha. The seek bar's bubble is replaced by one custom indicator view that is
 * inflated once and reused, and its label is rewritten on every progress change.
 */
package com.garbevia.client.view.pager

import android.content.Context
import android.support.v4.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.garbevia.client.R
import com.garbevia.client.business.viewmodel.ExpressionWordViewModel
import com.garbevia.client.view.fragment.ExpressionWordFragment
import com.garbevia.client.view.widget.ColorBar
import com.warkiz.widget.IndicatorSeekBar

class ExpressionWordColorView(mContext: Context, val viewModel: ExpressionWordViewModel, mParient: ExpressionWordFragment) : FrameLayout(mContext) {

    init {
        inflate(mContext, R.layout.view_expression_word_color, this)
        // The !! turns a view id missing from the layout into an immediate crash during
        // construction.
        val mColorSeekBar = findViewById<ColorBar>(R.id.color_seekbar)!!
        mColorSeekBar.setOnColorChangerListener(object : ColorBar.ColorChangeListener {
            override fun colorChange(color: Int) {
                mParient.setTextColor(color)
            }
        })
        val mColorAlphaSeekBar = findViewById<IndicatorSeekBar>(R.id.color_alpha_seekbar)!!
        //自定义指示器view
        val indicatorView = LayoutInflater.from(context).inflate(R.layout.custom_indicator_oval, null)
        //在指示器view中 自己控制显示内容
        val text = indicatorView.findViewById<View>(R.id.isb_progress) as TextView
        // Both onProgressChanged and onStartTrackingTouch install indicatorView only while the
        // seek bar has an indicator, so the custom bubble is set up whether the first event is a
        // drag start or a progress change.
        mColorAlphaSeekBar.setOnSeekChangeListener(object : IndicatorSeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: IndicatorSeekBar?, progress: Int, progressFloat: Float, fromUserTouch: Boolean) {
                if (mColorAlphaSeekBar.indicator != null) {
                    text.setTextColor(ContextCompat.getColor(context, R.color.c_333))
                    text.textSize = 16f

                    mColorAlphaSeekBar.customIndicator = indicatorView
                }
                // The label is updated even when no indicator is present, because the TextView
                // belongs to indicatorView itself. For example, progress 40 shows "40%" and passes
                // 40 to setTextColorAlpha.
                val proStr = "$progress%"
                text.text = proStr
                mParient.setTextColorAlpha(progress)
            }

            override fun onSectionChanged(seekBar: IndicatorSeekBar?, thumbPosOnTick: Int, textBelowTick: String?, fromUserTouch: Boolean) {

            }

            override fun onStartTrackingTouch(seekBar: IndicatorSeekBar?, thumbPosOnTick: Int) {
                if (mColorAlphaSeekBar.indicator != null) {
                    //设置指示器里文字的颜色 和 size
                    text.setTextColor(ContextCompat.getColor(context, R.color.c_333))
                    text.textSize = 16f
                    //设置自定义指示器view（若需要自定义指示器）
                    mColorAlphaSeekBar.customIndicator = indicatorView
                }
            }

            override fun onStopTrackingTouch(seekBar: IndicatorSeekBar?) {

            }
        })
    }
}
