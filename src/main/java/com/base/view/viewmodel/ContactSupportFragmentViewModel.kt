package com.base.view.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.base.domain.entities.EIncidentState
import com.base.domain.entities.IncidentResult
import com.base.domain.entities.ResultEvent
import com.base.domain.entities.UserCarMYM
import com.base.domain.usecases.ContactUseCase
import com.base.domain.usecases.CreateIncidentUseCase
import com.base.domain.usecases.tripndrive.ExportTripsUseCase
import com.base.domain.usecases.utility.GetCarListUseCase
import com.base.view.fragments.BaseFragmentViewModel
import com.peldeto.logger.MyMLogger

import java.util.Locale

/**
 * View model for the contact support screen: user cars, selected car, incident creation and trip export.
 */
class ContactSupportFragmentViewModel(
    private val contactUseCase: ContactUseCase,
    private val createIncidentUseCase: CreateIncidentUseCase,
    private val exportTripsUseCase: ExportTripsUseCase,
    private val getCarListUseCase: GetCarListUseCase
) : BaseFragmentViewModel() {

    // User cars
    private val _listCars = MutableLiveData<List<UserCarMYM>>()
    val listCars: LiveData<List<UserCarMYM>> = _listCars

    // Selected car
    private val _selectedCar = MutableLiveData<UserCarMYM>()
    val selectedCar: LiveData<UserCarMYM> = _selectedCar

    // Incident creation result
    private val _incidentResult = MutableLiveData<IncidentResult>()
    val incidentResult: LiveData<IncidentResult> = _incidentResult

    // Trip export results
    private val _exportTripsData = MutableLiveData<String>()
    val exportTripsData: LiveData<String>
        get() = _exportTripsData

    override fun viewReady() {
        super.viewReady()
        getUserCars()
        loadSelectedCar()
    }

    /**
     * Loads user cars using the car list use case
     */
    private fun getUserCars() {
        launch {
            // Uses setValue, so this coroutine must run on the main thread.
            _listCars.value = getCarListUseCase()
        }
    }

    /**
     * Loads the currently selected car from the contact use case
     */
    private fun loadSelectedCar() {
        val car = contactUseCase.selectCar
        // postValue delivers on the main thread later. If several posts arrive before dispatch,
        // observers receive only the last one.
        _selectedCar.postValue(car)
    }

    /**
     * Updates the selected car
     */
    fun setSelectedCar(newSelection: UserCarMYM) {
        _selectedCar.postValue(newSelection)
    }

    /**
     * Checks if log functionality is activated
     */
    fun isLogActivate(): Boolean {
        return contactUseCase.isLogActivate
    }

    /**
     * Creates a log incident for the selected car's VIN; without a selected VIN the result is a failure
     */
    fun createLogIncident(title: String, comment: String, isOpt1: Boolean, isOpt2: Boolean) {
        launch {
            showLoader()
            // Reads the current value, so a selection posted just before this call may not be
            // visible yet. Without a car or VIN, no incident is created and a failure is posted.
            _selectedCar.value?.vin?.let { vin ->
                val countryCode = Locale.getDefault().country
                val result = createIncidentUseCase(
                    vin,
                    title,
                    comment,
                    isOpt1,
                    isOpt2,
                    countryCode
                )
                _incidentResult.postValue(result)
            } ?: _incidentResult.postValue(IncidentResult(null, EIncidentState.FAILURE))
        }
    }

    /**
     * Exports trips data using the trip export use case; publishes null on failure
     */
    fun exportTrips() {
        launch {
            when (val result = exportTripsUseCase()) {
                is ResultEvent.Success -> {
                    _exportTripsData.value = result.value
                }
                is ResultEvent.Failure -> {
                    MyMLogger.e("Error in trip export: ${result.errorCode} - ${result.errorLabel}")
                    // Observers must treat null as a failed export. The error code and label only
                    // reach the log.
                    _exportTripsData.value = null
                }
            }
        }
    }
}
