/*
 * Looks up the EV routing app service for the selected car's VIN in the settings repository, on
 * the IO dispatcher. It logs that service's subscription URL and returns it.
 */
package com.peldeto.mym.evrouting.domain.usecases

import com.base.domain.repository.CarRepository
import com.base.domain.repository.SettingsRepository
import com.peldeto.logger.MyMLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetEVRoutingAppUrlUseCase constructor(
    private val settingsRepository: SettingsRepository,
    private val carRepository: CarRepository
) {
    suspend operator fun invoke(): String? = withContext(Dispatchers.IO) {
        val evRoutingApp = settingsRepository
            .getServiceByIDAndVIN(
                "ev_routing_app",
                carRepository.getSelectedCarVin(),
                true
            )
        // A missing service and a service without urlCvs both give null, and the log line shows
        // null in either case.
        val subscriptionURL = evRoutingApp?.urlCvs
        MyMLogger.i("EV Routing app subscription url: $subscriptionURL")
        subscriptionURL
    }
}
