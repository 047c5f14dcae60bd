/*
 * Load-more view contract that also receives a selected word as a string.
 */
package com.garbevia.client.business.view

import com.garbevia.client.framework.mvvm.LoadMoreView

interface WithWordsPagerView : LoadMoreView {

    fun setSelectWord(word: String)

}
