/*
 * A fragment that hosts a three-tab pager (recommended styles, fonts, colors) for editing a word
 * sticker and passes each user choice on to an OnWordMenuListener. onCreated builds the pages,
 * starts fetching recommended styles and fonts, and wires the confirm and cancel buttons and a
 * preset-text dialog. It then reports the default text and itself to the listener. Choosing a font
 * downloads its file through the view model, with oldUrl and isDownloading guarding against
 * repeated requests until downloadFinish or downloadFailed clears them. setOnWordMenuListener must
 * be called before onCreated, because the lateinit listener is used there directly.
 */
package com.garbevia.client.view.fragment

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.support.v7.app.AppCompatActivity
import android.view.View
import com.garbevia.client.R
import com.garbevia.client.business.bean.FontRecoStyleBean
import com.garbevia.client.business.bean.WordFontBeanInfo
import com.garbevia.client.business.cache.file.FileSystem
import com.garbevia.client.business.model.ViewPagerEntity
import com.garbevia.client.business.view.ExpressionWordView
import com.garbevia.client.business.viewmodel.ExpressionWordViewModel
import com.garbevia.client.databinding.FragmentExpressionWordBinding
import com.garbevia.client.expression.DownloadWordFontListener
import com.garbevia.client.expression.ITextStickerOfColor
import com.garbevia.client.expression.ITextStickerOfFont
import com.garbevia.client.expression.OnWordMenuListener
import com.garbevia.client.expression.OnWordSelectListener
import com.garbevia.client.expression.WordStickerOnClickListener
import com.garbevia.client.expression.utils.FontRecommendUtils
import com.garbevia.client.framework.middleware.ActivityWrapper
import com.garbevia.client.framework.mvvm.BaseViewModel
import com.garbevia.client.framework.utils.ToastUtils
import com.garbevia.client.utils.IOUtils
import com.garbevia.client.utils.StringUtils
import com.garbevia.client.view.adapter.ViewPagerAdapter
import com.garbevia.client.view.dialog.WithWordsDialog
import com.garbevia.client.view.pager.ExpressionWordColorView
import com.garbevia.client.view.pager.ExpressionWordFontView
import com.garbevia.client.view.pager.ExpressionWordRecommendView
import java.io.File

class ExpressionWordFragment : ExpressionParentFragment<ExpressionWordViewModel>(), ITextStickerOfColor, ITextStickerOfFont, ExpressionWordView, DownloadWordFontListener, WordStickerOnClickListener {
    override fun onMutiClick() {
        showWithWordDialog()
    }

    fun setOnWordMenuListener(mOnWordMenuListener: OnWordMenuListener) {
        this.mOnWordMenuListener = mOnWordMenuListener
    }

    /**
     * Set through setOnWordMenuListener; reading it before then throws
     * UninitializedPropertyAccessException, and nearly every callback here reads it.
     */
    lateinit var mOnWordMenuListener: OnWordMenuListener

    override fun createViewModel(): ExpressionWordViewModel
    = ExpressionWordViewModel()


    override fun getLayoutResId(): Int
    = R.layout.fragment_expression_word


    /**
     * 配文选择窗口
     */
    private var withWordDialog: WithWordsDialog? = null

    fun getWithWordDialog(): WithWordsDialog? {
        return withWordDialog
    }

    fun setWithWordDialog(withWordDialog: WithWordsDialog?) {
        this.withWordDialog = withWordDialog
    }
    private lateinit var mFragmentExpressionWordBinding: FragmentExpressionWordBinding
    lateinit var appActivity: AppCompatActivity

    override fun onCreated(activity: ActivityWrapper<out BaseViewModel<*, *>>, parent: View?) {
        mFragmentExpressionWordBinding = getBinding() as FragmentExpressionWordBinding
        appActivity = activity
        currentFragment = this
        // oldText starts as the default string resource and is later the fallback when the dialog
        // returns empty text.
        oldText = resources.getString(R.string.default_word)
        val viewPageEntities = java.util.ArrayList<ViewPagerEntity>()
        viewPageEntities.add(ViewPagerEntity(ExpressionWordRecommendView(activity, viewModel), "推荐样式"))
        viewPageEntities.add(ViewPagerEntity(ExpressionWordFontView(activity, viewModel), "字体"))
        // Only the color page gets this fragment as an extra argument, so its choices come back
        // through setTextColor and setTextColorAlpha.
        viewPageEntities.add(ViewPagerEntity(ExpressionWordColorView(activity, viewModel, this), "颜色"))


        mFragmentExpressionWordBinding.mViewPager.adapter = ViewPagerAdapter(viewPageEntities)
        // setupWithViewPager takes the tab titles from the adapter, which are the strings given to
        // each ViewPagerEntity above.
        mFragmentExpressionWordBinding.mTabLayout.setupWithViewPager(mFragmentExpressionWordBinding.mViewPager)
        mFragmentExpressionWordBinding.mImageAdd.setOnClickListener {
            showWithWordDialog()
        }
        viewModel.fetchFontRecommendStyle()
        viewModel.fetchWordFonts()
        // Cancel hides the menu before going back, while confirm goes back before calling
        // onMenuYes. Both reset the saved font values afterwards.
        mFragmentExpressionWordBinding.ivNo.setOnClickListener {
            mOnWordMenuListener.onMenuHidden()
            activityDelegate.goBack()
            setDefault()
        }
        mFragmentExpressionWordBinding.ivYes.setOnClickListener {
            activityDelegate.goBack()
            mOnWordMenuListener.onMenuYes()
            setDefault()
        }
        // The listener gets the default text first, then this fragment, and only then onMenuShown.
        mOnWordMenuListener.selectChangeWord(oldText)
        setDefault()
        mOnWordMenuListener.getCurrentFragment(this)
        mOnWordMenuListener.onMenuShown()

    }

