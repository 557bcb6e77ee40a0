/*
 * Sends a chosen destination to the selected car through SendDestinationToPimsUseCase and reports
 * whether the car took it. The selected VIN is read from CarRepository, and an empty address is
 * replaced with UNKNOWN_ADDRESS. An empty VIN stops the call with Failure(-1) before anything is
 * sent. A successful send becomes a pair of an accepted flag and the returned status. A stored
 * status also marks the destination as shown for that VIN in shared preferences.
 */
package com.peldeto.mym.evrouting.domain.usecases

import com.base.domain.entities.ResultEvent
import com.base.domain.repository.CarRepository
import com.base.domain.repository.SharedPreferenceRepository
import com.base.domain.usecases.sendtonav.SendDestinationToPimsUseCase
import com.peldeto.logger.MyMLogger
import com.peldeto.mym.evrouting.domain.entities.SelectedDestination
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Use case to pick up passed destination and to send it to supporting vehicle
 *
 */
class EVSendDestinationUseCase(
    private val sendDestinationToPimsUseCase: SendDestinationToPimsUseCase,
    private val carRepository: CarRepository,
    private val sharedPreferenceRepository: SharedPreferenceRepository
) {
    suspend operator fun invoke(destination: SelectedDestination): ResultEvent<Pair<Boolean, String>> {
        return withContext(Dispatchers.Default) {

            val vinNumber = carRepository.getSelectedCarVin()

            if(destination.address.isNullOrEmpty()){
                MyMLogger.i("Setting default text as pims is not expecting empty address")
                // This writes into the caller's SelectedDestination, so the placeholder stays on
                // that object after the call, even when the VIN check that follows fails.
                destination.address = UNKNOWN_ADDRESS
            }

            MyMLogger.i("EVRouting send destination parameters - $vinNumber latitude:${destination.latitude} longitude:${destination.longitude} address:${destination.address}")

            if (vinNumber.isEmpty()) {
                return@withContext ResultEvent.Failure(-1)
            }
            val result = sendDestinationToPimsUseCase(
                destination.latitude, destination.longitude, destination.address ?: UNKNOWN_ADDRESS, true
            )

            return@withContext when (result) {
                is ResultEvent.Success -> {
                    MyMLogger.i("EVRouting Send Destination result - ${result.value}")
                    // A null status becomes an empty string and so ends in Pair(false, ""), as
                    // does any value other than stored or sent.
                    val status = result.value ?: ""
                        if (status == "stored") {
                            sharedPreferenceRepository.setShownDestination(
                                vin = carRepository.getSelectedCarVin(),
                                shownDestination = true
                            )
                            ResultEvent.Success(Pair(true,status))
                        } else if(status == "sent"){
                            ResultEvent.Success(Pair(true,status))
                        } else ResultEvent.Success(Pair(false,""))
                }
                is ResultEvent.Failure -> {
                    MyMLogger.e("EVRouting Send Destination error - ${result.errorCode} ${result.errorLabel}")
                    ResultEvent.Failure(result.errorCode, result.errorLabel)
                }
            }
        }
    }
}
