package com.base.view.viewmodel

import com.base.domain.usecases.ContactUseCase
import com.base.view.fragments.BaseFragmentViewModel

/**
 * Tells the attachment-sent screen where the contact form was opened from ("non-care", "c1st"...),
 * which decides where it goes back to.
 */
class UploadAttachmentSuccessViewModel(private val contactUseCase: ContactUseCase) : BaseFragmentViewModel() {

    fun getContactFrom(): String = contactUseCase.contactFrom
}
