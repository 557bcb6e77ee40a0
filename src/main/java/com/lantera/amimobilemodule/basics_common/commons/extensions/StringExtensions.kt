/*
 * Helpers for strings and streams: bounded substrings, incrementing a trailing number, word
 * capitalization, URI parsing, hex digests and case-insensitive list lookup. md5 and sha256 both
 * call hashString, which digests the string's UTF-8 bytes and writes each byte as two lowercase
 * hex digits.
 */
package com.lantera.amimobilemodule.basics_common.commons.extensions

import android.net.Uri
import java.io.InputStream
import java.security.MessageDigest
import java.util.Locale

fun String.subStringSafe(startIndex: Int, endIndex: Int): String {
    // A start at or past the end gives an empty string instead of throwing, and endIndex is
    // clamped to the length.
    if (startIndex >= this.length) return ""
    return this.substring(startIndex, Math.min(endIndex, this.length))
}

fun String?.copyProgressive(): String {
    // For "Copy 3" the regex captures "Copy" and 3, giving "Copy 4"; "Copy" becomes "Copy 1" and
    // null becomes "1".
    return Regex("(.*) ([0-9]+)").matchEntire(this ?: "")
        ?.destructured?.let { (prefix, index) ->
            "$prefix ${index.toLong() + 1}"
        } ?: (this?.let { "$it 1" } ?: "1")
}

fun String.isLong(): Boolean = this.toLongOrNull() != null

fun String.capitalizeWords(locale: Locale = Locale.getDefault()): String =
    split(" ").joinToString(" ") { it.capitalize(locale) }

fun String.toSafeUri(): Uri? = runCatching { toUri() }.getOrNull()

fun String.toUri(): Uri = Uri.parse(this)

fun String.md5(): String = hashString("MD5")
fun String.sha256(): String = hashString("SHA-256")

fun InputStream.readAsString(): String =
    bufferedReader().use { it.readText() }

fun List<String>.containsIgnoreCase(searched: String) = any { it.equals(searched, true) }

private fun String.hashString(algorithm: String): String {
    val digest = MessageDigest.getInstance(algorithm)
    val bytes = digest.digest(this.toByteArray())
    return bytes.fold("") { str, it -> str + "%02x".format(it) }
}
