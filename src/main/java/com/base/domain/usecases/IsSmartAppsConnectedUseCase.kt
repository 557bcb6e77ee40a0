/*
 * Polls until the selected car's SmartApps link counts as connected, or until 150 seconds pass.
 * The selected car is read once, at construction. invoke returns true at once for remote demo
 * cars. Otherwise it re-checks every 5 seconds whether an eligible car still lacks a car-protocol
 * connection.
 */
package com.base.domain.usecases

import com.base.domain.entities.UserCarMYM
import com.base.domain.repository.CarProtocolRepository
import com.base.domain.repository.CarRepository
import com.peldeto.logger.LogComponentName
import com.peldeto.logger.MyMLogger
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeoutOrNull

class IsSmartAppsConnectedUseCase(
    carRepository: CarRepository,
    private val carProtocolRepository: CarProtocolRepository
) {

    /**
     * Captured once when the use case is built, so a later change of selected car is not seen by
     * this instance.
     */
    val selectedCar: UserCarMYM? = carRepository.getSelectedCar()

    suspend operator fun invoke(): Boolean {
        if (isDemoVehicle()) return true

        MyMLogger.d(LogComponentName.CCL, "Trying for 2 Min 30 Sec to check if SmartApps connects ")
        // The block yields the marker string once the loop exits and null on timeout; a check that
        // passes on the third poll returns true after about 10 seconds.
        val result = withTimeoutOrNull(SMART_APPS_TIMEOUT) {
            while (isSmartAppsIsDisconnected()) {
                delay(SMART_APPS_DELAY)
            }

            SMART_APPS_CONNECTED
        }

        return result != null
    }

    private fun isDemoVehicle(): Boolean {
        return selectedCar?.isRemoteDemoEligible() ?: false
    }

    private fun isSmartAppsV1Compatible() = selectedCar?.isSmartAppsV1Compatible() ?: false

    private fun isCEAEligible() = selectedCar?.isCEAEligible() ?: run {
        MyMLogger.i("SelectedCar is null")
        false
    }

    /**
     * A null observable value is treated as not connected.
     */
    private fun isCarProtocolConnected() = carProtocolRepository.getIsCarProtocolConnectedObservable().value ?: false

    private fun isSmartAppsIsDisconnected(): Boolean {
        val isSmartAppsV1 = isSmartAppsV1Compatible()
        val isCeaEligible = isCEAEligible()

        val isCarProtocolConnected = isCarProtocolConnected()
        MyMLogger.d(LogComponentName.CCL,
            "Check SmartApps Connexion : isSmartAppsV1 compatible : $isSmartAppsV1 is CeaEligible = $isCeaEligible , isCarProtocolConnected: $isCarProtocolConnected")

        // A car that is neither V1-compatible nor CEA-eligible, or a null car, never counts as
        // disconnected, so the loop ends at once and invoke returns true.
        return (isSmartAppsV1 || isCeaEligible) && !isCarProtocolConnected
    }
}
