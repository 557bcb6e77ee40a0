/*
 * Read-only attribute map for an entry, with a logo lookup.
 */
package com.lantera.amimobilemodule.tool_audioplayer.repository.model

data class M3uMetadata(private val data: Map<String, String>) : Map<String, String> by data {

    /**
     * A non-blank "logo" wins over a non-blank "tvg-logo"; otherwise null.
     */
    val logo: String?
        get() = data["logo"]?.takeIf { it.isNotBlank() } ?: data["tvg-logo"]?.takeIf { it.isNotBlank() }

    companion object {
        @JvmStatic
        fun empty(): M3uMetadata = M3uMetadata(emptyMap())
    }
}
