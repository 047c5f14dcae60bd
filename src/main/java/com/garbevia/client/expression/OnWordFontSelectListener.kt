/*
 * Callbacks for the word font list: select a font by position, refresh the data, and report
 * download progress for one position.
 */
package com.garbevia.client.expression

import com.garbevia.client.business.bean.WordFontBeanInfo

interface OnWordFontSelectListener {

    fun selectWordFont(wordFont: WordFontBeanInfo, position: Int)

    fun notifyDataChange()

    fun updateDownloadProgress(pro: Int, position: Int)
}
