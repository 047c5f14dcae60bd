/*
 * Common base for the expression menu fragments: disables back-key handling, delayed disposal and
 * the title bar, and asks for no indicator.
 */
package com.garbevia.client.view.fragment

import com.garbevia.client.framework.middleware.FragmentWrapper
import com.garbevia.client.framework.mvvm.BaseViewModel

abstract class ExpressionParentFragment<VM: BaseViewModel<*, *>> : FragmentWrapper<VM>() {

  override fun onKeyBackEnable() = false

  override fun disposeDelayed() = false

  override fun setupTitleBar() = false

  override fun withoutIndicator(): Boolean {
    return true
  }
}
