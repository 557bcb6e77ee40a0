package com.base.view.viewmodel

import com.base.domain.usecases.GetCurrentBrandUseCase
import com.base.view.activities.BaseActivityViewModel
import org.koin.core.component.inject

/**
 * View model of ContactSupportNoCareActivity, shared with its fragment for analytics.
 */
class ContactSupportNoCareActivityViewModel : BaseActivityViewModel() {

    private val getCurrentBrandUseCase: GetCurrentBrandUseCase by inject()

    /** The DS brand shows the contact screen on the contact card colour. */
    val isDs: Boolean
        get() = getCurrentBrandUseCase.isDS()
}
