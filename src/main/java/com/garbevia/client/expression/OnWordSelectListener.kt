/*
 * Callback that reports one chosen word as a plain string.
 */
package com.garbevia.client.expression

interface OnWordSelectListener {

    fun selectWord(word: String)
}
