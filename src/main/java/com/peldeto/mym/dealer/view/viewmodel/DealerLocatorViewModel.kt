/*
 * Turns dealer-locator interactions into events for the view. A dealer selection or an info click
 * is packed into a fresh DealerSelected or DealerInfoClicked object and published on its own
 * LiveData. Filtering the dealer list and choosing a map marker icon are handed straight to
 * DealerLocatorUseCase.
 */
package com.peldeto.mym.dealer.view.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.base.domain.entities.DealerMYM
import com.base.view.activities.BaseActivityViewModel
import com.peldeto.mym.dealer.domain.entities.DealerInfoClicked
import com.peldeto.mym.dealer.domain.entities.DealerSelected
import com.peldeto.mym.dealer.domain.usecases.DealerLocatorUseCase

class DealerLocatorViewModel(private val dealerLocatorUseCase: DealerLocatorUseCase) :
    BaseActivityViewModel() {

    private val _onDealerSelected = MutableLiveData<DealerSelected>()
    val onDealerSelected: LiveData<DealerSelected> = _onDealerSelected

    private val _onDealerInfoClicked = MutableLiveData<DealerInfoClicked>()
    val onDealerInfoClicked: LiveData<DealerInfoClicked> = _onDealerInfoClicked

    var clicked = false

    fun showDealerSelected(dealerBO: DealerMYM?, showInfoNoServiceO2C: Boolean) {
        // A new DealerSelected is built on every call, so observers get a fresh object even when
        // the same dealer is chosen again.
        val data = DealerSelected()
        data.dealerBO = dealerBO
        data.showInfoNoServiceO2C = showInfoNoServiceO2C
        // Setting .value requires the main thread.
        _onDealerSelected.value = data

    }

    fun showDealerInfoClicked(dealerBO: DealerMYM?, searchQuery: String?) {
        // Both the dealer and the search query may be null and are passed on unchanged.
        val data = DealerInfoClicked()
        data.dealerBO = dealerBO
        data.searchQuery = searchQuery
        _onDealerInfoClicked.value = data
    }

    fun filterDSDealers(dealerData: MutableList<DealerMYM>?): List<DealerMYM> {
        // The list may be null and is passed to the use case as is.
        return dealerLocatorUseCase
            .filterDSDealers(dealerData)
    }

    fun getMarkerIconResourceId(
        curDealerMYM: DealerMYM?,
        isSelected: Boolean,
        isMapFilter: Boolean
    ): Int {
        // The icon depends on the dealer together with the selected and map-filter flags.
        return dealerLocatorUseCase
            .getMarkerIconResourceId(curDealerMYM, isSelected, isMapFilter)
    }
}
