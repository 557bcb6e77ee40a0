/*
 * Runs a command that checks the car key component is set, reads three required values from the
 * parameter map, passes them to the interactor and reports the result. Each step that fails calls
 * failure with an error map and returns early. The interactor's Either becomes success with an
 * empty map or failure with the error. The completion handler is called once on every path.
 */
package com.obreno.pims.carkey.commands

import com.obreno.mmx.foundation.commandManager.Command
import com.obreno.mmx.foundation.extensions.asMap
import com.obreno.mmx.foundation.extensions.dLog
import com.obreno.mmx.foundation.extensions.toInvalidParamError
import com.obreno.mmx.foundation.extensions.toMissingParamError
import com.obreno.mmx.foundation.extensions.wLog
import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.monitoring.PIMSFoundationError
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.tools.Either
import com.obreno.pims.carkey.CarKeyComponent
import com.obreno.pims.carkey.interactors.MediumKilometerInteractor

class SetMediumKilometerCommand(interactor: MediumKilometerInteractor) : Command() {
    private val interactor: MediumKilometerInteractor = interactor

    companion object {
        const val NAME = "pims.vehicle.mediumKilometer"

        const val KEY_CAR_ASSOCIATION_ID = "carAssociationID"
        const val KEY_MILEAGE = "mileage"
        const val KEY_TIME = "time"

    }

    override suspend fun execute(completionHandler: () -> Unit) {
        PIMSLogger.v("")

        (componentReference?.get() as? CarKeyComponent) ?: kotlin.run {
            failure(PIMSFoundationError.facadeNotInit.wLog().asMap())
            completionHandler()
            return
        }

        val carAssociationID: String
        val mileage: Int
        val time: Long

        // Keys are read in order, so only the first missing, mistyped or blank value is reported,
        // and the interactor never runs.
        try {
            carAssociationID = getRequiredParameter<String>(KEY_CAR_ASSOCIATION_ID)
            mileage = getRequiredParameter<Int>(KEY_MILEAGE)
            time = getRequiredParameter<Long>(KEY_TIME)

        } catch (error: PIMSError) {
            failure(error.asMap())
            completionHandler()
            return
        }

        val result = interactor.execute(carAssociationID, mileage, time).dLog()
        when (result) {
            is Either.Positive -> success(mapOf())
            is Either.Negative -> failure(result.value.asMap())
        }
        completionHandler()
    }

    private inline fun <reified T> getRequiredParameter(key: String): T {
        val parameters = parameters
        // A null or empty map, or an absent key, counts as missing.
        if (parameters.isNullOrEmpty() || !parameters.containsKey(key)) {
            throw key.toMissingParamError()
        }
        // This uses the reified type, so a key present with a null value is reported as invalid. A
        // mileage stored as 5L is a Long, not an Int, so it is also rejected.
        if (parameters[key] !is T) {
            throw key.toInvalidParamError()
        }
        // A blank string counts as a missing parameter
        val value = parameters[key]
        if (value is String && value.isBlank()) {
            throw key.toMissingParamError()
        }
        return parameters[key] as T
    }
}
