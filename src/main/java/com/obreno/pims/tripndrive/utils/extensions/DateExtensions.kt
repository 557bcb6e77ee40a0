package com.obreno.pims.tripndrive.utils.extensions

import com.obreno.pims.tripndrive.utils.Constants
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Formatter of the dates exchanged with the SmartApps API (Constants.DATE_FORMAT, device time
 * zone, as the app formats them).
 */
internal val dateFormatter: SimpleDateFormat
    get() = SimpleDateFormat(Constants.DATE_FORMAT, Locale.US)

/**
 * Parses a date written with [dateFormatter]; throws ParseException when the text does not match.
 */
internal fun String.toDate(): Date = dateFormatter.parse(this)!!

/**
 * Writes the date with [dateFormatter].
 */
internal fun Date.toStringFormatted(): String = dateFormatter.format(this)
