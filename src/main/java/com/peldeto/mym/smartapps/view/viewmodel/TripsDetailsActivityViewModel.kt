package com.peldeto.mym.smartapps.view.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.base.domain.entities.TripBOMyM
import com.base.view.activities.BaseActivityViewModel
import com.peldeto.mym.smartapps.domain.usecases.TripDetailsUseCase

/**
 * Which trip of the trips provider the details screen shows. position is the index of that trip
 * in the provider's list (newest first); the menu steps through the list.
 */
class TripsDetailsActivityViewModel(private val tripDetailsUseCase: TripDetailsUseCase) :
    BaseActivityViewModel() {

    private var tripBOMyM: TripBOMyM? = null

    var position: Int = -1
        private set

    private val _isDisplayTripsDetailsFragment = MutableLiveData<Boolean>()
    val isDisplayTripsDetailsFragment: LiveData<Boolean> = _isDisplayTripsDetailsFragment

    private val _onTripDeleted = MutableLiveData<Boolean>()
    val onTripDeleted: LiveData<Boolean> = _onTripDeleted

    /**
     * "Previous" goes to the next position of the list, that is the older trip.
     */
    val isMenuActionPreviousVisible: Boolean
        get() = position >= 0 && tripDetailsUseCase.getTripBOMyMFromTripProvider(position + 1) != null

    val isMenuActionNextVisible: Boolean
        get() = position > 0

    fun setTripBOMyM(trip: TripBOMyM) {
        tripBOMyM = trip
    }

    /**
     * Finds the trip in the provider. A trip the provider doesn't hold (or none at all) gives
     * false, and the screen closes.
     */
    fun initData() {
        position = tripDetailsUseCase.getTripPosition(tripBOMyM)
        _isDisplayTripsDetailsFragment.value =
            position >= 0 && tripDetailsUseCase.getTripBOMyMFromTripProvider(position) != null
    }

    fun goToNextPosition() {
        if (isMenuActionPreviousVisible) showPosition(position + 1)
    }

    fun goToPreviousPosition() {
        if (isMenuActionNextVisible) showPosition(position - 1)
    }

    private fun showPosition(newPosition: Int) {
        position = newPosition
        tripBOMyM = tripDetailsUseCase.getTripBOMyMFromTripProvider(newPosition)
        _isDisplayTripsDetailsFragment.value = tripBOMyM != null
    }

    /**
     * Called by the details fragment once its trip is deleted; the screen then closes.
     */
    fun onTripDeleted() {
        _onTripDeleted.value = true
    }
}
