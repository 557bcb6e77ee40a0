/*
 * Sends a destination given as coordinates, but only after a privacy lookup for the VIN succeeds.
 * If privacy fails, the destination is either saved locally (when preserve is set) or the failure
 * is reported. Each branch handled here reports through command.success or command.failure and
 * then invokes callback. On privacy success, both reporting and callback are left to
 * sendDestinationWithPrivacy.
 */
package com.obreno.pims.sendtonav.interactors

import com.obreno.mmx.foundation.extensions.asMap
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.pims.sendtonav.commands.SetDestinationCommand
import com.obreno.pims.sendtonav.enums.NavigationStatus
import com.obreno.pims.sendtonav.enums.SaveLocationReason
import com.obreno.pims.sendtonav.model.NavigationLocation
import com.obreno.pims.sendtonav.utils.asMap

class SendDestinationByCoordinateInteractor(override val interactorsFactory: InteractorsFactory) :
    BaseSendDestinationInteractor(interactorsFactory) {

    suspend fun execute(
        vin: String,
        destination: NavigationLocation,
        preserve: Boolean,
        command: SetDestinationCommand,
        callback: (() -> Unit)
    ) {
        PIMSLogger.v("vin: $vin, destination: $destination, preserve: $preserve")
        interactorsFactory.getPrivacy().execute(vin).also {
            PIMSLogger.d("$it")
            if (it is InteractorResult.Success) {
                // The privacy response is assumed present on Success; command and callback are
                // passed on, so the reply comes from sendDestinationWithPrivacy.
                sendDestinationWithPrivacy(it.response!!, vin, destination, command, callback)
            } else if (it is InteractorResult.Failed) {
                // preserve decides whether a privacy failure still keeps the destination, by
                // saving it locally instead of failing the command.
                if (preserve) {
                    interactorsFactory.saveDestinationLocal()
                        .execute(vin, destination) { saveResult ->
                            PIMSLogger.d("saveResult: $saveResult")
                            if (saveResult is InteractorResult.Success) {
                                val status: NavigationStatus? = saveResult.response
                                // Add "reason" to save result
                                val saveResult = status?.asMap()?. plus(mapOf("reason" to SaveLocationReason.PRIVACY_FAILED.name))
                                command.success(saveResult)
                                callback()
                            } else if (saveResult is InteractorResult.Failed) {
                                // A failed local save reports the save error, not the earlier
                                // privacy error.
                                command.failure(saveResult.error.asMap())
                                callback()
                            }
                        }
                } else {
                    // Without preserve, the privacy error is returned to the command directly.
                    command.failure(it.error.asMap())
                    callback()
                }
            }
        }
    }
}