    lateinit var currentFragment: ExpressionWordFragment


    /**
     * 显示配文选择窗口
     */
    fun showWithWordDialog() {
        // The dialog is created once and reused. The word listener is attached again on every
        // show, replacing the earlier one.
        if (null == withWordDialog) {
            withWordDialog = WithWordsDialog(appActivity)
        }
        withWordDialog?.setOnWordSelectListener(object : OnWordSelectListener {
            override fun selectWord(word: String) {
                // Empty text re-sends the last non-empty word instead of clearing the sticker. So
                // if oldText is "hello" and the user picks "", the sticker still shows "hello".
                if (StringUtils.isEmpty(word)) {
                    mOnWordMenuListener.selectChangeWord(oldText)
                } else {
                    oldText = word
                    mOnWordMenuListener.selectChangeWord(word)
                }
                // currentFragment is this same instance, set in onCreated.
                mOnWordMenuListener.getCurrentFragment(currentFragment)
            }
        })
        withWordDialog?.show()
    }

    override fun setTextRecommendStyle(fontRecoStyleBean: FontRecoStyleBean?) {

    }

    override fun onSelectRecommendStyle(fontRecoStyleBean: FontRecoStyleBean, position: Int) {
        mOnWordMenuListener.recommendStyle(fontRecoStyleBean)
    }

    override fun setTextColor(textColor: Int) {
        mOnWordMenuListener.selectColor(textColor)
    }

    override fun setTextColorAlpha(textColorAlpha: Int) {
        mOnWordMenuListener.selectAlpha(textColorAlpha)
    }

    override fun setTextType(textType: Typeface?) {

    }

    var oldUrl = ""

    /**
     * Choosing the same font URL twice in a row does nothing. While a download is pending, every
     * selection is ignored and oldUrl keeps its value.
     */
    override fun onSelectWordFont(wordFontBean: WordFontBeanInfo, position: Int) {
        if (!oldUrl.equals(wordFontBean.downloadUrl) && !isDownloading) {
            oldUrl = wordFontBean.downloadUrl
            // An empty path means a download has started and its result comes through
            // downloadFinish or downloadFailed. A non-empty path is an existing local file, and
            // its typeface is applied only when its size matches wordFontBean.size.
            var path = viewModel.downloadWordFontFile(wordFontBean, this, applicationContext, position)
            val file = File(path)
            if (StringUtils.isEmpty(path)) {
                isDownloading = true
            } else if (wordFontBean.size == IOUtils.getFileSize(file)) {
                toSetTextTypeface(path, wordFontBean)
            }

        }
    }

    var isDownloading = false
    /**
     * The typeface is applied before the flag is cleared, so new font selections stay blocked
     * until it has been handed to the listener.
     */
    override fun downloadFinish(path: String?, wordFontBean: WordFontBeanInfo) {
        toSetTextTypeface(path, wordFontBean)
        isDownloading = false
    }


    override fun updateProgress(progress: Int) {

    }

    /**
     * The stored file for this URL is deleted if found. oldUrl is then reset so the same font can
     * be chosen again, and a message is posted to show the failure toast.
     */
    override fun downloadFailed(url: String) {
        val file = IOUtils.getFileByFileName(FileSystem.getWordFontsPathStr(), IOUtils.getWordFontFileName(url))
        if (!StringUtils.isEmpty(file)) {
            IOUtils.deleteFile(appActivity, IOUtils.getWordFontFileName(url))
        }
        isDownloading = false
        oldUrl = ""
        mHandler.sendMessage(Message())
    }


    /**
     * Nothing happens when the path does not point to an existing file.
     */
    fun toSetTextTypeface(path: String?, wordFontBean: WordFontBeanInfo) {
        val file = File(path)
        if (file.exists()) {
            val tp = Typeface.createFromFile(path)
            mOnWordMenuListener.chooseFont(tp, wordFontBean)
        }
    }

    var oldText = ""

    /**
     * 恢复默认值
     */
    fun setDefault() {
        // This runs when the menu opens and after confirm or cancel, so each session starts from
        // the same saved font values.
        FontRecommendUtils.saveFontValue(appActivity, null, 36, Color.BLACK, 0, 0, 0, false)
    }

    /**
     * The handler is bound to the main looper, so the toast shows on the UI thread whatever thread
     * calls downloadFailed. The message it receives carries no data.
     */
    @SuppressLint("HandlerLeak")
    private val mHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            ToastUtils.get().showBlueOvalToast(activity, "字体库下载不完整", false)
        }
    }

}
