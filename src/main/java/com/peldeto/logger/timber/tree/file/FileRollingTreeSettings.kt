package com.peldeto.logger.timber.tree.file

import com.peldeto.logger.timber.format.DefaultFormat
import java.io.File

/**
 * Where and how the log files are written: files named
 * "<fileNamePrefix>_<prefix>_<date in fileDateFormat>.<fileExtension>" in [directory], at most
 * [maxFiles] of them, lines formatted with [format].
 */
data class FileRollingTreeSettings(
    val directory: File,
    val prefix: String,
    val maxFiles: Int,
    val format: DefaultFormat,
    val fileDateFormat: String,
    val fileExtension: String,
    val fileNamePrefix: String
)
