/*
 * Binds a template's cover image and name into one cell, and asks the view model to open that
 * template's detail when the cell is tapped. Unlike the sticker cells, the cover is loaded through
 * FrescoImageDelegate with no width or height passed.
 */
package com.garbevia.client.view.viewholder

import android.view.View
import android.widget.TextView

import com.facebook.drawee.view.SimpleDraweeView
import com.garbevia.client.R
import com.garbevia.client.business.bean.TemplatesBean
import com.garbevia.client.business.viewmodel.MaterialLibraryPagerViewModel
import com.garbevia.client.framework.image.fresco.FrescoImageDelegate

class MaterialTemplateViewHolder(val view: View, val viewModel: MaterialLibraryPagerViewModel)
    : BaseViewHolder(view) {

    var mTextName: TextView = view.findViewById<View>(R.id.mTextName) as TextView
    var mSimpleDraweeView: SimpleDraweeView = view.findViewById<View>(R.id.mSimpleDraweeView) as SimpleDraweeView


    fun bind(templateBean: TemplatesBean.TemplateBean, position: Int) {

        FrescoImageDelegate.get().loadImage(mSimpleDraweeView, templateBean.cover)

        mTextName.text = templateBean.templetName

        // The bean itself is passed rather than the position, so go2Detail gets the template
        // directly.
        itemView.setOnClickListener {

            viewModel.go2Detail(templateBean)

        }
    }
}
