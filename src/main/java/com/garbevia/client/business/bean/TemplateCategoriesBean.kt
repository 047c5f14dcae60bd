/*
 * Holds the template category list, each category a display name paired with an integer id.
 */
package com.garbevia.client.business.bean

import com.garbevia.client.framework.mvvm.BaseBean

data class TemplateCategoriesBean(var category: ArrayList<TemplateCategoryBean>) : BaseBean() {
    data class TemplateCategoryBean(var categoryName: String, var id: Int) : BaseBean()
}
