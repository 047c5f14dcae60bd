/*
 * View contract that receives the word category names as a list of strings.
 */
package com.garbevia.client.business.view

import com.garbevia.client.framework.mvvm.BaseView

interface WithWordsView : BaseView {

    fun getWordCategories(categories: List<String>)

}
