/*
 * Header row of the sticker list; tapping its more view asks the view model to show the material
 * library dialog.
 */
package com.garbevia.client.view.viewholder

import android.view.View

import com.garbevia.client.R
import com.garbevia.client.business.viewmodel.ExpressionImageStickerViewModel

class ExpressionImageStickerHeaderViewHolder(view: View, val viewMode: ExpressionImageStickerViewModel) : BaseViewHolder(view) {
    var moreView: View = view.findViewById(R.id.mMoreView)!!

    init {
        moreView.setOnClickListener {
            viewMode.showMaterialLibraryDialog()
        }
    }
}
