/*
 * Shows a layout with a next button that, on each tap, sends a message with id 11 to the previous
 * fragment and then navigates back. The view model is always a new ExpressionTemplateViewModel,
 * and each title bar update sets a fixed title.
 */
package com.garbevia.client.view.fragment

import android.view.View

import com.garbevia.client.R
import com.garbevia.client.business.viewmodel.ExpressionTemplateViewModel
import com.garbevia.client.framework.actionbar.ActionBarHelper
import com.garbevia.client.framework.middleware.ActivityWrapper
import com.garbevia.client.framework.middleware.FragmentWrapper
import com.garbevia.client.framework.mvvm.BaseViewModel
import com.garbevia.client.framework.router.FragmentMessage
import com.garbevia.client.view.widget.FancyButton

class ExpressTemplateFragment : FragmentWrapper<ExpressionTemplateViewModel>() {


    override fun getLayoutResId(): Int {
        return R.layout.fragment_expression_template
    }


    override fun onCreated(activity: ActivityWrapper<out BaseViewModel<*, *>>?, parent: View?) {

        (parent?.findViewById(R.id.fb_next) as FancyButton?)?.setOnClickListener {
            val fragmentMessage = FragmentMessage().apply {
                messageId = 11
            }

            // The message is sent before goBack runs.
            sendMessageToPrevFragment(fragmentMessage)

            activityDelegate?.goBack()
        }
    }

    override fun createViewModel(): ExpressionTemplateViewModel {
        return ExpressionTemplateViewModel()
    }

    override fun onTitleBarUpdated(actionBarHelper: ActionBarHelper?) {
        // The base setup runs first, and the title set afterwards is the one kept.
        super.onTitleBarUpdated(actionBarHelper)

        actionBarHelper?.setTitle("表情秀")
    }

}
