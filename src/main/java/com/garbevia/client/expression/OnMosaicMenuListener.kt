/*
 * Menu callbacks for the mosaic tool: step back, step forward, and set the brush width.
 */
package com.garbevia.client.expression

/**
 * 马赛克的contract
 */
interface OnMosaicMenuListener : OnMenuListener {

    fun onLastStepClick()

    fun onNextStepClick()

    fun onChooseMosaicPaintSize(width: Float)
}
