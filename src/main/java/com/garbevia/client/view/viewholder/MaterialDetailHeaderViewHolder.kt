/*
 * Fills a header row's two text views with the name and intro of the template bean held by the
 * shared MaterialDetailViewModel, reading that bean again on each bind.
 */
package com.garbevia.client.view.viewholder

import android.view.View
import android.widget.TextView

import com.garbevia.client.R
import com.garbevia.client.business.viewmodel.MaterialDetailViewModel

class MaterialDetailHeaderViewHolder(view: View, val viewModel: MaterialDetailViewModel) : BaseViewHolder(view) {
    var mTextName: TextView = view.findViewById<View>(R.id.mTextName) as TextView
    var mTextDesc: TextView = view.findViewById<View>(R.id.mTextDesc) as TextView

    override fun bind() {
        mTextName.text = viewModel.mTemplateBean.templetName
        mTextDesc.text = viewModel.mTemplateBean.intro
    }
}
