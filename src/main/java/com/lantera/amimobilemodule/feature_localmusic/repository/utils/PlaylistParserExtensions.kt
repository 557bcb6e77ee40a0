/*
 * Reads M3U entries from a LocalFile by opening its URI through the ContentResolver taken from the
 * global Koin context.
 */
package com.lantera.amimobilemodule.feature_localmusic.repository.utils

import android.content.ContentResolver
import java.io.InputStreamReader

import com.lantera.amimobilemodule.feature_localmusic.model.LocalFile
import com.lantera.amimobilemodule.tool_audioplayer.repository.model.M3uEntry
import com.lantera.amimobilemodule.tool_audioplayer.repository.utils.M3uParser

import org.koin.core.context.GlobalContext

/**
 * A null stream from openInputStream gives an empty list; otherwise use closes the reader after
 * parsing.
 */
fun M3uParser.parse(m3uFile: LocalFile): List<M3uEntry> {
    return GlobalContext
        .get()
        .get<ContentResolver>()
        .openInputStream(m3uFile.uri)
        ?.let { inputStream -> InputStreamReader(inputStream).use { reader -> parse(reader) } }.orEmpty()
}
