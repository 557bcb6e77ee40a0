/*
 * Backs the assistance form. It loads the vehicle and incident spinner data and the user's mobile
 * number, decides whether sending is allowed, and turns the chosen spinner positions into
 * AssistanceFormData for the view. The vehicle and incident lists are kept here so that later
 * calls can index them by spinner position. isMobileEnabled is set from outside and read when the
 * send state is computed.
 */
package com.peldeto.mym.assistance.view.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.base.data.datasources.boModels.AssistanceRsaType
import com.base.domain.entities.UserCarMYM
import com.base.domain.usecases.user.GetUserContactNumberUseCase
import com.base.view.fragments.BaseFragmentViewModel
import com.peldeto.mym.assistance.domain.entities.AssistanceFormData
import com.peldeto.mym.assistance.domain.usecases.AssistanceRequestUseCase

class FormFragmentViewModel(
    private val assistanceRequestUseCase: AssistanceRequestUseCase,
    private val getUserContactNumberUseCase: GetUserContactNumberUseCase
) : BaseFragmentViewModel() {

    private val _vehicleSpinnerData = MutableLiveData<Pair<Int, List<UserCarMYM>>>()
    val vehicleSpinnerData: LiveData<Pair<Int, List<UserCarMYM>>> = _vehicleSpinnerData

    private val _incidentSpinnerData = MutableLiveData<Pair<Int, List<AssistanceRsaType>>>()
    val incidentSpinnerData: LiveData<Pair<Int, List<AssistanceRsaType>>> = _incidentSpinnerData

    private val _userMobileNumber = MutableLiveData<String>()
    val userMobileNumber: LiveData<String> = _userMobileNumber

    private val _isSendButtonEnabled = MutableLiveData(false)
    val isSendButtonEnabled: LiveData<Boolean> = _isSendButtonEnabled

    var isMobileEnabled: Boolean = false

    private val _isSendButtonClicked = MutableLiveData<AssistanceFormData>()
    val isSendButtonClicked: LiveData<AssistanceFormData> = _isSendButtonClicked

    private var vehicleList: List<UserCarMYM> = emptyList()
    private var incidentList: List<AssistanceRsaType> = emptyList()

    /**
     * This load runs in a coroutine, so vehicleList stays empty until it finishes;
     * isSendButtonEnabled called before then passes an empty list.
     */
    fun initVehicle(initialPos: Int) {
        launch {
            val (first, second) = assistanceRequestUseCase.getVehicleSpinnerData(initialPos)
            _vehicleSpinnerData.value = Pair(first, second)
            vehicleList = second
        }
    }

    /**
     * Unlike initVehicle, this load is synchronous, so incidentList is filled when the call
     * returns.
     */
    fun initIncident(initialPos: Int) {
        val (first, second) = assistanceRequestUseCase.getIncidentSpinnerData(initialPos)
        _incidentSpinnerData.value = Pair(first, second)
        incidentList = second
    }

    override fun viewReady() {
        super.viewReady()
        launch {
            // The number is fetched asynchronously on each viewReady.
            _userMobileNumber.value = getUserContactNumberUseCase.invoke(true)
        }
    }

    /**
     * The result depends on isMobileEnabled and vehicleList as they are at call time.
     */
    fun isSendButtonEnabled(incidentPosition: Int) {
        _isSendButtonEnabled.value =
            assistanceRequestUseCase.isSendButtonEnabled(
                isMobileEnabled,
                incidentPosition,
                vehicleList
            )
    }

    fun sendIncident(incidentPosition: Int, vehiclePosition: Int) {
        // Incident positions are offset by one, so position 1 maps to incidentList[0] and
        // incidentPosition must be at least 1. Vehicle positions are used as they are.
        val incidentType = incidentList[incidentPosition - 1].id
        val vin = vehicleList[vehiclePosition].vin
        _isSendButtonClicked.value = AssistanceFormData(
            vin,
            incidentType
        )
    }
}
