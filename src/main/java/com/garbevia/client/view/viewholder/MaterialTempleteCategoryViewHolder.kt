/*
 * Shows one template category tab; tapping its text makes MaterialLibraryPagerViewModel load that
 * category's templates and record this position as the selected index. bind applies neither look,
 * so the selected or unselected style is shown only after the caller invokes setSelectStyle or
 * setUnSelectStyle.
 */
package com.garbevia.client.view.viewholder

import android.support.v4.content.ContextCompat
import android.util.TypedValue
import android.view.View
import android.widget.TextView

import com.garbevia.client.R
import com.garbevia.client.business.bean.TemplateCategoriesBean
import com.garbevia.client.business.viewmodel.MaterialLibraryPagerViewModel

class MaterialTempleteCategoryViewHolder(val view: View, val viewModel: MaterialLibraryPagerViewModel)
    : BaseViewHolder(view) {

    var mTextName: TextView = view.findViewById<View>(R.id.mTextName) as TextView
    var mSelectView: View = view.findViewById(R.id.mSelectView)!!

    /**
     * Both colors are looked up once per holder from the view's context, so switching styles needs
     * no further lookup.
     */
    var whiteColor = ContextCompat.getColor(view.context, R.color.soqu_white)

    var cf4 = ContextCompat.getColor(view.context, R.color.c_f4)


    fun bind(templeteCategoryBean: TemplateCategoriesBean.TemplateCategoryBean, position: Int) {

        mTextName.text = templeteCategoryBean.categoryName

        mTextName.setOnClickListener{

            // The template fetch is requested before the selected index is updated, and both calls
            // use the bean and position from this bind.
            viewModel.fetchTemplateList(templeteCategoryBean)

            viewModel.setSelectIndex(position)

        }
    }

    fun setSelectStyle() {
        mSelectView.setVisibility(View.VISIBLE)
        itemView.setBackgroundColor(whiteColor)
        mTextName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 19f)
    }

    fun setUnSelectStyle() {
        mSelectView.setVisibility(View.GONE)
        itemView.setBackgroundColor(cf4)
        mTextName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f)
    }
}
