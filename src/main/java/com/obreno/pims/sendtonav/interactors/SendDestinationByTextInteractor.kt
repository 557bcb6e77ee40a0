/*
 * Resolves free text to coordinates and then reuses the coordinate interactor to send them. The
 * work runs in the supplied scope, so callers learn of completion only through callback, never
 * through execute returning.
 */
package com.obreno.pims.sendtonav.interactors

import com.obreno.mmx.foundation.extensions.asMap
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.pims.sendtonav.commands.SetDestinationCommand
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SendDestinationByTextInteractor(
    override val interactorsFactory: InteractorsFactory,
    val scope: CoroutineScope
) : BaseSendDestinationInteractor(interactorsFactory) {

    suspend fun execute(
        vin: String,
        text: String,
        preserve: Boolean,
        command: SetDestinationCommand,
        callback: (() -> Unit)
    ) {
        PIMSLogger.v("vin: $vin, text: $text, preserve: $preserve")
        // Launching on scope means execute returns right away even though it is suspend;
        // cancelling scope also drops a pending lookup.
        scope.launch {
            interactorsFactory.getCoordinates().execute(text).also {
                PIMSLogger.d("$it")
                if (it is InteractorResult.Failed) {
                    command.failure(it.error.asMap())
                    callback()
                } else if (it is InteractorResult.Success) {
                    // On success, preserve, command and callback are forwarded unchanged, so the
                    // coordinate flow owns the reply.
                    interactorsFactory.sendDestinationByCoordinate()
                        .execute(vin, it.response!!, preserve, command, callback)
                }
            }
        }
    }
}
