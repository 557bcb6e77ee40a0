/*
 * Starts the O2X service through the repository, using the selected car's VIN or an empty one, and
 * returns its result flow unchanged. Each success is stored against that same VIN in a separate IO
 * coroutine as it passes, so collection continues without waiting for storage.
 */
package com.peldeto.mym.o2x.domain.usecases

import com.base.domain.entities.O2XVehicleInformationMYM
import com.base.domain.repository.CarRepository
import com.base.features.o2x.IStartO2XServiceUseCase
import com.base.utils.Result
import com.peldeto.logger.LogComponentName
import com.peldeto.logger.MyMLogger
import com.peldeto.mym.o2x.domain.repositories.O2XRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class StartO2XServiceUseCase(
    private val o2XRepository: O2XRepository,
    private val carRepository: CarRepository
) : IStartO2XServiceUseCase {

    /**
     * Owned by this use case and not cancelled here, so storage launched from it can outlive
     * whoever collects the returned flow.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    override fun invoke(requireVin: Boolean): Flow<Result<O2XVehicleInformationMYM>> {
        // When requireVin is false, the empty VIN goes to both the service start and the storage
        // call.
        val vin = if (requireVin) {
            carRepository.getSelectedCarVin()
        } else ""
        return o2XRepository.startO2XService(vin).onEach { result ->
            // Persist the received vehicle information without blocking the flow
            if (result is Result.Success<O2XVehicleInformationMYM>) {
                scope.launch {
                    MyMLogger.d(LogComponentName.O2X, "StartO2XServiceUseCase : storeO2XVehicleInformation")
                    o2XRepository.storeO2XVehicleInformation(vin, result.value)
                }
            }
        }
    }
}
