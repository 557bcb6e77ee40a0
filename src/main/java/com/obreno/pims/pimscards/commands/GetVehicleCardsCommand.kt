/*
 * Reports a vehicle's card status. It checks that the command belongs to a PIMSCardsComponent and
 * validates carAssociationId. It then calls GetVehicleCardsInteractor with that id and the
 * command's transactionId, and turns the result into failure or success. Every shown path reports
 * once, then calls the callback.
 */
package com.obreno.pims.pimscards.commands

import com.obreno.mmx.foundation.commandManager.Command
import com.obreno.mmx.foundation.extensions.asMap
import com.obreno.mmx.foundation.extensions.dLog
import com.obreno.mmx.foundation.extensions.withLog
import com.obreno.mmx.foundation.extensions.toInvalidParamError
import com.obreno.mmx.foundation.extensions.toMissingParamError
import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.monitoring.PIMSFoundationError
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.pims.pimscards.PIMSCardsComponent
import com.obreno.pims.pimscards.interactor.GetVehicleCardsInteractor
import com.obreno.pims.pimscards.interactor.InteractorResult

/**
 * Command to get the cards
 */
class GetVehicleCardsCommand(private val interactor: GetVehicleCardsInteractor) : Command() {

    override suspend fun execute(callback: () -> Unit) {
        PIMSLogger.v("")
        // A null reference, a null target or a component of another type all fail with
        // facadeNotInit before any parameter is read.
        val component = this.componentReference?.get() as? PIMSCardsComponent
        component ?: run {
            failure(PIMSFoundationError.facadeNotInit.withLog().asMap())
            callback.invoke()
            return
        }

        // A null or empty parameter map, an absent key or a blank string such as "  " counts as
        // missing, while a present non-String value such as 42 counts as invalid.
        val carAssociationId = try {
            val parameters = this.parameters ?: throw "carAssociationId".toMissingParamError()
            if (parameters.isEmpty() || !parameters.containsKey("carAssociationId")) {
                throw "carAssociationId".toMissingParamError()
            }
            val value = parameters["carAssociationId"] as? String
                ?: throw "carAssociationId".toInvalidParamError()
            if (value.isBlank()) {
                throw "carAssociationId".toMissingParamError()
            }
            value
        } catch (error: PIMSError) {// invalid/missing parameter : invalid
            error.withLog()
            failure(error.asMap())
            callback.invoke()
            return
        }

        val transactionId = transactionId
        // The result is logged by dLog and then mapped: a Failure passes its error map on, and a
        // Success returns its result under the key "cardStatus".
        interactor.execute(carAssociationId, transactionId).dLog().run {
            when (this) {
                is InteractorResult.Failure -> failure(error.asMap())
                is InteractorResult.Success -> success(mapOf("cardStatus" to result))
            }
        }
        callback.invoke()
    }
}
