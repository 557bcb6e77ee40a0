package com.base.utils

import android.content.Context
import android.os.Environment
import com.peldeto.logger.MyMLogger
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Creates an empty file with the given extension ("jpg") and a time-stamped name in the app's
 * pictures directory (external when available, internal otherwise), which the app's FileProvider
 * shares. Null when the file cannot be created.
 */
fun createFile(context: Context, extension: String): File? {
    val directory = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        ?: File(context.filesDir, Environment.DIRECTORY_PICTURES)
    return try {
        directory.mkdirs()
        val stamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
        File.createTempFile("IMG_${stamp}_", ".$extension", directory)
    } catch (e: IOException) {
        MyMLogger.e(e, "Cannot create the $extension file")
        null
    }
}
