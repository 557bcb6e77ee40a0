/*
 * Reads M3U playlists line by line into entries. Each entry has a location and, when an #EXTINF
 * line came before it, a duration, title and key="value" metadata. parse hands each location line,
 * with the pending info, to createEntry. createEntry splits the info at its first unquoted comma
 * and turns the line into a remote MediaUrl or a local MediaPath. resolveNestedPlaylists then
 * swaps local playlist entries for their parsed contents, guarded against cycles and deep nesting.
 */
package com.lantera.amimobilemodule.tool_audioplayer.repository.utils

import com.lantera.amimobilemodule.tool_audioplayer.repository.model.M3uEntry
import com.lantera.amimobilemodule.tool_audioplayer.repository.model.M3uMetadata
import com.lantera.amimobilemodule.tool_audioplayer.repository.model.MediaLocation
import com.lantera.amimobilemodule.tool_audioplayer.repository.model.MediaPath
import com.lantera.amimobilemodule.tool_audioplayer.repository.model.MediaUrl
import java.io.File
import java.io.Reader
import java.net.MalformedURLException
import java.net.URL

/**
 * Parser of M3U / extended M3U playlists.
 *
 * Each non-comment line is an entry location; a preceding `#EXTINF:<duration> <key="value">...,<title>`
 * line gives its duration (seconds, -1 or missing for none), its title and its metadata.
 */
class M3uParser {

    private companion object {
        const val EXTINF = "#EXTINF:"
        /**
         * Matches attributes such as group-title="News", capturing the name and the value without
         * quotes; an empty value is kept.
         */
        val ATTRIBUTE_REGEX = Regex("""([\w-]+)="([^"]*)"""")
        val SCHEME_REGEX = Regex("""^[a-zA-Z][a-zA-Z0-9+.-]*://""")
        const val MAX_NESTING_DEPTH = 8
    }

    fun parse(reader: Reader): List<M3uEntry> {
        val entries = mutableListOf<M3uEntry>()
        var pendingInfo: String? = null
        reader.buffered().lineSequence().forEach { rawLine ->
            val line = rawLine.trim().removePrefix("\uFEFF")
            when {
                line.isEmpty() -> Unit
                // The prefix match ignores case; a second #EXTINF before any location replaces the
                // first.
                line.startsWith(EXTINF, ignoreCase = true) -> pendingInfo = line.substring(EXTINF.length)
                line.startsWith("#") -> Unit
                else -> {
                    entries.add(createEntry(line, pendingInfo))
                    // Info applies to the next location only; later locations without their own
                    // #EXTINF get none.
                    pendingInfo = null
                }
            }
        }
        return entries
    }

    fun parse(file: File): List<M3uEntry> = file.reader().use { parse(it) }

    /**
     * Replaces each entry pointing to a readable local playlist file by that playlist's entries,
     * recursively; a playlist already being expanded is not expanded again.
     */
    fun resolveNestedPlaylists(entries: List<M3uEntry>): List<M3uEntry> =
        resolveNestedPlaylists(entries, emptySet(), 0)

    private fun resolveNestedPlaylists(entries: List<M3uEntry>, expanding: Set<String>, depth: Int): List<M3uEntry> =
        entries.flatMap { entry ->
            val location = entry.location
            val file = (location as? MediaPath)?.takeIf { it.isPlaylistPath() }?.let { File(it.path) }
            // An entry stays as it is unless it is a readable local playlist path not already
            // being expanded on this branch and the depth is below 8. A file that includes itself
            // is thus kept as an entry instead of looping.
            if (file == null || !file.canRead() || file.absolutePath in expanding || depth >= MAX_NESTING_DEPTH) {
                listOf(entry)
            } else {
                resolveNestedPlaylists(parse(file), expanding + file.absolutePath, depth + 1)
            }
        }

    private fun createEntry(locationLine: String, info: String?): M3uEntry {
        val location = toLocation(locationLine)
        if (info == null) return M3uEntry(location)
        // Example: for -1 tvg-id="a,b",Radio One the comma inside quotes is skipped. The header is
        // -1 tvg-id="a,b", the title is Radio One, the duration is null because it is negative,
        // and the metadata maps tvg-id to a,b.
        val commaIndex = findTitleSeparator(info)
        val header = if (commaIndex >= 0) info.substring(0, commaIndex) else info
        val title = if (commaIndex >= 0) info.substring(commaIndex + 1).trim().takeIf { it.isNotEmpty() } else null
        // Only whole seconds parse: 180 gives 180, while 3.5 or a missing number gives null.
        val duration = header.trim().substringBefore(' ').toLongOrNull()?.takeIf { it >= 0 }
        val metadata = ATTRIBUTE_REGEX.findAll(header).associate { it.groupValues[1] to it.groupValues[2] }
        return M3uEntry(location, duration, title, M3uMetadata(metadata))
    }

    /** The comma ending the header, outside of quoted attribute values. */
    private fun findTitleSeparator(info: String): Int {
        var inQuotes = false
        info.forEachIndexed { index, char ->
            when {
                char == '"' -> inQuotes = !inQuotes
                char == ',' && !inQuotes -> return index
            }
        }
        return -1
    }

    private fun toLocation(line: String): MediaLocation =
        if (SCHEME_REGEX.containsMatchIn(line) && !line.startsWith("file://", ignoreCase = true)) {
            try {
                MediaUrl(URL(line))
            } catch (e: MalformedURLException) {
                MediaPath(line)
            }
        } else {
            MediaPath(if (line.startsWith("file://", ignoreCase = true)) line.substring("file://".length) else line)
        }
}
