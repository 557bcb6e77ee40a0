/*
 * Sealed command names, each an object passing its string to the foundation CommandName base;
 * valueOf resolves a string against them.
 */
package com.obreno.pims.settings.models

sealed class CommandName(name: String) : com.obreno.mmx.foundation.tools.CommandName(name) {
    object Unknown : CommandName("unknown")

    object Log : CommandName("pims.sdk.log")

    object Logs : CommandName("pims.sdk.logs")

    object Configuration : CommandName("pims.sdk.configuration")

    object Settings : CommandName("pims.sdk.settings")

    object OpenApplication : CommandName("pims.sdk.openApplication")

    companion object {
        /**
         * Built on first use by reflection over the object instances of the sealed subclasses.
         */
        private val map by lazy {
            CommandName::class
                .sealedSubclasses.map {
                    it.objectInstance
                }
        }

        /**
         * Matching ignores case, and a string that matches no object returns Unknown.
         */
        fun valueOf(value: String): com.obreno.mmx.foundation.tools.CommandName =
            map.firstOrNull { value.equals(it?.name, true) } ?: Unknown
    }
}
