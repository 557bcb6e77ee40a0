package com.lantera.amimobilemodule.tool_audioplayer.repository.model

/**
 * Data class representing a single entry in a PLS playlist.
 *
 * @property file The file path or URL of the media.
 * @property title The title of the media, optional.
 * @property length The length of the media, optional.
 */
data class PLSEntry(val file: String, val title: String?, val length: Long?)
