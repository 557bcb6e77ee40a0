/*
 * Command that answers an alert Get request. It first checks that the owning component is
 * available, then runs GetAlertInteractor. It logs the result as JSON and reports it through
 * success or failure. Every path ends by calling callback exactly once.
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
import com.obreno.pims.fcavehicleinformation.interactors.GetAlertInteractor

class GetAlertCommand(
    private val interactor: GetAlertInteractor
) : Command() {

    override suspend fun execute(callback: () -> Unit) {
        PIMSLogger.v("")

        // Check Facade is initialized
        componentReference?.get() as? VehicleInformationComponent ?: run {
            // Reached when the component reference is null, has been cleared, or is not a
            // VehicleInformationComponent. Callback is called here because the return skips the
            // one at the end.
            val error = PIMSFoundationError.facadeNotInit
            PIMSLogger.w(error)
            failure(error.asMap())
            callback()
            return
        }

        val either = interactor.execute()
        when (either) {
            is Either.Positive -> {
                val value = either.value
                // The JSON string is built only for the debug log. A null value or a
                // JsonParseException logs "{}" instead, and success still receives the raw value.
                PIMSLogger.d(
                    if (value != null) {
                        try {
                            internalGson.toJson(value, Map::class.java)
                        } catch (e: JsonParseException) {
                            "{}"
                        }
                    } else {
                        "{}"
                    }
                )
                success(either.value)
            }
            is Either.Negative -> {
                // The negative value is logged as a warning and then passed to failure in map
                // form.
                PIMSLogger.w(either.value)
                failure(either.value.asMap())
            }
        }

        callback()
    }
}
