/*
 * Handles a request for the digital key pairing status. It first checks that the attached
 * component is a PIMSDigitalKeyComponent. It then validates the action parameter against Action,
 * reads the user VIN from the vehicle session manager and passes it to PairingStatusInteractor. A
 * Success result is reported through success as a serialized map, and any error is reported
 * through failure. The callback is invoked once on every path.
 */
package com.obreno.pims.pimsdigitalkey.commands

import com.obreno.mmx.foundation.commandManager.Command
import com.obreno.mmx.foundation.extensions.asMap
import com.obreno.mmx.foundation.extensions.toInvalidParamError
import com.obreno.mmx.foundation.extensions.toMissingParamError
import com.obreno.mmx.foundation.extensions.wLog
import com.obreno.mmx.foundation.monitoring.ErrorMessage
import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.monitoring.PIMSErrorFactory
import com.obreno.mmx.foundation.monitoring.PIMSFoundationError
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.vehicleSession.IVehicleSessionManager
import com.obreno.pims.pimsdigitalkey.PIMSDigitalKeyComponent
import com.obreno.pims.pimsdigitalkey.extensions.serializeToMap
import com.obreno.pims.pimsdigitalkey.interactors.InteractorResult
import com.obreno.pims.pimsdigitalkey.interactors.PairingStatusInteractor

/**
 * Command returning the digital key pairing status.
 *
 * @property pairingStatusInteractor The digital key pairing evaluator
 * @property vehicleSessionManager[IVehicleSessionManager] to retrieve user VIN
 */
class GetDigitalKeyCommand (
    private val pairingStatusInteractor: PairingStatusInteractor,
    private val vehicleSessionManager: IVehicleSessionManager
) : Command() {

    override suspend fun execute(callback: () -> Unit) {
        PIMSLogger.v("")
        val gci = componentReference?.get()
        if (gci is PIMSDigitalKeyComponent) {
            // Checks run in this order: a null or empty map, or a missing action key, gives a
            // missing-param error; a non-String value gives invalid-param; a blank string such as
            // " " gives missing-param; a string matching no Action value gives error 2102.
            val action = try {
                (parameters ?: throw "action".toMissingParamError()).run {
                    if(isEmpty() || !containsKey("action")) throw "action".toMissingParamError()
                    if(this["action"] !is String) throw "action".toInvalidParamError()
                    if (this["action"] is String && (this["action"] as String).isBlank()){
                        throw "action".toMissingParamError()
                    }

                    if (this["action"] is String) {
                        (this["action"] as String).let {
                            // The match ignores case, so "PAIRINGSTATUS" or "pairingstatus" both
                            // select PAIRINGSTATUS.
                            val action = Action.values().firstOrNull { act -> it.equals(act.value, ignoreCase = true) }
                            action ?: run { throw PIMSErrorFactory.create(2102, ErrorMessage.invalidParams("action"))}
                        }
                    } else throw "action".toMissingParamError()
                }
            } catch (e: PIMSError) {
                // Validation errors are logged, reported and the callback invoked here. The early
                // return skips the VIN lookup and the callback at the end, so the callback is not
                // invoked a second time.
                PIMSLogger.w(e.toString())
                failure(e.asMap())
                callback()
                return
            }

            // Without a user VIN the interactor is not called, and a paramNotSet error for vin is
            // reported instead.
            vehicleSessionManager.userVIN?.let { vin ->
                val result = pairingStatusInteractor.execute(vin)
                val pair = result
                when (pair) {

                    is InteractorResult.Success -> success(pair.result.serializeToMap())

                    is InteractorResult.Failure -> failure(pair.error.asMap())
                }
            } ?: run {
                failure(PIMSFoundationError.paramNotSet("vin").wLog().asMap())
            }
        } else {
            // Reached when the component reference is null or holds another type; validation and
            // VIN lookup are both skipped.
            val error = PIMSFoundationError.facadeNotInit
            PIMSLogger.w(error.toString())
            failure(error.asMap())
        }
        callback()
    }
}
