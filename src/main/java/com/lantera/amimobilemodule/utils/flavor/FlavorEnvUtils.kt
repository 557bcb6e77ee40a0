/*
 * Maps a build flavor name to an Environment: the first entry, in declaration order, whose code
 * occurs anywhere in the flavor ignoring letter case, or INTEGRATION with a logged error when no
 * entry matches.
 */
package com.lantera.amimobilemodule.utils.flavor

import com.lantera.amimobilemodule.constants.Environment

import timber.log.Timber

object FlavorEnvUtils {

    fun getEnvironmentFromFlavor(flavor: String): Environment {
        var environment: Environment? = null
        for (entry in Environment.entries) {
            if (flavor.contains(entry.code, true)) {
                environment = entry
                break
            }
        }
        if (environment == null) {
            environment = Environment.INTEGRATION
            Timber.e("Flavor doesn't contain a proper environment: $flavor")
        }
        return environment!!
    }

}
