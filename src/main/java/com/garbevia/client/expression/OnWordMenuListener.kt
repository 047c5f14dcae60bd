/*
 * Menu callbacks for editing text on an expression image; each call carries one setting, such as
 * the text, a typeface with its font bean, color, alpha, stroke, shadow or a recommended style.
 */
package com.garbevia.client.expression

import android.graphics.Typeface

import com.garbevia.client.business.bean.FontRecoStyleBean
import com.garbevia.client.business.bean.WordFontBeanInfo
import com.garbevia.client.view.fragment.ExpressionWordFragment

interface OnWordMenuListener : OnMenuListener {

    fun selectChangeWord(word: String)

    fun chooseFont(typeface: Typeface, wordFontBean: WordFontBeanInfo)

    fun selectColor(color: Int)

    fun selectAlpha(alpha: Int)

    fun stroke(stroke: Int)

    fun showShadow(shadow: Int)

    fun recommendStyle(fontRecoStyleBean: FontRecoStyleBean)

    /**
     * Despite the get prefix, this takes the word fragment as an argument and returns nothing, so
     * it hands the fragment to the implementer.
     */
    fun getCurrentFragment(wordFragment: ExpressionWordFragment)

}
