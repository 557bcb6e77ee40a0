package com.base.utils

import com.peldeto.logger.MyMLogger
import java.io.File

/**
 * Deletes the file at [path] (a photo taken for a scan, for instance). An empty path or a file
 * already gone does nothing; returns whether a file was deleted.
 */
fun deleteFileFromDevice(path: String?): Boolean {
    if (path.isNullOrEmpty()) return false
    val file = File(path)
    if (!file.exists()) return false
    val deleted = file.delete()
    if (!deleted) MyMLogger.e("Cannot delete file $path")
    return deleted
}
