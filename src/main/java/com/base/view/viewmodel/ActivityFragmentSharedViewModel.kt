package com.base.view.viewmodel

import com.base.view.activities.BaseActivityViewModel

/**
 * View model of an activity that its fragments share (through sharedViewModel) to tell it what
 * the user did.
 */
open class ActivityFragmentSharedViewModel : BaseActivityViewModel() {

    /** A fragment asks the activity to show ([isDisplayed] true) or hide its loader. */
    fun isLoadingDisplayed(isDisplayed: Boolean) {
        if (isDisplayed) showLoader() else hideLoader()
    }
}
