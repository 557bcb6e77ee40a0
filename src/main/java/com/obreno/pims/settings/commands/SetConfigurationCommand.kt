/*
 * Applies new logger configuration through the settings component. It binds the component from its
 * reference and fails with error 2001 if none is found; otherwise it passes the parameters on and
 * reports success, with the callback following on both paths.
 */
package com.obreno.pims.settings.commands

import com.obreno.mmx.foundation.commandManager.Command
import com.obreno.mmx.foundation.extensions.asMap
import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import com.obreno.pims.settings.components.PIMSSettingsComponent

internal class SetConfigurationCommand : Command() {

    internal var component: PIMSSettingsComponent? = null

    override suspend fun execute(callback: () -> Unit) {
        PIMSLogger.v("")

        component = componentReference?.get() as? PIMSSettingsComponent

        component ?: run {
            failure(PIMSError(2001, "Facade not initialized").asMap())
            callback()
            return
        }

        // Configure PIMS Logger with new config
        component?.configurePimsLogger(parameters = parameters.orEmpty())

        // Success is always an empty map, and null parameters reach configurePimsLogger as an
        // empty map.
        success(mapOf())
        callback()
    }
}
