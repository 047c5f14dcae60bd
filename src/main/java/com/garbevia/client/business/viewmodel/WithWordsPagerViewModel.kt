/*
 * Pages through words for one tab, either the hot list or a named category, and accumulates the
 * results in mDataSource. setParamData must run before fetchWords so the tab choice and category
 * name are set. loadMore increments mPageNum and requests that page. A failure rolls the counter
 * back so the same page can be retried. Page 1 results replace the list, while later pages append.
 */
package com.garbevia.client.business.viewmodel

import com.garbevia.client.business.bean.ResponseBean
import com.garbevia.client.business.bean.WordBean
import com.garbevia.client.business.model.WithWordsModel
import com.garbevia.client.business.view.WithWordsPagerView

class WithWordsPagerViewModel : LoadMoreViewModelWrapper<WithWordsPagerView, WithWordsModel>() {

    /**
     * Zero selects the hot word list; any other value fetches by mCategoryName.
     */
    var mPosition: Int = 0
    var mCategoryName: String? = null
    var mPageSize = 10
    /**
     * Holds the most recently requested page, starting at 1.
     */
    var mPageNum = 1

    var mDataSource: ArrayList<String> = ArrayList()

    val dataSource: ArrayList<String>
        get() = mDataSource

    override fun newInstance(): WithWordsModel {
        return WithWordsModel()
    }

    fun setParamData(position: Int, categoryName: String) {
        mPosition = position
        mCategoryName = categoryName
    }

    /**
     * The increment comes first, so from the initial state the first call requests page 2.
     */
    override fun loadMore() {
        mPageNum++
        if (mPosition == 0) {
            fetchHotWords(mPageNum)
        } else {
            fetchWordsByCategoryName(pageNum = mPageNum)
        }
    }

    fun fetchWords() {
        if (mPosition == 0) {
            fetchHotWords(mPageNum)
        } else {
            fetchWordsByCategoryName(mPageNum)
        }
    }


    fun fetchWordsByCategoryName(pageNum: Int) {
        model.fetchWordsByCategories(pageNum, mPageSize, mCategoryName, object : ResponseCallback<ResponseBean<WordBean>>() {

            override fun onResponseError(response: ResponseBean<WordBean>?) {
                onPageFailed(pageNum)
            }

            override fun onInternalError(t: Throwable?) {
                onPageFailed(pageNum)
            }

            override fun onResponseSuccess(response: ResponseBean<WordBean>) {
                val wordBean = response.data
                onListResponse(wordBean.words)
                showLoadMoreStatus(wordBean.words, pageNum, mPageSize, false)
                checkLoadMoreErrorEnable(wordBean.words, pageNum)
            }
        })

    }

    fun fetchHotWords(pageNum: Int) {
        model.fetchHotWords(pageNum, mPageSize, object : ResponseCallback<ResponseBean<WordBean>>() {
            override fun onResponseError(response: ResponseBean<WordBean>?) {
                onPageFailed(pageNum)
            }

            override fun onInternalError(t: Throwable?) {
                onPageFailed(pageNum)
            }

            override fun onResponseSuccess(response: ResponseBean<WordBean>) {
                val wordBean = response.data
                onListResponse(wordBean.words)
                showLoadMoreStatus(wordBean.words, pageNum, mPageSize, false)
                checkLoadMoreErrorEnable(wordBean.words, pageNum)
            }
        })
    }

    /**
     * Rolls back only when the failed page is above 1 and is still the latest request. If mPageNum
     * is 3 and page 3 fails, it drops to 2 and the next loadMore asks for 3 again. A late failure
     * of page 2 after the counter has reached 3 leaves it unchanged.
     */
    private fun onPageFailed(pageNum: Int) {
        if (pageNum > 1 && mPageNum == pageNum) {
            mPageNum--
        }
        showError()
    }

    /**
     * Checks the current counter, not the page of the reply. While mPageNum is 1 each reply
     * replaces the list; after that, replies append.
     */
    private fun onListResponse(list: List<String>) {
        if (mPageNum == 1) {
            mDataSource.clear()
        }

        mDataSource.addAll(list)
    }

    fun getViewCount(): Int {
        return mDataSource.size
    }

    fun setSelectWord(word: String) {
        getView()?.setSelectWord(word)
    }

}
