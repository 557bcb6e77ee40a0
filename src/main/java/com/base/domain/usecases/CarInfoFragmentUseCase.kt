/*
 * Deletes the selected vehicle. It reads the VIN and asks the backend to delete that vehicle. Only
 * on success does it remove the local car through CarUseCase and clear the map soft data stored
 * for that VIN. A remote failure is passed on with its code and label, and local state is left
 * unchanged.
 */
package com.base.domain.usecases

import com.base.domain.entities.ResultEvent
import com.base.domain.entities.VehicleDeleteData
import com.base.domain.repository.CarRepository
import com.base.domain.repository.SharedPreferenceRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CarInfoFragmentUseCase(
    private val carRepository: CarRepository,
    private val carUseCase: CarUseCase,
    private val sharedPreferenceRepository: SharedPreferenceRepository
) {

    suspend fun deleteSelectedVehicle(): ResultEvent<VehicleDeleteData> =
        withContext(Dispatchers.Default) {
            val vin = carRepository.getSelectedCarVin()
            // A blank VIN returns Failure(-999) without calling the backend.
            if (vin.isBlank()) {
                return@withContext ResultEvent.Failure(-999)
            }
            val deleteResp = carRepository.deleteVehicleBO(vin)
            when (deleteResp) {
                is ResultEvent.Success -> {
                    // The selected car is read again after the remote delete. If it is null, local
                    // deletion is skipped, but map data is still cleared and Success is returned.
                    val carToRemove = carRepository.getSelectedCar()
                    if (carToRemove != null) {
                        carUseCase.deleteVehicle(carToRemove)
                    }
                    sharedPreferenceRepository.clearMapSoftData(vin)
                    return@withContext ResultEvent.Success(
                        VehicleDeleteData(
                            vin = vin
                        )
                    )
                }

                is ResultEvent.Failure -> {
                    // Rebuilds the failure so its type matches ResultEvent<VehicleDeleteData>.
                    return@withContext ResultEvent.Failure(
                        deleteResp.errorCode,
                        deleteResp.errorLabel
                    )
                }
            }
        }
}
