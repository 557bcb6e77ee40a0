/*
 * Updates three O2X timing settings (scan timeout, loose connection timeout and change status
 * delay) from command parameters. execute resolves the facade, then reads each key through
 * validateOrThrowValue. A PIMSError with code 2102 ends the command with failure, while any other
 * PIMSError keeps the facade's current value for that setting. All three values are read before
 * any is written, so an aborted run changes nothing. Every path reports success or failure and
 * then invokes the callback.
 */
package com.obreno.pims.o2x.commands

import com.obreno.mmx.foundation.commandManager.Command
import com.obreno.mmx.foundation.extensions.asMap
import com.obreno.mmx.foundation.extensions.toInvalidParamError
import com.obreno.mmx.foundation.extensions.toMissingParamError
import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.pims.o2x.O2X
import com.obreno.pims.o2x.utils.ErrorFactory

class SetTimeoutCommand : Command() {

    override suspend fun execute(callback: () -> Unit) {
        super.execute(callback)
        PIMSLogger.v("parameters: $parameters")
        // An empty reference and a component of another type both count as an uninitialised
        // facade.
        val facade = componentReference?.get() as? O2X
        if (facade == null) {
            val error = ErrorFactory.facadeNotInitialized
            PIMSLogger.w(error.toString())
            failure(error.asMap())
            callback()
            return
        }
        // 1 input parameters
        val scan = try {
            parameters.validateOrThrowValue("scan") as Long
        } catch (e: PIMSError) {
            if (e.code == 2102) {
                PIMSLogger.w(e.toString())
                failure(e.asMap())
                callback()
                return
            }
            // A rejected key whose error code is not 2102 leaves this setting unchanged rather
            // than failing the command.
            facade.scanTimeout
        }
        val loose = try {
            parameters.validateOrThrowValue("looseConnection") as Long
        } catch (e: PIMSError) {
            if (e.code == 2102) {
                PIMSLogger.w(e.toString())
                failure(e.asMap())
                callback()
                return
            }
            facade.looseConnectionTimeout
        }
        val changeStatus = try {
            parameters.validateOrThrowValue("changeStatus") as Long
        } catch (e: PIMSError) {
            if (e.code == 2102) {
                PIMSLogger.w(e.toString())
                failure(e.asMap())
                callback()
                return
            }
            facade.changeStatusDelay
        }
        // 3 logic of command
        facade.apply {
            scanTimeout = scan
            looseConnectionTimeout = loose
            changeStatusDelay = changeStatus
        }
        // 4 send result
        success(mapOf())
        callback()
    }

    // Missing key -> missing parameter error, value of another type -> invalid parameter error
    private fun Map<String, Any?>?.validateOrThrowValue(key: String): Any? {
        if (this == null) {
            throw key.toMissingParamError()
        }
        if (isEmpty()) {
            throw key.toMissingParamError()
        }
        if (!containsKey(key)) {
            throw key.toMissingParamError()
        }
        if (this[key] !is Long) {
            throw key.toInvalidParamError()
        }
        val text = this[key]
        if (text is String && text.isBlank()) {
            throw key.toMissingParamError()
        }
        if (this[key] !is Long) {
            throw key.toMissingParamError()
        }
        return this[key]
    }
}
