/*
 * Lets the user pick a word from tabs of categories loaded by WithWordsViewModel, or type one, and
 * passes the result to the listener given through setOnWordSelectListener. initView binds the
 * views and wires the edit box. It then registers this dialog with the view model and requests the
 * categories. The view model answers through getWordCategories, which builds one tab per category,
 * and reports a picked word through selectWord. mOnWordSelectListener is lateinit, so it must be
 * set before any selection or back press, or reading it throws.
 */
package com.garbevia.client.view.dialog

import android.content.Context
import android.support.v4.content.ContextCompat
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import com.garbevia.client.R
import com.garbevia.client.business.view.WithWordsView
import com.garbevia.client.business.viewmodel.WithWordsViewModel
import com.garbevia.client.databinding.DialogWithWordsBinding
import com.garbevia.client.expression.OnWordSelectListener
import com.garbevia.client.framework.middleware.DialogWrapper
import com.garbevia.client.framework.utils.TabData
import com.garbevia.client.utils.StringUtils
import com.garbevia.client.view.adapter.WithWordsPageAdapter

class WithWordsDialog(val mContext: Context) : DialogWrapper<WithWordsViewModel>(mContext), WithWordsView, OnWordSelectListener {
    /**
     * Called back by the view model (registered in initView) for a word chosen from a page. The
     * dialog closes before the listener hears of the word.
     */
    override fun selectWord(word: String) {
        dismiss()
        mOnWordSelectListener.selectWord(word)
    }

    /**
     * Renaming the generated getter keeps it from clashing with the inherited getDataBinding()
     * that initView casts from.
     */
    @get:JvmName("getDataBinding_2")
    lateinit var dataBinding: DialogWithWordsBinding
    var mAdapter: WithWordsPageAdapter? = null
    lateinit var mOnWordSelectListener: OnWordSelectListener

    /**
     * Builds one tab per name, in order. For example, ["a", "b"] gives two pages titled a and b,
     * and an empty list gives no pages. The view model is handed to the adapter so the pages can
     * reach it.
     */
    override fun getWordCategories(categories: List<String>) {
        val tabDatas = mutableListOf<TabData>()
        for (item in categories) {
            tabDatas.add(TabData(item))
        }
        mAdapter = WithWordsPageAdapter(LayoutInflater.from(mContext), tabDatas.toTypedArray(), viewModel)
        dataBinding.mViewPager.adapter = mAdapter
        // This runs after the adapter is set so the tabs take their pages from it.
        dataBinding.mTabLayout.setupWithViewPager(dataBinding.mViewPager)
    }

    override fun createViewModel(): WithWordsViewModel = WithWordsViewModel()

    override fun initView(parent: View?, inflater: LayoutInflater?) {

        dataBinding = getDataBinding() as DialogWithWordsBinding
        dataBinding.mTabLayout.setTabMode(0)
        // The confirm button starts disabled and grey because the box starts empty, and the
        // watcher below keeps it in step.
        dataBinding.mTextRight.setEnabled(false)
        dataBinding.mTextRight.setTextColor(ContextCompat.getColor(mContext, R.color.soqu_light_grey))


        dataBinding.mTextRight.setOnClickListener {

            // Trimming makes text of only spaces count as empty. That text still enables the
            // button, so the check below catches it and shows a prompt asking for text.
            editText = dataBinding.mEditWord.getText().toString().trim()
            if (StringUtils.isEmpty(editText)) {
                showToast("请输入文字", false)
            } else {
                // Here the listener is told before dismissing, the reverse of the order in
                // selectWord.
                mOnWordSelectListener.selectWord(editText)
                dismiss()
            }
        }

        dataBinding.mImageDel.setOnClickListener {
            dataBinding.mEditWord.setText("")
        }
        dataBinding.mImageBack.setOnClickListener {
            // Back reports an empty string to the listener as the result.
            mOnWordSelectListener.selectWord("")
            dismiss()
        }
        dataBinding.mEditWord.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

            }

            // Enables and colours the confirm button and shows the delete icon only while the box
            // has text. The visibility checks skip redundant updates.
            override fun afterTextChanged(editable: Editable) {
                if (TextUtils.isEmpty(editable)) {
                    dataBinding.mTextRight.setEnabled(false)
                    dataBinding.mTextRight.setTextColor(ContextCompat.getColor(mContext, R.color.soqu_light_grey))
                    if (dataBinding.mImageDel.getVisibility() != View.GONE) {
                        dataBinding.mImageDel.setVisibility(View.GONE)
                    }
                } else {
                    dataBinding.mTextRight.setEnabled(true)
                    dataBinding.mTextRight.setTextColor(ContextCompat.getColor(mContext, R.color.c_02e3d6))
                    if (dataBinding.mImageDel.getVisibility() != View.VISIBLE) {
                        dataBinding.mImageDel.setVisibility(View.VISIBLE)
                    }
                }
            }
        })
        // Registration comes before the fetch so that the category callback and later word picks
        // reach this dialog.
        viewModel.setOnWordSelectListener(this)
        viewModel.fetchWordCategories()
    }

    /**
     * Holds the last trimmed entry and is written only by the confirm click.
     */
    var editText: String = ""//输入文字

    override fun getLayoutResId(): Int = R.layout.dialog_with_words

    fun setOnWordSelectListener(onWordSelectListener: OnWordSelectListener) {
        this.mOnWordSelectListener = onWordSelectListener
    }
}
