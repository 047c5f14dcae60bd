/*
 * Lists the templates of a material library page, one MaterialTemplateViewHolder per row, with
 * both the count and the data taken from the view model.
 */
package com.garbevia.client.view.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

import com.garbevia.client.R
import com.garbevia.client.business.bean.TemplatesBean
import com.garbevia.client.business.viewmodel.MaterialLibraryPagerViewModel
import com.garbevia.client.framework.middleware.AdapterWrapper
import com.garbevia.client.view.viewholder.MaterialTemplateViewHolder

class MaterialTemplateAdapter(val inflate: LayoutInflater, viewModel: MaterialLibraryPagerViewModel) : AdapterWrapper<MaterialLibraryPagerViewModel>(inflate, viewModel) {


    /**
     * Binding reads getTemplates() at this position while the row count comes from
     * getTemplateViewCount(), so the two must agree or a row past the list's end throws
     * IndexOutOfBoundsException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as MaterialTemplateViewHolder).bind(viewModel.getTemplates()[position], position)
    }

    override fun getItemCount(): Int {
        return viewModel.getTemplateViewCount()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return MaterialTemplateViewHolder(inflate.inflate(R.layout.item_template, parent, false), viewModel)
    }
}
