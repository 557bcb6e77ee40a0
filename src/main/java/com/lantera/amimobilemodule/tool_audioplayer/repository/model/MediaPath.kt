/*
 * Wraps a local file path as a MediaLocation, building its file URL lazily on first access.
 */
package com.lantera.amimobilemodule.tool_audioplayer.repository.model

import java.io.File
import java.net.URL
import java.util.Locale

data class MediaPath(val path: String) : MediaLocation() {
    override val url: URL by lazy { File(path).toURI().toURL() }

    fun isPlaylistPath(): Boolean {
        // Locale.ROOT keeps case folding independent of the device locale, so ".M3U" also matches.
        return path.lowercase(Locale.ROOT).endsWith(m3uExtension)
    }

    override fun toString(): String {
        return path
    }

    private companion object {
        const val m3uExtension = ".m3u"
    }
}
