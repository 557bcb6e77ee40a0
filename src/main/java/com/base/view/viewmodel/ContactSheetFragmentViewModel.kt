/*
 * Backs a contact sheet fragment, mostly by forwarding questions about dealers, country, brand and
 * feature flags to injected use cases and returning their answers directly. The one asynchronous
 * path is updatePreferredDealer, which refreshes dealerAPV and then signals prefDealerUpdated. A
 * caller should therefore read dealerAPV only after that signal. dealerAPV and isMaintenance are
 * mutable state kept on the view model between calls.
 */
package com.base.view.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.base.domain.entities.EnumBusinessMYM
import com.base.domain.usecases.ContactSheetUseCase
import com.base.domain.usecases.GetCurrentBrandUseCase
import com.base.domain.usecases.GetPreferredDealerUseCase
import com.base.domain.usecases.IsOnlyYouEnabledUseCase
import com.base.domain.usecases.IsPrdvQuoteEnabledUseCase
import com.base.view.fragments.BaseFragmentViewModel
import com.peldeto.mmx.dealers.idealers.bo.DealerBO

class ContactSheetFragmentViewModel(
    private val contactSheetUseCase: ContactSheetUseCase,
    private val brandUseCase : GetCurrentBrandUseCase,
    private val isOnlyYouEnabledUseCase: IsOnlyYouEnabledUseCase,
    private val isPrdvQuoteEnabledUseCase: IsPrdvQuoteEnabledUseCase,
    private val getPreferredDealerUseCase: GetPreferredDealerUseCase
): BaseFragmentViewModel() {

    /**
     * Stays null until updatePreferredDealer completes, and becomes null again if the use case
     * returns no preferred dealer, because of the safe call on toMMX.
     */
    var dealerAPV: DealerBO? = null

    /**
     * No method here reads or writes this flag. It defaults to false and is set and read by
     * callers.
     */
    var isMaintenance : Boolean = false

    private val _prefDealerUpdated = MutableLiveData<Boolean>()
    val prefDealerUpdated : LiveData<Boolean>
    get() = _prefDealerUpdated

    fun getSavedCountry() : String{
        return contactSheetUseCase.savedCountry
    }

    fun isDealerLocatorEnable() : Boolean{
        return contactSheetUseCase.isDealerLocatorEnable()
    }

    /**
     * Fetches the preferred dealer for EnumBusinessMYM.APV and converts it with toMMX before
     * setting the flag, so observers never see the signal ahead of the new dealerAPV. The flag is
     * always set to true, which means it tells observers that a refresh finished, not whether a
     * dealer was found.
     */
    fun updatePreferredDealer(){
        launch {
            dealerAPV = getPreferredDealerUseCase.invoke(EnumBusinessMYM.APV)?.toMMX()
            _prefDealerUpdated.value = true
        }
    }

    fun initAppointmentButtons() : Boolean {
        return contactSheetUseCase.initAppointmentButtons()
    }

    fun telHelp(): String{
        return  contactSheetUseCase.telHelp()
    }

    fun isPrdvOnlyYou() : Boolean {
        return contactSheetUseCase.isPrdvOnlyYou
    }

    fun isDS(): Boolean{
        return brandUseCase.isDS()
    }

    fun isDealerPRDV(dealerBo: DealerBO) : Boolean{
        return contactSheetUseCase.isDealerPRDV(dealerBo)
    }

    fun isDealerRI(dealerBo: DealerBO) : Boolean{
        return contactSheetUseCase.isDealerRI(dealerBo)
    }

    fun checkPRDVServiceAndCountry(dealer: DealerBO): Boolean{
        return contactSheetUseCase.checkPRDVServiceAndCountry(dealer)
    }

    fun isDealerSameCountry(dealerBO: DealerBO) : Boolean{
        return contactSheetUseCase.isDealerSameCountry(dealerBO)
    }

    fun getO2XEligibility() : Boolean{
        return contactSheetUseCase.o2XEligibility
    }

    /**
     * Returns a nullable Boolean straight from the use case, so callers must handle null as well
     * as true and false.
     */
    fun isOnlyYouEnabled() : Boolean?{
        return isOnlyYouEnabledUseCase.invoke()
    }

    fun isPrdvQuoteEnabled() : Boolean{
        return isPrdvQuoteEnabledUseCase.invoke()
    }

}
