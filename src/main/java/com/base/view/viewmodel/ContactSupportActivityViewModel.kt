/*
 * Holds the state of a contact-support form in an activity: the attachment list, the id of a
 * created incident, a connection-error flag, and Boolean LiveData signals for form and incident
 * outcomes. Attachment edits take the current list from _listAttachment, change it, and republish
 * it through setListAttachments with postValue, so observers of listAttachment see each change
 * asynchronously. The trigger methods set their LiveData to true directly. The remaining methods
 * delegate to use cases for the contact origin, the brand and the OnlyYou presentation flag.
 */
package com.base.view.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.base.domain.entities.AttachmentMYM
import com.base.domain.usecases.ContactUseCase
import com.base.domain.usecases.GetCurrentBrandUseCase
import com.base.domain.usecases.IsComingFromOnlyYouPresentationUseCase
import com.base.domain.usecases.SetComingFromOnlyYouPresentationUseCase
import com.base.view.activities.BaseActivityViewModel

class ContactSupportActivityViewModel(
    private val contactUseCase: ContactUseCase,
    private val isComingFromOnlyYouPresentationUseCase: IsComingFromOnlyYouPresentationUseCase,
    private val setComingFromOnlyYouPresentationUseCase: SetComingFromOnlyYouPresentationUseCase,
    private val currentBrandUseCase: GetCurrentBrandUseCase
): BaseActivityViewModel(){

    /**
     * Any assignment, including null, also calls hideLoader, so setting the id ends the loading
     * state.
     */
    var incidentId : String? = null
        set(value) {
            field = value
            hideLoader()
        }

    /**
     * Readable from outside but written only through setIsConnectionErrorContactSupport.
     */
    var isConnectionErrorContactSupport: Boolean = false
        private set

    private val _listAttachment = MutableLiveData<List<AttachmentMYM>>()
    val listAttachment: LiveData<List<AttachmentMYM>>
        get() = _listAttachment

    private val _sendFormSuccessEvent = MutableLiveData<Boolean>()
    val sendFormSuccessEvent : LiveData<Boolean>
        get() = _sendFormSuccessEvent

    private val _sendFormWithAttachmentsEvent = MutableLiveData<Boolean>()
    val sendFormWithAttachmentsEvent : LiveData<Boolean>
        get() = _sendFormWithAttachmentsEvent

    private val _incidentCreationSuccessEvent = MutableLiveData<Boolean>()
    val incidentCreationSuccessEvent : LiveData<Boolean>
        get() = _incidentCreationSuccessEvent


    fun getContactFrom(): String {
        return contactUseCase.contactFrom
    }

    /**
     * Falls back to a new empty list when none has been set, so callers never receive null.
     */
    fun getListAttachments(): List<AttachmentMYM> {
        return listAttachment.value ?: ArrayList<AttachmentMYM>()
    }

    fun setListAttachments(list: List<AttachmentMYM>?){
        _listAttachment.postValue(list)
    }

    fun addAttachment(attachment: AttachmentMYM){
        // Reuses the existing list object by casting it to MutableList and adding in place; a new
        // ArrayList is used only when no list is set yet. Example: with two attachments, the same
        // list holds three afterwards and is posted again.
        val list = if (_listAttachment.value != null) _listAttachment.value as MutableList<AttachmentMYM> else ArrayList<AttachmentMYM>()
        list.add(attachment)
        setListAttachments(list)
    }

    fun removeAttachment(position:Int){
        // Expects a list to be set and position to lie within it. The item is removed from the
        // same list object, which is then republished.
        val list = _listAttachment.value as MutableList
        list.removeAt(position)
        setListAttachments(list)
    }

    fun resetAttachmentStatus(){
        // Each attachment whose status is not 1 is set back to 0, so statuses 2, 0, 1 become 0, 0,
        // 1. The attachment objects are changed in place, and the list is then republished so
        // observers refresh.
        val list = getListAttachments()
        list.forEach { attachment ->
            if(attachment.status != 1){
                attachment.status = 0
            }

        }
        setListAttachments(list)
    }

    fun triggerSendFormSuccessEvent(){
        _sendFormSuccessEvent.value = true
    }

    fun triggerSendFormWithAttachmentsEvent(){
        _sendFormWithAttachmentsEvent.value = true
    }

    fun triggerincidentcreationSuccessEvent(){
        _incidentCreationSuccessEvent.value = true
    }

    fun comingFromOnlyYouPresentation() : Boolean{
        return isComingFromOnlyYouPresentationUseCase.invoke()
    }

    fun setComingFromOnlyYouPresentation(isOnlyYouPres : Boolean){
        setComingFromOnlyYouPresentationUseCase.invoke(isOnlyYouPres)
    }

    fun isCitroen(): Boolean{
        return currentBrandUseCase.isCitroen()
    }

    fun setIsConnectionErrorContactSupport(value: Boolean){
        isConnectionErrorContactSupport = value
    }
}
