/*
 * Shows the downloadable fonts as a horizontal list and registers itself with the view model as
 * its font listener, so selection, download progress and data refresh arrive through the three
 * overrides. A progress update is written into the adapter's item and the refresh is posted to a
 * main-looper handler. A direct call to notifyDataChange refreshes on whatever thread makes it.
 */
package com.garbevia.client.view.pager

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.garbevia.client.R
import com.garbevia.client.business.bean.WordFontBeanInfo
import com.garbevia.client.business.viewmodel.ExpressionWordViewModel
import com.garbevia.client.expression.OnWordFontSelectListener
import com.garbevia.client.view.adapter.ExpressionWordFontAdapter
import com.garbevia.client.view.style.HorizontalDividerDecoration

class ExpressionWordFontView(mContext: Context, val viewModel: ExpressionWordViewModel) : FrameLayout(mContext), OnWordFontSelectListener {

    var mRecyclerView: RecyclerView
    var expressionWordFontAdapter: ExpressionWordFontAdapter
    private val mHandler: Handler

    init {
        inflate(mContext, R.layout.view_expression_word_font, this)
        mRecyclerView = findViewById(R.id.mRecyclerView)!!
        mRecyclerView.layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
        val inflater = LayoutInflater.from(mContext)
        expressionWordFontAdapter = ExpressionWordFontAdapter(inflater, viewModel)
        mRecyclerView.adapter = expressionWordFontAdapter
        mRecyclerView.addItemDecoration(HorizontalDividerDecoration(15))
        viewModel.setOnSelectWordFontListener(this)

        // Bound to the main looper so that a refresh triggered from updateDownloadProgress runs on
        // the UI thread; every message redraws the whole list.
        mHandler = object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                notifyDataChange()
            }
        }
    }

    override fun selectWordFont(wordFont: WordFontBeanInfo, position: Int) {
        expressionWordFontAdapter.setSelectIndex(position)
    }

    override fun updateDownloadProgress(pro: Int, position: Int) {
        // position indexes the adapter's current data directly, so it must fall inside that list
        // or this line throws before any refresh is sent.
        expressionWordFontAdapter.getAdapterDatas()[position].progress = pro
        mHandler.sendMessage(Message())
    }

    override fun notifyDataChange() {
        expressionWordFontAdapter.notifyDataSetChanged()
    }
}
