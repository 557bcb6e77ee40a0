package com.obreno.pims.settings.models

sealed class CommandName(name: String) : com.obreno.mmx.foundation.tools.CommandName(name) {
    object Unknown : com.obreno.mmx.foundation.tools.CommandName("unknown")

    object Log : com.obreno.mmx.foundation.tools.CommandName("pims.sdk.log")

    object Logs : com.obreno.mmx.foundation.tools.CommandName("pims.sdk.logs")

    object Configuration : com.obreno.mmx.foundation.tools.CommandName("pims.sdk.configuration")

    object Settings : com.obreno.mmx.foundation.tools.CommandName("pims.sdk.settings")

    object OpenApplication : com.obreno.mmx.foundation.tools.CommandName("pims.sdk.openApplication")

    companion object {
        /**
         * Built on first lookup. Subclasses that are not objects give null entries.
         */
        private val map by lazy {
            com.obreno.mmx.foundation.tools.CommandName::class
                .sealedSubclasses.map {
                    it.objectInstance
                }
        }

        /**
         * Names match ignoring case. An unmatched name returns Unknown rather than throwing.
         */
        fun valueOf(value: String): com.obreno.mmx.foundation.tools.CommandName =
            map.firstOrNull { value.equals(it?.name, true) } ?: Unknown
    }
}
