package com.base.view.fragments

import androidx.annotation.DrawableRes

/**
 * Last screen of a secured-access step: the step's result and a button that ends the flow (the
 * host decides where it goes from the first action).
 */
class SmartAccessStepEndRefactoFragment : InfoFragment() {

    companion object {
        @JvmStatic
        fun newInstance(
            @DrawableRes idIcon: Int,
            title: String?,
            message: String?,
            action1Label: String?,
            action2Label: String?,
            hideStepper: Boolean,
            tagScreen: String? = null
        ): SmartAccessStepEndRefactoFragment = SmartAccessStepEndRefactoFragment().apply {
            arguments = arguments(idIcon, title, message, action1Label, action2Label, hideStepper, tagScreen)
        }
    }
}
