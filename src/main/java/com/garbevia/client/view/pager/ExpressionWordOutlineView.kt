/*
 * Inflates the outline panel layout into this frame and keeps the view model as a property; it
 * registers no listeners.
 */
package com.garbevia.client.view.pager

import android.content.Context
import android.widget.FrameLayout

import com.garbevia.client.R
import com.garbevia.client.business.viewmodel.ExpressionWordViewModel

class ExpressionWordOutlineView(mContext: Context, val viewModel: ExpressionWordViewModel) : FrameLayout(mContext) {

    init {
        inflate(mContext, R.layout.view_expression_word_out_line, this)
    }
}
