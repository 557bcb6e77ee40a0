/*
 * Turns a privacy result, or a failed CEA check, into one outcome for a SetDestinationCommand by
 * either saving the destination locally or sending it. Both methods get their interactors from the
 * shared factory. In every branch they report through command.success or command.failure and then
 * call callback. Local saves report through a lambda, while the NONE send is awaited inside the
 * suspend function.
 */
package com.obreno.pims.sendtonav.interactors

import com.obreno.mmx.foundation.extensions.asMap
import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.pims.sendtonav.commands.SetDestinationCommand
import com.obreno.pims.sendtonav.enums.Privacy
import com.obreno.pims.sendtonav.enums.SaveLocationReason
import com.obreno.pims.sendtonav.model.NavigationLocation
import com.obreno.pims.sendtonav.utils.asMap
import com.obreno.pims.sendtonav.utils.toSaveLocationReason

open class BaseSendDestinationInteractor(open val interactorsFactory: InteractorsFactory) {
    /**
     * Always saves locally, whatever the error was, and tags a successful response with the
     * CHECK_CEA_FAILED reason.
     */
    fun ceaStatusFailed(vin: String, preserve: Boolean, error: PIMSError, destination: NavigationLocation?, command: SetDestinationCommand, callback: () -> Unit) {
        interactorsFactory.saveDestinationLocal().execute(vin, destination) { when (it) {
            is InteractorResult.Success -> {
                // A null response reaches success as null with no reason, because the safe calls
                // skip plus.
                command.success(it.response?.asMap()?.plus(mapOf("reason" to SaveLocationReason.CHECK_CEA_FAILED.name)))
                callback()
            }
            is InteractorResult.Failed -> { command.failure(it.error.asMap()); callback() }
        } }
    }

    suspend fun sendDestinationWithPrivacy(privacyResult: Privacy, vin: String, destination: NavigationLocation?, command: SetDestinationCommand, callback: () -> Unit) { PIMSLogger.d("vin: $vin, privacyResult: $privacyResult, destination: $destination")
        when(privacyResult) {
            Privacy.FULL, Privacy.GEOLOCATION -> { interactorsFactory.saveDestinationLocal().execute(vin, destination) {
                when (it) {
                    is InteractorResult.Success -> {
                        // The reason may be null; in that case the response is passed on without a
                        // reason key.
                        val reason = privacyResult.toSaveLocationReason()
                        // This is a var so that the let below can replace it with the copy that
                        // carries the reason.
                        var response = it.response?.asMap()
                        reason?.let { response = response?.plus(mapOf("reason" to reason.name)) }
                        command.success(response)
                        callback()
                    }
                    is InteractorResult.Failed -> {
                        command.failure(it.error.asMap())
                        callback()
                    }
                }
            }
            }
            // run makes the awaited result this, so response and error below come from the send
            // result.
            Privacy.NONE -> { interactorsFactory.sendDestination().execute(vin, destination).run {
                PIMSLogger.d(this.toString())
                when (this) {
                    is InteractorResult.Success -> {
                        command.success(response?.asMap())
                        callback()
                    }
                    is InteractorResult.Failed -> {
                        command.failure(error.asMap())
                        callback()
                    }
                }
            } }
        }
    }
}
