/*
 * Shows recommended font styles as a horizontal list with 10-unit dividers and registers itself as
 * the view model's recommend listener. The view model drives it: a selection moves the adapter's
 * highlighted index to the given position, and notifyDataChange redraws the whole list on the
 * calling thread.
 */
package com.garbevia.client.view.pager

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.garbevia.client.R
import com.garbevia.client.business.bean.FontRecoStyleBean
import com.garbevia.client.business.viewmodel.ExpressionWordViewModel
import com.garbevia.client.expression.OnFontRecommendSelectListener
import com.garbevia.client.view.adapter.ExpressionWordRecommendAdapter
import com.garbevia.client.view.style.HorizontalDividerDecoration

class ExpressionWordRecommendView(mContext: Context, val viewModel: ExpressionWordViewModel)
    : FrameLayout(mContext), OnFontRecommendSelectListener {

    private var mExpressionWordRecommendAdapter: ExpressionWordRecommendAdapter
    init {
        inflate(mContext, R.layout.view_expression_word_recommend, this)
        val mRecyclerView = findViewById<RecyclerView>(R.id.mRecyclerView)!!
        mRecyclerView.layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
        val inflater = LayoutInflater.from(mContext)
        mExpressionWordRecommendAdapter = ExpressionWordRecommendAdapter(inflater, viewModel)
        mRecyclerView.adapter = mExpressionWordRecommendAdapter
        mRecyclerView.addItemDecoration(HorizontalDividerDecoration(10))
        // Registered last, after the adapter field is assigned, so any callback reaching either
        // override already finds the adapter in place.
        viewModel.setOnFontRecommendSelectListener(this)
    }

    /**
     * Only the position is used; the bean itself is not read here.
     */
    override fun selectFontRecommend(fontRecommendBean: FontRecoStyleBean, position: Int) {
        mExpressionWordRecommendAdapter.setSelectIndex(position)
    }

    override fun notifyDataChange() {
        mExpressionWordRecommendAdapter.notifyDataSetChanged()
    }
}
