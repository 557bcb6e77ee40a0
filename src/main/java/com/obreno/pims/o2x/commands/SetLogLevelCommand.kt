/*
 * Sets the O2X log level from a request shaped like {"monitoring": {"logLevel": "high"}}. A
 * missing component fails early. Validation then runs in two stages, first the monitoring map and
 * then the logLevel string inside it. Each stage turns a PIMSError into a failure, invokes the
 * callback and returns, and only after both pass is the level stored.
 */
package com.obreno.pims.o2x.commands

import com.obreno.mmx.foundation.commandManager.Command
import com.obreno.mmx.foundation.extensions.asMap
import com.obreno.mmx.foundation.extensions.toInvalidParamError
import com.obreno.mmx.foundation.extensions.toMissingParamError
import com.obreno.mmx.foundation.monitoring.ErrorMessage
import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.monitoring.PIMSErrorFactory
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.pims.o2x.O2X
import com.obreno.pims.o2x.utils.ErrorFactory

class SetLogLevelCommand : Command() {

    override suspend fun execute(callback: () -> Unit) {
        super.execute(callback)
        PIMSLogger.v("parameters: $parameters")

        val o2x = componentReference?.get() as? O2X
        if (o2x == null) {
            val error = ErrorFactory.facadeNotInitialized
            PIMSLogger.w(error.toString())
            failure(error.asMap())
            callback()
            return
        }

        val monitoring: Map<String, String>
        try {
            val params = parameters
            // Null, empty, or lacking the key all count as a missing parameter, while a non-map
            // value below counts as invalid.
            if (params == null || params.isEmpty() || !params.containsKey("monitoring")) {
                throw "monitoring".toMissingParamError()
            }
            val value: Any? = params["monitoring"]
            if (value !is Map<*, *>) {
                throw "monitoring".toInvalidParamError()
            }
            // Only the map shape is checked, not the entry types, so a non-string logLevel is
            // caught by the is-String test below.
            @Suppress("UNCHECKED_CAST")
            monitoring = value as Map<String, String>
        } catch (e: PIMSError) {
            PIMSLogger.w(e.toString())
            failure(e.asMap())
            callback()
            return
        }

        val level: LogLevel
        try {
            if (monitoring.isEmpty() || !monitoring.containsKey("logLevel")) {
                throw "logLevel".toMissingParamError()
            }
            val value: Any? = monitoring["logLevel"]
            if (value !is String) {
                throw "logLevel".toInvalidParamError()
            }
            // A blank string such as " " is treated as missing rather than invalid, while an
            // unknown word like "medium" matches no entry and raises the invalid-params error.
            if (value.isBlank()) {
                throw "logLevel".toMissingParamError()
            }
            // Matches the enum by its value, case-insensitively
            level = LogLevel.values().firstOrNull { it.value.equals(value, ignoreCase = true) }
                ?: throw PIMSErrorFactory.create(2102, ErrorMessage.invalidParams("logLevel"))
        } catch (e: PIMSError) {
            PIMSLogger.w(e.toString())
            failure(e.asMap())
            callback()
            return
        }


        when (level) {
            LogLevel.HIGH -> {
                o2x.logLevel = level
            }
            LogLevel.LOW -> {
                o2x.logLevel = level
            }
        }

        // Success carries no data; the new level lives only on the component.
        success(mapOf())
        callback()
    }
}
