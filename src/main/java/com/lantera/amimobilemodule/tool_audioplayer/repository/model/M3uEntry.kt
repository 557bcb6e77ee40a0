/*
 * Holds one playlist entry: its media location plus optional duration, title and metadata.
 */
package com.lantera.amimobilemodule.tool_audioplayer.repository.model

data class M3uEntry @JvmOverloads constructor(
    val location: MediaLocation,
    val duration: Long? = null,
    val title: String? = null,
    val metadata: M3uMetadata = M3uMetadata.empty()
)
