package com.peldeto.mym.assistance.domain.usecases

import com.base.data.datasources.boModels.AssistanceRsaType
import com.base.domain.entities.UserCarMYM
import com.base.domain.repository.CarRepository
import com.base.domain.repository.ParametersRepository
import com.base.domain.repository.SharedPreferenceRepository
import com.base.domain.usecases.utility.GetCarListUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AssistanceRequestUseCase(
    private val sharedPreferenceRepository: SharedPreferenceRepository,
    private val getCarListUseCase: GetCarListUseCase,
    private val carRepository: CarRepository,
    private val parametersRepository: ParametersRepository
) {

    /**
     * Returns true if the raise request button is shown, otherwise false.
     */
    fun isRaiseRequestButtonShown() = sharedPreferenceRepository.isAssistanceRsaEnable()


    /**
     * Returns true if the raise request button is enabled, otherwise false.
     */
    fun isRaiseRequestButtonEnabled() : Boolean {
        val selectedCar = carRepository.getSelectedCar()
        // The button is enabled only while no request is tracked for the selected car. With no
        // selected car, a null VIN is passed.
        return sharedPreferenceRepository.getIdForKeepTrack(selectedCar?.vin).isEmpty()
    }


    /**
     * Gets the assistance phone number from SharedPreferences or service params.
     */
    fun getAssistanceNumber() : String {
        // A non-empty stored phone number takes precedence. The service parameters are used only
        // as a fallback.
        var phoneNumber = sharedPreferenceRepository.getAssistanceBrandPhone()

        if (phoneNumber.isEmpty()) {
            phoneNumber = parametersRepository.getAssistanceBrandPhone().orEmpty()
        }
        return phoneNumber
    }


    /**
     * Returns the list of vehicles that can request assistance.
     * Also calculates the initialPos at which the spinner will be at the start
     */
    suspend fun getVehicleSpinnerData(initialPos: Int) = withContext(Dispatchers.Default) {
        val vehicleList = getCarListUseCase()
        // A negative initialPos means choose the selected car's index. If the car is absent or
        // none is selected, the index is 0; for example, a selected car at index 2 gives 2. A
        // non-negative value is used as given.
        val initialVehiclePos = if (initialPos < 0) {
            var selectedPos = 0
            carRepository.getSelectedCar()?.let {
                vehicleList.forEachIndexed { index, dropDownItem ->
                    if (dropDownItem.vin == it.vin) {
                        selectedPos = index
                    }
                }
            }
            selectedPos
        } else {
            initialPos
        }

        Pair(initialVehiclePos, vehicleList)
    }


    /**
     * Returns the list of incidents that you may request assistance for.
     * Also calculates the initialPos at which the spinner will be at the start
     */
    fun getIncidentSpinnerData(initialPos: Int) : Pair<Int,List<AssistanceRsaType>> {
        val incidentList = sharedPreferenceRepository.getAssistanceRsaTypes() ?: emptyList()
        // An empty list always yields -1, whatever initialPos is. Otherwise -1 or below becomes 0;
        // for example, -1 with 3 incidents gives 0.
        val initialIncidentPos = if (incidentList.isEmpty()) {
            -1
        } else if (initialPos <= -1) {
            0
        } else {
            initialPos
        }

        return Pair(initialIncidentPos,incidentList)
    }


    /**
     * Returns true if the send button is enabled, otherwise false.
     */
    fun isSendButtonEnabled(isMobileEnabled: Boolean, incidentPosition: Int, vehicleList: List<UserCarMYM>): Boolean =
        isMobileEnabled && incidentPosition > 0 && vehicleList.isNotEmpty()

}
