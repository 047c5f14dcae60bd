/*
 * Holds one mutable icon URL string; as a data class it gets value equality and copy.
 */
package com.garbevia.client.business.bean

import com.garbevia.client.framework.mvvm.BaseBean

data class WordFontBean(
        var iconUrl: String
) : BaseBean()
