/*
 * Fetches events for a list of vehicle VINs and reports them through the Command success or
 * failure handlers. It first resolves the PushNotification component, then validates the vins
 * parameter, then calls the interactor with the checked list. Every path, including the early
 * exits, ends by invoking the callback exactly once.
 */
package com.obreno.mmx.pushnotification.commands

import com.obreno.mmx.foundation.commandManager.Command
import com.obreno.mmx.foundation.extensions.asMap
import com.obreno.mmx.foundation.extensions.toInvalidParamError
import com.obreno.mmx.foundation.extensions.toMissingParamError
import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.tools.DataValidation
import com.obreno.mmx.pushnotification.PushNotification
import com.obreno.mmx.pushnotification.extensions.deleteUserVehicles
import com.obreno.mmx.pushnotification.extensions.asMap
import com.obreno.mmx.pushnotification.interactors.GetVehicleEventsInteractor
import com.obreno.mmx.pushnotification.model.ResultInteractor
import com.obreno.mmx.pushnotification.utils.PNError

internal class GetVehicleEventsCommand(private val interactor: GetVehicleEventsInteractor): Command() {

    override suspend fun execute(callback: () -> Unit) {
        PIMSLogger.v("")

        // A missing component reference, or one of another type, fails at once with
        // facadeNotInitialized.
        val component : PushNotification =
            componentReference?.get() as? PushNotification ?: kotlin.run {
                val error = PNError.facadeNotInitialized
                PIMSLogger.w(error.toString())
                failure(error.asMap())
                callback()
                return
            }

        // Null or empty parameters, or no vins key, raise a missing-param error; a non-list value
        // raises an invalid-param error.
        val vins: List<String> = try {
            this.parameters?.let {
                if (it.isEmpty() || !it.containsKey("vins")) {
                    throw "vins".toMissingParamError()
                }
                val value = it["vins"]
                if (value !is List<*>) {
                    throw "vins".toInvalidParamError()
                }
                @Suppress("UNCHECKED_CAST")
                val list = value as List<String>
                // Every VIN must be valid and at least one must be given
                if (list.any { vin -> !DataValidation.isValidVIN(vin) } || list.isEmpty()) {
                    throw PNError.invalidParams("vins")
                }
                list
            } ?: throw "vins".toMissingParamError()
        } catch (e: PIMSError) {
            PIMSLogger.w(e.toString())
            failure(e.asMap())
            callback()
            return
        }

        // Reached only with a non-empty list whose VINs all passed validation.
        val result = interactor.execute(vins)
        PIMSLogger.d(result.toString())

        when (result) {
            is ResultInteractor.Failure -> {
                // deleteUserVehicles on the data manager runs before the error is reported.
                component.dataManager.deleteUserVehicles()
                this.failure(result.error.asMap())
            }
            is ResultInteractor.Success -> {
                // Success wraps the converted data under the single key events.
                this.success(mapOf("events" to result.data.asMap()))
            }
        }

        // Also reached after the failure branch, so the callback fires on both outcomes.
        callback()
    }
}
