package com.base.view.viewmodel

import com.base.domain.usecases.ContactUseCase
import com.base.domain.usecases.GetCurrentBrandUseCase
import com.base.view.fragments.BaseFragmentViewModel

/**
 * View model of the contact screen for users without a care contract: the brand help number to
 * call (empty when none is configured) and whether the brand is DS, which changes the look.
 */
class ContactSupportNoCareFragmentViewModel(
    private val contactUseCase: ContactUseCase,
    private val getCurrentBrandUseCase: GetCurrentBrandUseCase
) : BaseFragmentViewModel() {

    val isDS: Boolean
        get() = getCurrentBrandUseCase.isDS()

    fun getPhoneHelp(): String = contactUseCase.phoneHelp
}
