/*
 * Asks the InWebo manager, on the IO dispatcher, whether this device is activated. It then maps
 * the InWeboResult onto a ResultInteractor, carrying over the error on failure or the Boolean on
 * success.
 */
package com.obreno.pims.strongauthentication.interactors

import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.tools.DispatcherProvider
import com.obreno.pims.strongauthentication.inWebo.InWeboManager
import com.obreno.pims.strongauthentication.inWebo.InWeboResult
import kotlinx.coroutines.withContext

class DeviceActivationInteractor(
    private val inWebo: InWeboManager,
    private val dispatchers: DispatcherProvider,
) {
    suspend fun execute(): ResultInteractor<Boolean> {
        PIMSLogger.v("")
        val isDeviceActivated = withContext(dispatchers.io()) {
            inWebo.isDeviceActivated()
        }
        PIMSLogger.d("isDeviceActivated: $isDeviceActivated")
        // The when has no else branch, so it compiles only because it covers both InWeboResult
        // cases.
        return when (isDeviceActivated) {
            is InWeboResult.Failure -> ResultInteractor.Failure(isDeviceActivated.error)

            is InWeboResult.Success -> ResultInteractor.Success(isDeviceActivated.response)
        }
    }
}
