/*
 * Derives times and ages for files, either from the modification time or from a timestamp embedded
 * in the file name. Names must have at least six underscore-separated fields before the first dot,
 * with the fifth in dd-MM-yyyy form and the sixth in HH-mm-ss form. fileAge and isNewDay rely on
 * extractDateTime and extractDate to read those fields.
 */
package com.obreno.mmx.foundation.extensions

import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger

import java.io.File
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.temporal.ChronoUnit

internal fun File.updatedAt(): LocalDateTime {
    PIMSLogger.v("file: $this")

    val result = LocalDateTime.ofInstant(Instant.ofEpochMilli(lastModified()), ZoneId.systemDefault())

    PIMSLogger.d("<-- result: $result")
    return result
}

internal fun File.fileAge(): Long {
    PIMSLogger.v("file: $this")
    val result =
        ChronoUnit.MINUTES.between(extractDateTime().toDateTime("dd-MM-yyyy_HH-mm-ss"), LocalDateTime.now())
    PIMSLogger.d("<-- result: $result")
    return result
}

internal fun File.isNewDay(): Boolean {
    PIMSLogger.v("file: $this")
    // True only when today is later than the date in the name, not merely different from it.
    val result = LocalDate.now().isAfter(extractDate().toDate("dd-MM-yyyy"))
    PIMSLogger.d("<-- result: $result")
    return result
}

internal fun File.extractDateTime(): String {
    PIMSLogger.v("file: $this")
    // For a name like a_b_c_d_DATE_TIME.log this gives DATE_TIME. With fewer than six fields the
    // index throws.
    val tab = name.split(".")[0].split("_")
    val result = tab[4] + "_" + tab[5]
    PIMSLogger.d("<-- dateTime: $result")
    return result
}

internal fun File.extractDate(): String {
    PIMSLogger.v("file: $this")
    val result = name.split(".")[0].split("_")[4]
    PIMSLogger.d("<-- date: $result")
    return result
}
