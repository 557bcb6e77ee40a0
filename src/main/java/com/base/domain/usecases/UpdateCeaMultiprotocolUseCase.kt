/*
 * Detects when a car that the stored data does not mark as CEA-eligible reports a CEA protocol,
 * and then reports the change to the back office. It loads the stored car by VIN and converts it
 * with toMMX. It checks eligibility on that converted car. On a successful remote update, it saves
 * the same timestamp locally and notifies observers. Every step runs on the Default dispatcher.
 */
package com.base.domain.usecases

import com.base.domain.entities.ResultEvent
import com.base.domain.repository.CarRepository
import com.peldeto.bouser.mym.bo.MymUserCarBOEligibility
import com.peldeto.logger.MyMLogger

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UpdateCeaMultiprotocolUseCase(
    private val carRepository: CarRepository
) {
    suspend operator fun invoke(connectedVin: String, connectedProtocol: String) {
        withContext(Dispatchers.Default) {
            // check if the protocol has changed
            MyMLogger.i("Check if the car protocol has changed")
            // A missing stored car or a null conversion ends the check quietly, so nothing is sent
            // or stored.
            val userCarMym = carRepository.getUserCar(connectedVin) ?: return@withContext
            val userCarMMX = userCarMym.toMMX() ?: return@withContext
            val isCurrentProtocolCEA = MymUserCarBOEligibility.isCEAEligible(userCarMMX)

            when {
                // Only one case acts: the car is not yet eligible and the protocol is "cea" in any
                // letter case. Every other combination is ignored.
                !isCurrentProtocolCEA && connectedProtocol.equals("cea", true) -> {
                    // the protocol has changed
                    MyMLogger.i("Car protocol has changed: call the BO")
                    // Epoch seconds as a string, for example 1500 ms becomes "1". The same string
                    // is sent and stored, so both copies agree.
                    val unixDate = "${TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())}"
                    when (val result = carRepository.updateCeaMultiprotocol(userCarMMX.vin, unixDate)) {
                        is ResultEvent.Success -> {
                            // if the call is successful, store it
                            carRepository.insertCeaMultiprotocol(userCarMMX.vin, unixDate)
                            // This runs only after the local insert, so observers reading storage
                            // see the new value.
                            carRepository.getCarCeaMultiprotocolUpdatedObservable().postValue(Unit)
                        }
                        is ResultEvent.Failure -> {
                            MyMLogger.e("Error fetching CEA multiprotocol: ${result.errorCode} - ${result.errorLabel}")
                        }
                    }
                }
            }
        }
    }
}
