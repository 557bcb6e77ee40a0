/*
 * Checks a VIN taken from the command parameters, then fetches its service data through the
 * communication manager using a CVS token. The grouped services in the response are flattened into
 * a list of name and code maps, which is reported through success. Every outcome, including
 * validation errors, reports success or failure and then invokes callback once.
 */
package com.obreno.pims.uvs.commands

import com.obreno.mmx.foundation.commandManager.Command
import com.obreno.mmx.foundation.communication.ICommunicationManager
import com.obreno.mmx.foundation.extensions.asMap
import com.obreno.mmx.foundation.monitoring.ErrorMessage
import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.mmx.foundation.networkManager.NetworkResponse
import com.obreno.mmx.foundation.tools.TokenType
import com.obreno.pims.uvs.api.RequestFactory
import com.obreno.pims.uvs.api.models.FDSResponse
import com.obreno.pims.uvs.utils.isValidVin

/**
 * Requests services to the FDS endpoint
 */
class GetSubscriptionServices(private val communicationManager: ICommunicationManager) : Command() {

    override suspend fun execute(callback: () -> Unit) {
        // A missing vin parameter becomes an empty string, so the blank check below reports it as
        // missing params (2101).
        val vin = parameters?.get("vin") as String? ?: ""
        if (vin.isBlank()) {
            handleFailure(PIMSError(2101, ErrorMessage.missingParams("VIN")), callback)
            return
        } else {
            // Only a non-blank VIN reaches this check, and a rejected value reports code 2102, so
            // callers can tell absent input from malformed input.
            if (!vin.isValidVin()) {
                handleFailure(PIMSError(2102, ErrorMessage.invalidParams("VIN")), callback)
                return
            }
        }

        when (val response = communicationManager.get<FDSResponse>(RequestFactory.forFDS(vin), TokenType.CVSToken)) {
            is NetworkResponse.Success -> {
                // Group keys are dropped: each entry of every group becomes its own map, so a
                // service listed under two groups appears twice.
                val services: MutableList<Map<String, Any?>> = mutableListOf()
                (response.response as FDSResponse).services.forEach { (_, serviceResponseList) ->
                    serviceResponseList.forEach { serviceResponse ->
                        services.add(
                            hashMapOf(
                                "name" to serviceResponse.name,
                                "code" to serviceResponse.code
                            )
                        )
                    }
                }
                success(mapOf("services" to services))
                callback()
            }
            is NetworkResponse.Failure -> {
                handleFailure(response.error!!, callback)
            }
        }
    }

    /**
     * This is the shared exit for every error path: it logs a warning, reports the error's map
     * form through failure, then releases the caller through callback.
     */
    private fun handleFailure(error: PIMSError, callback: () -> Unit) {
        PIMSLogger.w("error: $error")
        failure(error.asMap())
        callback()
    }
}
