/*
 * Holds the state of an assistance request form that is shared across its pages, and submits it.
 * Pages set the plain fields and the location, and ask for navigation by posting a target to
 * gotoPage. sendIncident packs vin, category, location, mobile number and country code into a
 * request body. It then calls the submit use case in a coroutine, stores the returned Boolean in
 * isSubmitSuccess and then signals completion.
 */
package com.peldeto.mym.assistance.view.viewmodel

import android.location.Location

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.base.data.datasources.boModels.AssistanceBodyPost
import com.base.domain.entities.AssistanceNavigateTo
import com.base.domain.usecases.GetCurrentBrandUseCase
import com.base.view.activities.BaseActivityViewModel
import com.peldeto.mym.assistance.domain.usecases.AssistanceRequestSubmitUseCase

/**
 * Assistance request submission Shared ViewModel
 */
class SubmissionSharedViewModel(
    private val assistanceRequestSubmitUseCase: AssistanceRequestSubmitUseCase,
    private val getCurrentBrandUseCase: GetCurrentBrandUseCase
) : BaseActivityViewModel() {

    private val _currentLocation = MutableLiveData<Location>()
    val currentLocation: LiveData<Location> = _currentLocation
    private val _gotoPage = MutableLiveData<AssistanceNavigateTo>()
    val gotoPage: LiveData<AssistanceNavigateTo> = _gotoPage
    private val _submitRequestComplete = MutableLiveData<Boolean>()
    val submitRequestComplete: LiveData<Boolean> = _submitRequestComplete

    /**
     * Both positions start at -1 until a caller assigns them.
     */
    var vehiclePosition: Int = -1
    var incidentPosition: Int = -1
    var mobileNumber: String = ""
    var locationAddress: String = ""
    var countryCode: String = ""
    var isSubmitSuccess: Boolean = false

    /**
     * Stores User VIN
     */
    var vin: String = ""

    /**
     * Stores User category of assistance
     */
    var category: String = ""

    /**
     * Go To Map Page
     */
    fun gotoMapPage() {
        _gotoPage.value = AssistanceNavigateTo.MAP_PAGE
    }

    /**
     * Set User Location
     */
    fun setUserLocation(userLocation: Location?) {
        _currentLocation.value = userLocation
    }

    /**
     * Go To Form Page Without Location
     */
    fun gotoFormWithoutLocation() {
        // Posting null clears any earlier location, so a later sendIncident falls back to 0.0
        // coordinates.
        setUserLocation(null)
        gotoFormPage()
    }

    /**
     * Go To Form Page
     */
    fun gotoFormPage() {
        _gotoPage.value = AssistanceNavigateTo.FORM_PAGE
    }

    /**
     * Send Incident for assistance
     */
    fun sendIncident() {
        showLoader()
        // The body is built before the coroutine launches, so it captures the field values at call
        // time. A missing location is sent as the text of 0.0 for both latitude and longitude.
        val param = AssistanceBodyPost(
            vin,
            category,
            (currentLocation.value?.latitude ?: 0.0).toString(),
            (currentLocation.value?.longitude ?: 0.0).toString(),
            mobileNumber,
            countryCode
        )
        launch {
            isSubmitSuccess = assistanceRequestSubmitUseCase.invoke(param)
            hideLoader()
            // isSubmitSuccess is set before this fires, so observers of completion read the
            // outcome from it. This flag is true even when the submit returns false.
            _submitRequestComplete.value = true
        }
    }

    /**
     * Close the Assistance Submission form
     */
    fun closeAssistance() {
        _gotoPage.value = AssistanceNavigateTo.CLOSE
    }

    /**
     * Whether the current brand is DS
     */
    fun isDS() = getCurrentBrandUseCase.isDS()

    /**
     * Whether the current brand is Citroen
     */
    fun isCitroen() = getCurrentBrandUseCase.isCitroen()
}
