/*
 * Executes the set location interactor once the component reference resolves to a
 * VehicleInformationComponent, and fails with facadeNotInit otherwise. The interactor's Either
 * decides the outcome: Positive hands its map, or null, to success, and Negative converts its
 * error to a map for failure. No request parameters are read here.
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
import com.obreno.pims.fcavehicleinformation.interactors.SetLocationInteractor

/**
 * Command that runs the set location interactor and returns its result.
 *
 * May contains one Map or no response parameters.
 */
class SetLocationCommand(private val interactor: SetLocationInteractor) : Command() {
    override suspend fun execute(callback: () -> Unit) {
        PIMSLogger.v("")
        val component = componentReference?.get()
        // A missing or cleared component reference ends up in this branch as well.
        if (component !is VehicleInformationComponent) {
            PIMSFoundationError.facadeNotInit.apply {
                PIMSLogger.w(this)
                failure(this.asMap())
            }
        }
        else {
            interactor.execute().apply {
                when (this) {
                    is Either.Positive -> {
                        // This logged default is kept if the value is null or serialization fails.
                        var json = "{}"
                        this.value?.let {
                            try {
                                json = internalGson.toJson(it, Map::class.java)
                            } catch (e: JsonParseException) {
                                // keep the empty object when serialization fails
                            }
                        }
                        PIMSLogger.d(json)
                        // The JSON string is only used for logging, so a serialization failure
                        // does not block success.
                        success(this.value as Map<String, Any>?)
                    }
                    is Either.Negative -> {
                        PIMSLogger.w(this.value)
                        failure(this.value.asMap())
                    }
                }
            }
        }
        // This runs once after either branch has reported its result.
        callback()
    }
}
