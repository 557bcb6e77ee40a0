/*
 * Reads a PLS playlist stream line by line into an ordered list of entries. Each FileN line
 * creates an entry with no title or length, and later TitleN and LengthN lines replace the entry
 * at position N-1 with an updated copy, so a title or length is kept only when its File line came
 * earlier.
 */
package com.lantera.amimobilemodule.tool_audioplayer.repository.utils

import com.lantera.amimobilemodule.tool_audioplayer.repository.model.PLSEntry
import java.io.InputStream
import kotlin.io.forEachLine
import kotlin.text.Regex
import kotlin.text.RegexOption

object PLSParser {
    // Fichier
    private val FILE_REGEX: Regex = Regex("""\s*File(\d+)=(.*)""", RegexOption.IGNORE_CASE)
    // Titre (optionnel)
    private val TITLE_REGEX: Regex = Regex("""\s*Title(\d+)=(.*)""", RegexOption.IGNORE_CASE)
    // Longueur (optionnelle)
    private val LENGTH_REGEX: Regex = Regex("""\s*Length(\d+)=(.*)""", RegexOption.IGNORE_CASE)

    fun parse(inputStream: InputStream): List<PLSEntry> {
        // List of audiostreams
        return buildList {
            inputStream.bufferedReader().forEachLine { line ->
                // Cherche une url dans le fichier PLS
                val fileMatch =  FILE_REGEX.find(line)
                // Group 1 is the 1-based number after the key; a number too large for Int gives
                // null.
                val fileIndex = fileMatch?.groupValues?.getOrNull(1)?.toIntOrNull()
                val fileUrl = fileMatch?.groupValues?.getOrNull(2)?.trim()

                // Cherche le titre de l'url dans le fichier PLS, s'il existe
                val titleMatch = TITLE_REGEX.find(line)
                val titleIndex = titleMatch?.groupValues?.getOrNull(1)?.toIntOrNull()
                val title = titleMatch?.groupValues?.getOrNull(2)?.trim()

                // Cherche la durée de l'url dans le fichier PLS
                val lengthMatch = LENGTH_REGEX.find(line)
                val lengthIndex = lengthMatch?.groupValues?.getOrNull(1)?.toIntOrNull()
                // A length that is not a whole number gives null, so that line is ignored.
                val length = lengthMatch?.groupValues?.getOrNull(2)?.trim()?.toLongOrNull()

                // Branches are tried in order, so a line matching the file pattern is never read
                // as a title or length.
                when {
                    fileUrl != null -> {
                        // Inserts at the given slot when it is within 0..size, otherwise appends;
                        // e.g. File3 arriving when size is 1 gives 2, outside 0..1, so it is
                        // appended at index 1.
                        if(fileIndex != null && fileIndex - 1 in 0..size) {
                            add( fileIndex - 1, PLSEntry(file = fileUrl, title = null, length = null))
                        }
                        else {
                            add(PLSEntry(file = fileUrl, title = null, length = null))
                        }
                    }
                    title != null -> {
                        if (titleIndex != null) {
                            // getOrNull drops titles whose slot does not exist yet, including a
                            // number of 0, which gives index -1.
                            getOrNull(titleIndex - 1)?.let {
                                this[titleIndex - 1] = it.copy(title = title)
                            }
                        }
                    }
                    length != null -> {
                        if (lengthIndex != null) {
                            getOrNull(lengthIndex - 1)?.let {
                                // copy keeps the file and title and replaces only the length.
                                this[lengthIndex - 1] = it.copy(length = length)
                            }
                        }
                    }
                }
            }
        }
    }
}
