/*
 * Runs the get location interactor only when the owning component is a
 * VehicleInformationComponent, and reports facadeNotInit through failure otherwise. The
 * interactor's Either picks the outcome: a Positive result logs its map as JSON and passes it to
 * success, and a Negative result logs its error and passes it to failure as a map. callback() runs
 * once at the end on every path.
 */
package com.obreno.pims.fcavehicleinformation.commands

import com.google.gson.JsonParseException
import com.obreno.mmx.foundation.commandManager.Command
import com.obreno.mmx.foundation.extensions.asMap
import com.obreno.mmx.foundation.extensions.internalGson
import com.obreno.mmx.foundation.monitoring.PIMSFoundationError
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.tools.Either
import com.obreno.pims.fcavehicleinformation.VehicleInformationComponent
import com.obreno.pims.fcavehicleinformation.interactors.GetLocationInteractor

/**
 * Command use for get the last vehicle location.
 *
 * May contains one Map or no response parameters.
 */
class GetLocationCommand(private val getLocationInteractor: GetLocationInteractor) : Command() {
    override suspend fun execute(callback: () -> Unit) {
        PIMSLogger.v("")
        // A null reference or a null get() result fails the type check below, so both report
        // facadeNotInit.
        val component = componentReference?.get()
        if (component !is VehicleInformationComponent) {
            PIMSFoundationError.facadeNotInit.apply {
                PIMSLogger.w(this)
                failure(this.asMap())
            }
        }
        else {
            getLocationInteractor.execute().apply {
                when (this) {
                    is Either.Positive -> {
                        // This stays in the log when the value is null or Gson throws
                        // JsonParseException.
                        var json = "{}"
                        this.value?.let {
                            try {
                                json = internalGson.toJson(it, Map::class.java)
                            } catch (e: JsonParseException) {
                                // keep the empty object when serialization fails
                            }
                        }
                        PIMSLogger.d(json)
                        // The value goes to success even when it is null or could not be
                        // serialized, because the JSON string is only used for the debug log.
                        success(this.value as Map<String, Any>?)
                    }
                    is Either.Negative -> {
                        PIMSLogger.w(this.value)
                        failure(this.value.asMap())
                    }
                }
            }
        }
        // This comes after success or failure, so the caller always sees the result first.
        callback()
    }

    companion object {
        internal const val NAME = "pims.vehicle.location"
    }
}
