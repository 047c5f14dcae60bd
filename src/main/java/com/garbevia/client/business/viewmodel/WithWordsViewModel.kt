/*
 * Loads the list of word category names and passes it to the view with a fixed label inserted at
 * index 0. It also holds the listener that is told about word selections. Progress is shown before
 * the request starts, and neither error callback informs the view.
 */
package com.garbevia.client.business.viewmodel

import com.garbevia.client.business.bean.ResponseBean
import com.garbevia.client.business.bean.WordCategoryBean
import com.garbevia.client.business.model.WithWordsModel
import com.garbevia.client.business.view.WithWordsView
import com.garbevia.client.expression.OnWordSelectListener

class WithWordsViewModel : ViewModelWrapper<WithWordsView, WithWordsModel>() {

    /**
     * As a lateinit property, reading it before setOnWordSelectListener is called throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mOnWordSelectListener: OnWordSelectListener

    override fun newInstance(): WithWordsModel {
        return WithWordsModel()
    }

    fun fetchWordCategories() {
        showProgress()
        model.fetchWordsCategoryList(object : ResponseCallback<ResponseBean<WordCategoryBean>>() {
            override fun onResponseError(response: ResponseBean<WordCategoryBean>?) {
            }

            override fun onInternalError(t: Throwable) {
            }

            override fun onResponseSuccess(response: ResponseBean<WordCategoryBean>) {
                val wordCategoryBean = response.data
                if (view != null) {
                    // This edits the response's own list, so the view receives the fixed label as
                    // the first entry, ahead of the server's categories.
                    wordCategoryBean.categorys.add(0, "热门")
                    view!!.getWordCategories(wordCategoryBean.categorys)
                }
            }
        })
    }

    fun setOnWordSelectListener(onWordSelectListener: OnWordSelectListener) {
        this.mOnWordSelectListener = onWordSelectListener
    }

}
