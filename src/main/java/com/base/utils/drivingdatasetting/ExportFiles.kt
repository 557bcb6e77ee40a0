package com.base.utils.drivingdatasetting

import android.content.Context
import java.io.File

private const val EXPORT_DIRECTORY = "exports"

/**
 * The directory the trip exports are written to, inside the app cache that the FileProvider
 * shares; created when missing.
 */
fun getCacheDir(context: Context): File =
    File(context.cacheDir, EXPORT_DIRECTORY).apply { mkdirs() }

/**
 * A CSV field between double quotes, its own double quotes doubled, so separators and line breaks
 * in the value stay inside the field: a "b" gives "a ""b""".
 */
fun escapeWithQuotes(value: String): String = "\"" + value.replace("\"", "\"\"") + "\""
