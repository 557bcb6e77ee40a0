package com.lantera.amimobilemodule.viewmodel.phone

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.lantera.amimobilemodule.arch_sub_module_structure.abstracts.ACommonAction
import com.lantera.amimobilemodule.model.contact.ContactItem
import com.lantera.amimobilemodule.model.contact.PhoneNumber
import com.lantera.amimobilemodule.repository.ContactRepository
import com.lantera.amimobilemodule.tool_languagemanagement.common.LabelManager
import com.lantera.amimobilemodule.tool_widgetcomponents.abstracts.AUseCaseOrchestrator
import com.lantera.amimobilemodule.tool_widgetcomponents.view.abstracts.ABaseAndroidViewModel
import com.lantera.amimobilemodule.tool_widgetcomponents.viewmodel.error.ErrorEvent
import com.lantera.amimobilemodule.tool_widgetcomponents.viewmodel.error.ErrorEventHandler
import com.lantera.amimobilemodule.view.phone.modelview.PhoneAction
import kotlinx.coroutines.flow.Flow
import org.koin.java.KoinJavaComponent

class PhoneViewModel(application: Application) : ABaseAndroidViewModel(application) {
    /**
     * Property initializers run in declaration order, and phoneActions below reads this lazy
     * delegate during construction. This declaration must stay above phoneActions.
     */
    private val useCaseOrchestrator: AUseCaseOrchestrator by KoinJavaComponent.inject(AUseCaseOrchestrator::class.java)

    /**
     * Error handler for handling errors
     */
    private var errorHandler = ErrorEventHandler()

    /**
     * Variable for holding the phone action list
     */
    private val phoneActions = useCaseOrchestrator.phoneActionList

    /**
     * LiveData for holding the phone icon actions
     */
    private val phoneActionsLiveData: LiveData<List<PhoneAction>> = liveData {
        // The builder runs when the LiveData first gets an active observer. It emits once, so
        // labels and icons are resolved at that moment and are not refreshed afterwards.
        emit(
            phoneActions.map {
                // Every action needs an icon bundle with a resource id. Otherwise the !! throws
                // while the list is being built.
                PhoneAction(
                    tag = it.tag,
                    name = LabelManager.getLabel(it.labelKey),
                    icon = it.getIconImageBundle(application)?.imageResId!!,
                )
            }
        )
    }

    /**
     * Error Shared flow
     */
    val errorSharedFlow: Flow<ErrorEvent> = errorHandler.errorSharedFlow

    private val contactRepository: ContactRepository by KoinJavaComponent.inject(ContactRepository::class.java)

    /**
     * Function to retrieve the favorite contacts
     */
    fun getFavoriteContacts(): Flow<List<ContactItem>> {
        return contactRepository.getFavoritesContactsFlow()
    }

    /**
     * Function get favorite phone number if available. If not, get the first phone number.
     */
    fun getFavoriteNumber(item: ContactItem): PhoneNumber? {
        // A favorite number wins over list order. Returns null when the contact has no numbers at
        // all.
        return item.numbers.firstOrNull { it.isFavorite } ?: item.numbers.firstOrNull()
    }

    /**
     * Function returning the LiveData of the phone icon actions
     */
    fun getPhoneActions(): LiveData<List<PhoneAction>> {
        return phoneActionsLiveData
    }

    /**
     * Function to find the phone action from a phone action object
     */
    fun getPhoneAction(phoneAction: PhoneAction): ACommonAction? {
        // Matches by tag only, against the same list the LiveData was built from. With duplicate
        // tags the first one wins. An unknown tag gives null.
        return phoneActions.firstOrNull { it.tag == phoneAction.tag }
    }
}
