/*
 * Classifies a VIN by fetching its vehicle details and turning the result into a CheckVin that is
 * passed to a callback. invoke first gets a language code from VehicleRepository and queries
 * CarRepository with it. checkVinState then either consults the presence and user-data use cases
 * on success or maps the failure's error code to a state. The callback runs once per call, after
 * all suspending work has finished.
 */
package com.peldeto.mym.vehicle.domain.usecases

import com.base.domain.entities.ResultEvent
import com.base.domain.entities.UserCarMYM
import com.base.domain.repository.CarRepository
import com.base.domain.usecases.GetUserDataForAddedVinUseCase
import com.base.framework.network.AbstractErrorEvent
import com.peldeto.mym.vehicle.domain.entities.CheckVin
import com.peldeto.mym.vehicle.domain.entities.CheckVinState
import com.peldeto.mym.vehicle.domain.repository.VehicleRepository

class CheckVinUseCase(
    private val carRepository: CarRepository,
    private val vehicleRepository: VehicleRepository,
    private val isVehiclePresentUseCase: IsVehiclePresentUseCase,
    private val getUserDataForAddedVinUseCase: GetUserDataForAddedVinUseCase,
) {

    private suspend fun getVehicleDetail(vin: String): ResultEvent<UserCarMYM> {
        val languageCode = vehicleRepository.splitLanguage()
        return carRepository.getVehicleInfo(
            vin = vin,
            language = languageCode
        )
    }

    /**
     * The result is handed to the callback instead of being returned, and the callback runs on the
     * caller's coroutine context.
     */
    suspend operator fun invoke(vin: String, callbackViewModel: (checkVin: CheckVin) -> Unit) {
        val checkVehicle = getVehicleDetail(vin = vin)
        callbackViewModel(checkVinState(checkVehicle))
    }

    private suspend fun checkVinState(checkVehicle: ResultEvent<UserCarMYM>): CheckVin {
        return when (checkVehicle) {
            is ResultEvent.Success -> {
                // EXIST stays the state when the presence check fails or reports the vehicle
                // absent; only a present vehicle is checked again against the user's added VINs.
                var state = CheckVinState.EXIST
                val vin = checkVehicle.value.vin

                when (val isVehiclePresent = isVehiclePresentUseCase(vin = vin)) {
                    is ResultEvent.Success -> {
                        if (isVehiclePresent.value) {
                            val userVinAdded = getUserDataForAddedVinUseCase(vin)
                            state = if (userVinAdded) CheckVinState.ALREADY_ADDED else CheckVinState.DOES_NOT_EXIST
                        }
                    }

                    else -> {}
                }
                CheckVin(
                    vehicle = checkVehicle.value,
                    checkVinState = state
                )
            }

            is ResultEvent.Failure -> {
                // Codes 106, 214 and 215 each map to a NOT_PART_OF_BRAND state, and any unlisted
                // code, such as 500, falls back to DOES_NOT_EXIST; failures yield a CheckVin
                // without a vehicle.
                val errorCodeState = when (checkVehicle.errorCode) {
                    106 -> CheckVinState.NOT_PART_OF_BRAND_DS
                    214 -> CheckVinState.NOT_PART_OF_BRAND_VX
                    215 -> CheckVinState.NOT_PART_OF_BRAND_OP
                    AbstractErrorEvent.ERROR_NO_NETWORK -> CheckVinState.ERROR_NO_NETWORK
                    else -> CheckVinState.DOES_NOT_EXIST
                }
                CheckVin(
                    checkVinState = errorCodeState
                )
            }
        }
    }
}
