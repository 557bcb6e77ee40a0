/*
 * Shared names and date patterns for log files: folder name, filename prefix, extension and
 * timestamp formats.
 */
@file:JvmName("FileIOKt")

package com.obreno.mmx.foundation.monitoring.logger

internal const val FILENAME_EXTENSION = "txt"

internal const val FILENAME_PREFIX = "PIMS_Log_Android"

internal const val LOGGER_FOLDER_NAME = "logs"

internal const val DEFAULT_DATE_FORMAT = "dd-MM-yyyy"

internal const val DEFAULT_DATE_TIME_FORMAT = "dd-MM-yyyy_HH-mm-ss"
