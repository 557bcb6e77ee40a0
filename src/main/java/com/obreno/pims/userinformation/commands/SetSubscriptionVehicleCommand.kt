/*
 * Removes a vehicle's subscription association. It first checks that the command's component is a
 * PIMSUserInformationComponent and that the "action" and "vin" parameters are valid. It then asks
 * one interactor for the vehicle's association level and, if there is one, asks a second
 * interactor to remove that level. Every path reports exactly one success or failure and then
 * invokes the callback once. Each error path returns right away, so no later step runs after a
 * reported failure.
 */
package com.obreno.pims.userinformation.commands

import com.obreno.mmx.foundation.commandManager.Command
import com.obreno.mmx.foundation.extensions.asMap
import com.obreno.mmx.foundation.extensions.dLog
import com.obreno.mmx.foundation.extensions.wLog
import com.obreno.mmx.foundation.extensions.toInvalidParamError
import com.obreno.mmx.foundation.extensions.toMissingParamError
import com.obreno.mmx.foundation.monitoring.ErrorMessage
import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.monitoring.PIMSErrorFactory
import com.obreno.mmx.foundation.monitoring.PIMSFoundationError
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.tools.DataValidation
import com.obreno.pims.userinformation.PIMSUserInformationComponent
import com.obreno.pims.userinformation.enums.CarAssociationLevel
import com.obreno.pims.userinformation.interactors.InteractorsFactory
import com.obreno.pims.userinformation.interactors.InteractorsResult

class SetSubscriptionVehicleCommand(private val interactorsFactory: InteractorsFactory) :
    Command() {

    override suspend fun execute(callback: () -> Unit) {
        PIMSLogger.v("")
        val componentInterface = componentReference?.get()
        // If the reference is missing or points to a different component type, the command fails
        // with facadeNotInit.
        componentInterface as? PIMSUserInformationComponent
            ?: run {
                failure(
                    PIMSFoundationError.facadeNotInit.wLog().asMap()
                )
                callback.invoke(); return
            }

        // The action is only validated, its value is not used further
        try {
            // The checks run in a fixed order. No parameters, a missing key or a blank string give
            // a missing-param error, and a value that is not a String gives an invalid-param
            // error.
            val params = parameters ?: throw "action".toMissingParamError()
            if (params.isEmpty() || !params.containsKey("action")) {
                throw "action".toMissingParamError()
            }
            if (params["action"] !is String) {
                throw "action".toInvalidParamError()
            }
            if ((params["action"] as String).isBlank()) {
                throw "action".toMissingParamError()
            }
            val actionValue = params["action"] as String
            // The value is matched against each Action value, ignoring case. If nothing matches,
            // the command raises error 2102.
            val action = try {
                Action.values().firstOrNull { it.value.equals(actionValue, true) }
            } catch (e: IllegalArgumentException) {
                null
            }
            action ?: throw PIMSErrorFactory.create(
                2102,
                ErrorMessage.invalidParams("action")
            )
        } catch (e: PIMSError) {
            PIMSLogger.w("$e")
            failure(e.asMap())
            callback.invoke(); return
        }

        // The vin gets the same checks as the action and is then trimmed. A value with padding
        // still passes, because only the trimmed string goes on to validation and the interactors.
        val vin = try {
            val params = parameters ?: throw "vin".toMissingParamError()
            if (params.isEmpty() || !params.containsKey("vin")) {
                throw "vin".toMissingParamError()
            }
            if (params["vin"] !is String) {
                throw "vin".toInvalidParamError()
            }
            if ((params["vin"] as String).isBlank()) {
                throw "vin".toMissingParamError()
            }
            (params["vin"] as String).dLog("Vin").trim()
                .dLog("Vin Trimmed")
        } catch (e: PIMSError) {
            PIMSLogger.w("$e")
            failure(e.asMap())
            callback.invoke(); return
        }

        // This validation sees the trimmed vin.
        if (!DataValidation.isValidVIN(vin)) {
            PIMSFoundationError.invalidParameter("vin").also {
                PIMSLogger.w(it.toString())
                failure(it.asMap())
                callback.invoke()
            }; return
        }

        val assoVehResult = interactorsFactory.getCarAssociationLevel()
            .execute(vin, transactionId)
        PIMSLogger.d("$assoVehResult")
        when (assoVehResult) {
            is InteractorsResult.Success -> {
                // The result data is cast to a nullable level. A null level means the vehicle has
                // no association to remove.
                checkAssociationLevel(vin, assoVehResult.data as CarAssociationLevel?, callback)
            }

            is InteractorsResult.Failure -> {
                failure(assoVehResult.error.asMap())
                callback.invoke()
            }
        }
    }

    /**
     * A null level ends in success with no removal call. Any other level goes on to
     * deleteCarAssociation, which invokes the callback itself.
     */
    suspend fun checkAssociationLevel(vin: String, level: CarAssociationLevel?, callback: () -> Unit) {
        PIMSLogger.v("vin: $vin, transactionId: $transactionId, level:$level")
        when (level) {
            null -> success().also { callback.invoke() }
            else -> deleteCarAssociation(vin, level, callback)
        }
    }

    private suspend fun deleteCarAssociation(
        vin: String,
        level: CarAssociationLevel,
        callback: () -> Unit,
    ) {
        PIMSLogger.v("vin: $vin, transactionId: $transactionId, level:$level")

        // The level found earlier is passed through with the vin and transactionId, so the removal
        // targets that level.
        val deleteCarAssoResult = interactorsFactory
            .removeAssociationLevel()
            .execute(vin, transactionId, level)

        PIMSLogger.d("$deleteCarAssoResult")

        when (deleteCarAssoResult) {
            is InteractorsResult.Success -> success()
            is InteractorsResult.Failure -> failure(deleteCarAssoResult.error.asMap())
        }
        // The callback runs after either outcome, once the result has been reported.
        callback.invoke()
    }
}
