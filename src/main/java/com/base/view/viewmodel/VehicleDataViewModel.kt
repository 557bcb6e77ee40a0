/*
 * Assembles a VehicleViewData snapshot of vehicle capability flags and exposes it through
 * viewData, alongside pass-throughs for contact details and eligibility. fetchInitViewData first
 * requests the earliest trip, then hands that trip, or null when the request fails, to
 * initViewData, which computes the flags inside a coroutine and publishes them as one object.
 */
package com.base.view.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.base.domain.entities.ResultEvent
import com.base.domain.entities.TripBOMyM
import com.base.domain.entities.VehicleViewData
import com.base.domain.usecases.EligilityUseCase
import com.base.domain.usecases.VehicleDataUseCase
import com.base.domain.usecases.tripndrive.GetEarliestTripUseCase
import com.base.view.fragments.BaseFragmentViewModel
import com.peldeto.logger.MyMLogger

class VehicleDataViewModel (private val vehicleDataUseCase : VehicleDataUseCase,
                            private val eligibilityUseCase: EligilityUseCase,
    private val getEarliestTripUseCase: GetEarliestTripUseCase) :
    BaseFragmentViewModel() {


    private var _viewData = MutableLiveData<VehicleViewData>()
    var viewData: LiveData<VehicleViewData> = _viewData

    /**
     * Initializes the view data from the vehicle data use case
     */
    fun initViewData(oldestTrip: TripBOMyM?) {
        launch {
            // Each call publishes a new object built in full inside apply, so observers receive
            // the complete set of flags rather than partial updates.
            _viewData.value = VehicleViewData().apply {
                isBTACompatible = vehicleDataUseCase.isBTACompatible()
                isCodeSecureOk = vehicleDataUseCase.isCodeSecureOk()
                // Must come after the two assignments above, because it is computed from their
                // results.
                isConnectPackActivitate = vehicleDataUseCase.isConnectPackActivitate(isBTACompatible, isCodeSecureOk)
                btaContract = vehicleDataUseCase.getBtaContract()
                isSmartAppsV1Compatible = vehicleDataUseCase.isSmartAppsV1Compatible()
                isCEAEligible = vehicleDataUseCase.isCEAEligible()
                hasTrips = vehicleDataUseCase.hasTrips(oldestTrip)
            }
        }
    }
    fun isSamsEnabled(): Boolean {
        return vehicleDataUseCase.isSamsEnabled()
    }

    fun getUrlCodeSecure() = vehicleDataUseCase.getUrlCodeSecure()
    fun customerHelpTel() = vehicleDataUseCase.customerHelpTel()
    fun customerHelpEmail() = vehicleDataUseCase.customerHelpEmail()

    fun fetchInitViewData() {
        launch {
            when (val earliesttripResult = getEarliestTripUseCase()) {
                is ResultEvent.Success -> initViewData(earliesttripResult.value)

                is ResultEvent.Failure -> {
                    // A failed lookup still fills the view; hasTrips is then evaluated with no
                    // oldest trip.
                    initViewData(null)
                    MyMLogger.e("Pims Earliest error: ${earliesttripResult.errorCode}:${earliesttripResult.errorLabel}")
                }
            }
        }
    }
    fun isBSRFEligible(): Boolean {
        return eligibilityUseCase.isBsfrEligible()
    }

    fun isConnectPackActivitate(): Boolean {
        // Reads both checks from the use case on each call rather than from viewData, so the
        // result does not depend on initViewData having run.
        return vehicleDataUseCase.isBTACompatible() && vehicleDataUseCase.isCodeSecureOk()
    }

}
