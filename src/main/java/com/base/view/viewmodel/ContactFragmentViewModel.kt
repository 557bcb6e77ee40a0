/*
 * Exposes contact-screen data to a fragment: two asynchronous lookups publish their results
 * through LiveData, while the other getters answer synchronously by delegating to injected use
 * cases. The fragment starts a load with getPreferredDealerApv or fetchOnlyYouMember and observes
 * preferredDealerApv or isOnlyYouMember for the result, so nothing is published until those calls
 * run.
 */
package com.base.view.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.base.domain.entities.DealerMYM
import com.base.domain.entities.EnumBusinessMYM
import com.base.domain.usecases.ContactUseCase
import com.base.domain.usecases.DealerUseCase
import com.base.domain.usecases.GetPreferredDealerUseCase
import com.base.domain.usecases.IsAssistanceCardDisplayedUseCase
import com.base.features.loyalty.usecases.IIsOnlyYouMemberUseCase
import com.base.view.fragments.BaseFragmentViewModel

class ContactFragmentViewModel(
    private val dealerUseCase: DealerUseCase,
    private val getPreferredDealerUseCase: GetPreferredDealerUseCase,
    private val contactUseCase: ContactUseCase,
    private val isOnlyYouMemberUseCase: IIsOnlyYouMemberUseCase,
    private val isAssistanceCardDisplayedUseCase: IsAssistanceCardDisplayedUseCase
): BaseFragmentViewModel() {

    private val _preferredDealerApv = MutableLiveData<DealerMYM>()
    val preferredDealerApv : LiveData<DealerMYM>
        get() = _preferredDealerApv

    private val _isOnlyYouMember = MutableLiveData<Boolean>()
    val isOnlyYouMember : LiveData<Boolean>
        get() = _isOnlyYouMember

    /**
     * Runs the preferred-dealer lookup for the given business type inside launch and posts
     * whatever the use case returns. Observers of preferredDealerApv receive it only after the
     * lookup finishes, and each repeated call posts again.
     */
    fun getPreferredDealerApv(type: EnumBusinessMYM) {
        launch {
            _preferredDealerApv.postValue(getPreferredDealerUseCase.invoke(type))
        }
    }

    fun isDealerLocatorEnabled(): Boolean{
        return dealerUseCase.isDealerLocatorEnable()
    }

    fun getPhoneHelp(): String{
        return contactUseCase.phoneHelp
    }

    fun getContactFrom(): String {
        return contactUseCase.contactFrom
    }

    /**
     * The use case yields a number, and only the value 1 maps to true. Any other result, such as 0
     * or 2, publishes false to isOnlyYouMember.
     */
    fun fetchOnlyYouMember(){
        launch {
            _isOnlyYouMember.value= isOnlyYouMemberUseCase.invoke() == 1
        }
    }

    fun isAssistanceCardShown(): Boolean{
        return isAssistanceCardDisplayedUseCase()
    }

}
