/*
 * Starts a card scan for a vehicle. After confirming the PIMSCardsComponent, it validates
 * carAssociationId and then action, and accepts only the action "startCardScan". It then calls
 * SetVehicleCardsScanInteractor with the id and the command's transactionId. Checks run in that
 * order, and the first one that fails reports, invokes the callback and returns, so later checks
 * and the interactor are skipped.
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
import com.obreno.pims.pimscards.interactor.InteractorResult
import com.obreno.pims.pimscards.interactor.SetVehicleCardsScanInteractor

/**
 * Command to set the scan parameters
 * Impact on :
 *      - startCardScan
 */
class SetVehicleCardsCommand(val interactor: SetVehicleCardsScanInteractor) : Command() {

    override suspend fun execute(callback: () -> Unit) {
        PIMSLogger.v("")
        val component = this.componentReference?.get() as? PIMSCardsComponent
        component ?: run {
            failure(PIMSFoundationError.facadeNotInit.withLog().asMap())
            callback.invoke()
            return
        }
        // first check for mandatory parameters
        val carAssociationId = try {
			// Same rules as for action below: null, empty, absent or blank means missing, and a
			// non-String value means invalid.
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
        // Reached only once carAssociationId is valid, so a request lacking both parameters
        // reports carAssociationId alone.
        val action = try {
            val parameters = this.parameters ?: throw "action".toMissingParamError()
            if (parameters.isEmpty() || !parameters.containsKey("action")) {
                throw "action".toMissingParamError()
            }
            val value = parameters["action"] as? String
                ?: throw "action".toInvalidParamError()
            if (value.isBlank()) {
                throw "action".toMissingParamError()
            }
            value
        } catch (error: PIMSError) {// invalid/missing parameter : invalid
            error.withLog()
            failure(error.asMap())
            callback.invoke()
            return
        }

        // The match is exact and case-sensitive: "StartCardScan" or "stopCardScan" fail here with
        // an invalidParameter error naming "startCardScan", and no scan is requested.
        if (action != "startCardScan") {
            failure(PIMSFoundationError.invalidParameter("startCardScan").withLog().asMap())
            callback.invoke()
            return
        }

        val transactionId = transactionId
        // Success carries no data, only an empty map, while a Failure forwards the interactor's
        // error map.
        interactor.execute(carAssociationId, transactionId).dLog().run {
            when (this) {
                is InteractorResult.Failure -> failure(error.asMap())
                is InteractorResult.Success -> success(mapOf())
            }
        }
        // Reached after either result, so the callback runs once on this path too.
        callback.invoke()
    }

}
