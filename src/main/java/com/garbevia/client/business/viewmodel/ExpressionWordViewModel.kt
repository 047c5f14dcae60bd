/*
 * Drives the text-styling panel. It loads recommended styles and word fonts through the model into
 * its own lists, tells the registered listeners to refresh, and forwards each user selection to
 * both the view and the matching listener. It also finds a font file either in local storage or by
 * starting a download. Both listeners are lateinit, so they must be set through their setters
 * before a fetch succeeds or a selection is made, or the access throws. wordFontDownloadModel is
 * created in newInstance, which must therefore run before downloadWordFontFile.
 */
package com.garbevia.client.business.viewmodel

import android.content.Context

import com.garbevia.client.business.bean.FontRecoStyleBean
import com.garbevia.client.business.bean.FontRecoStyleBeans
import com.garbevia.client.business.bean.ResponseBean
import com.garbevia.client.business.bean.WordFontBean
import com.garbevia.client.business.bean.WordFontBeanInfo
import com.garbevia.client.business.bean.WordFontBeanInfos
import com.garbevia.client.business.bean.WordRecommendBean
import com.garbevia.client.business.cache.file.FileSystem
import com.garbevia.client.business.model.ExpressionWordModel
import com.garbevia.client.business.model.WordFontDownloadModel
import com.garbevia.client.business.view.ExpressionWordView
import com.garbevia.client.expression.DownloadWordFontListener
import com.garbevia.client.expression.OnFontRecommendSelectListener
import com.garbevia.client.expression.OnWordFontSelectListener
import com.garbevia.client.utils.IOUtils
import com.garbevia.client.utils.SharedPreferenceUtils
import com.garbevia.client.utils.StringUtils

class ExpressionWordViewModel : ViewModelWrapper<ExpressionWordView, ExpressionWordModel>() {

    lateinit var mDataSource: WordFontBeanInfos
    lateinit var mOnWordFontSelectListener: OnWordFontSelectListener
    lateinit var mOnFontRecommendSelectListener: OnFontRecommendSelectListener
    /**
     * The fetch callbacks fill these lists by clearing them and adding the results, not by
     * reassigning them, so anyone holding the same list reference sees the new contents.
     */
    var fontRecommendStyles = arrayListOf<FontRecoStyleBean>()
    var wordFontBeanInfos = arrayListOf<WordFontBeanInfo>()
    lateinit var wordFontDownloadModel: WordFontDownloadModel

    override fun newInstance(): ExpressionWordModel {
        wordFontDownloadModel = WordFontDownloadModel()
        return ExpressionWordModel()
    }

    /**
     * Returns ten entries that all share one image address; nothing is fetched.
     */
    fun fetchRecommend(): MutableList<WordRecommendBean> {
        val datas = mutableListOf<WordRecommendBean>()
        for (i in 1..10) {
            datas.add(WordRecommendBean("http://img1.juimg.com/141110/330464-1411100QS551.jpg"))
        }
        return datas
    }

    /**
     * Works like fetchRecommend, but returns three font entries.
     */
    fun fetchFont(): MutableList<WordFontBean> {
        val datas = mutableListOf<WordFontBean>()
        for (i in 1..3) {
            datas.add(WordFontBean("http://img1.juimg.com/141110/330464-1411100QS551.jpg"))
        }
        return datas
    }

    /**
     * On success the listener is notified only after the list is replaced, so it reads the new
     * styles; on either kind of error the old list stays and only showError runs.
     */
    fun fetchFontRecommendStyle() {
        model.fetchFontRecommendStyle(object : ResponseCallback<ResponseBean<FontRecoStyleBeans>>() {
            override fun onResponseSuccess(response: ResponseBean<FontRecoStyleBeans>) {
                val mfontRecommendStyles = response.data
                // Replaces the previous styles with the fetched ones.
                fontRecommendStyles.clear()
                fontRecommendStyles.addAll(mfontRecommendStyles.styles)
                mOnFontRecommendSelectListener.notifyDataChange()
            }

            override fun onResponseError(response: ResponseBean<FontRecoStyleBeans>?) {
                showError()
            }

            override fun onInternalError(t: Throwable?) {
                showError()
            }
        })
    }

    /**
     * Follows the same success and error handling as fetchFontRecommendStyle, but for
     * wordFontBeanInfos and the word-font listener.
     */
    fun fetchWordFonts() {
        model.fetchWordFontList(object : ResponseCallback<ResponseBean<WordFontBeanInfos>>() {
            override fun onResponseSuccess(response: ResponseBean<WordFontBeanInfos>) {
                val wordFontBean = response.data
                // Replaces the previous fonts with the fetched ones.
                wordFontBeanInfos.clear()
                wordFontBeanInfos.addAll(wordFontBean.fonts)
                mOnWordFontSelectListener.notifyDataChange()
            }

            override fun onResponseError(response: ResponseBean<WordFontBeanInfos>?) {
                showError()
            }

            override fun onInternalError(t: Throwable?) {
                showError()
            }
        })
    }

    /**
     * mDataSource is lateinit and is never assigned in this class, so reading it before something
     * else sets it throws UninitializedPropertyAccessException.
     */
    fun getDataSource(): WordFontBeanInfos {
        return mDataSource
    }

    /**
     * The view call is skipped when no view is attached, but the listener call is not optional and
     * needs setOnSelectWordFontListener to have run first.
     */
    fun selectWordFont(fontBean: WordFontBeanInfo, position: Int) {
        getView()?.onSelectWordFont(fontBean, position)
        mOnWordFontSelectListener.selectWordFont(fontBean,position)

    }

    fun selectFontRecommend(fontRecommendBean: FontRecoStyleBean, position: Int) {
        getView()?.onSelectRecommendStyle(fontRecommendBean, position)
        mOnFontRecommendSelectListener.selectFontRecommend(fontRecommendBean, position)
    }


    fun setOnFontRecommendSelectListener(onFontRecommendSelectListener: OnFontRecommendSelectListener) {
        this.mOnFontRecommendSelectListener = onFontRecommendSelectListener
    }

    fun setOnSelectWordFontListener(onWordFontSelectListener: OnWordFontSelectListener) {
        this.mOnWordFontSelectListener = onWordFontSelectListener
    }


    /**
     * Looks up a file in the word-font folder whose name comes from the download url. An empty
     * result means the font is not stored yet: a download starts and the empty path is returned. A
     * found path is saved under text_typeface_key and returned at once.
     */
    fun downloadWordFontFile(wordFontBeanInfo:WordFontBeanInfo,downloadWordFontListener: DownloadWordFontListener, context: Context,position: Int): String {
        val url: String = wordFontBeanInfo.downloadUrl //可以根据这个url判断是否下过字体文件
        val path = IOUtils.getFileByFileName(FileSystem.getWordFontsPathStr(), IOUtils.getWordFontFileName(url))
        if (StringUtils.isEmpty(path)) {//为空 则需要下载文件
            wordFontDownloadModel.startDownloadFontFile(context, url, downloadWordFontListener,wordFontBeanInfo,mOnWordFontSelectListener,position)
        } else {
            // Only the stored-file branch writes the preference in this method; the download
            // branch leaves it unwritten here.
            SharedPreferenceUtils.setStringPreference(context, "text_typeface_key", path)
        }
        return path
    }



}
