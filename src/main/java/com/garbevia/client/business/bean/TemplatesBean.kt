/*
 * Holds a list of templates with their category code, cover, intro, id and names.
 */
package com.garbevia.client.business.bean

import com.garbevia.client.framework.mvvm.BaseBean

data class TemplatesBean(var templets: ArrayList<TemplateBean>) : BaseBean() {
    data class TemplateBean(
        var categoryCode: String,
        var cover: String,
        var intro: String,
        var id: Int,
        var sourceName: String,
        var templetName: String
    ) : BaseBean()

    companion object {
        /**
         * Builds a placeholder entry named "recently used", with id -1 and empty strings
         * everywhere else.
         */
        fun getRecentlyTemplateBean(): TemplateBean {
            return TemplateBean("", "", "", -1, "", "最近使用")
        }
    }
}
