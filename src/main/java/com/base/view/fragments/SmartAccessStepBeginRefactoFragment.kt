package com.base.view.fragments

import androidx.annotation.DrawableRes

/**
 * First screen of a secured-access step (car key, trusted phone, device enrolment): what the step
 * does and a button to start it. The host starts the step from the first action.
 */
class SmartAccessStepBeginRefactoFragment : InfoFragment() {

    companion object {
        @JvmStatic
        fun newInstance(
            @DrawableRes idIcon: Int,
            title: String?,
            intro: String?,
            action1Label: String?,
            action2Label: String?,
            hideStepper: Boolean,
            tagScreen: String? = null
        ): SmartAccessStepBeginRefactoFragment = SmartAccessStepBeginRefactoFragment().apply {
            arguments = arguments(idIcon, title, intro, action1Label, action2Label, hideStepper, tagScreen)
        }
    }
}
