/*
 * Binds one font option: a preview image, a download icon, a progress bar and a selection frame.
 * The state comes from the bean's progress and whether the font file already exists in the fonts
 * directory, and taps go to selectWordFont.
 */
package com.garbevia.client.view.viewholder

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar

import com.facebook.drawee.view.SimpleDraweeView
import com.garbevia.client.R
import com.garbevia.client.business.bean.WordFontBeanInfo
import com.garbevia.client.business.cache.file.FileSystem
import com.garbevia.client.business.viewmodel.ExpressionWordViewModel
import com.garbevia.client.framework.image.fresco.FrescoImageDelegate
import com.garbevia.client.utils.IOUtils

class ExpressionWordFontViewHolder(view: View, val viewModel: ExpressionWordViewModel) : BaseViewHolder(view) {

    var simpleDraweeView: SimpleDraweeView = view.findViewById(R.id.mSimpleDraweeView)!!
    var downloadView: ImageView = view.findViewById(R.id.word_font_dl_ic)!!
    var downloadPbView: ProgressBar = view.findViewById(R.id.word_font_pb)!!

    fun bind(wordFontBean: WordFontBeanInfo, position: Int, selectIndex: Int) {
        val progress = wordFontBean.progress
        // Looks up the local font file by a name derived from downloadUrl; bind treats an empty
        // result as not downloaded.
        val path = IOUtils.getFileByFileName(FileSystem.getWordFontsPathStr(), IOUtils.getWordFontFileName(wordFontBean.downloadUrl))
        FrescoImageDelegate.get().loadImage(simpleDraweeView, wordFontBean.imageUrl)
        // The icon shows only when there is no progress and no local file. For example, progress 0
        // with no file shows it, while progress 40 hides it.
        if (progress <= 0) {
            if (path.isEmpty()) {
                downloadView.visibility = View.VISIBLE
            } else {
                downloadView.visibility = View.GONE
            }
        } else {
            downloadView.visibility = View.GONE
        }
        setProgressBar(progress)
        // The bar is hidden at 0 and 100 and shown in between, for example at 40.
        if (progress == 0 || progress == 100) {
            downloadPbView.visibility = View.GONE
        } else {
            downloadPbView.visibility = View.VISIBLE
        }
        // Selected only at selectIndex when the download has finished, or when progress is 0 and a
        // local file exists. For example, position 2 with selectIndex 2 and progress 50 stays
        // unselected.
        if (position == selectIndex && progress == 100 || (position == selectIndex && (!TextUtils.isEmpty(path) && progress == 0 && downloadView.visibility == View.GONE))) {
            setSelectStyle()
        } else {
            setUnSelectStyle()
        }

        itemView.setOnClickListener {
            viewModel.selectWordFont(wordFontBean, position)
        }
    }

    fun setSelectStyle() {
        itemView.setBackgroundResource(R.drawable.shape_expression_selected)
    }

    fun setUnSelectStyle() {
        itemView.setBackgroundResource(R.drawable.shape_expression_font_unselected)
    }

    /**
     * Sets the value only; bind decides whether the bar is visible.
     */
    fun setProgressBar(progress: Int) {
        downloadPbView.progress = progress
    }
}
