/*
 * Maps the module's configured environment to a path segment ending in a slash, reading
 * SmartphoneStation afresh on each call.
 */
package com.lantera.amimobilemodule.repository.network.utils

import com.lantera.amimobilemodule.constants.Environment
import com.lantera.amimobilemodule.entrypoint.SmartphoneStation

internal object NetworkUtils {
    internal fun getEnvironmentFolder() =
        when (SmartphoneStation.environment) {
            Environment.INTEGRATION -> "int/"
            Environment.PREPRODUCTION -> "prep/"
            Environment.PRODUCTION -> "prod/"
        }
}
