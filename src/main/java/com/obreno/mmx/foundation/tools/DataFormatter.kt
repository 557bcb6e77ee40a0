/*
 * Parses date strings into Date, giving null for null, empty or unparsable input.
 */
package com.obreno.mmx.foundation.tools

import com.obreno.mmx.foundation.monitoring.logger.PIMSLogger
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object DataFormatter {

    fun toDate(value: String?, format: String? = Constants.DATE_FORMAT_PATTERN): Date? {
        PIMSLogger.v("value: $value, format: $format")
        return when {
            value.isNullOrEmpty() -> null
            else -> {
                // A new formatter on each call, in the default locale, set to GMT so that text
                // with no offset is read as UTC.
                val simpleDateFormat = SimpleDateFormat(format, Locale.getDefault())
                simpleDateFormat.timeZone = TimeZone.getTimeZone("GMT")
                try {
                    simpleDateFormat.parse(value)
                } catch (e: ParseException) {
                    e.printStackTrace()
                    null
                }
            }
        }
    }

}
