/*
 * Date and time pattern strings in SimpleDateFormat syntax; the first two patterns are identical.
 */
package com.base.utils

object CalendarUtilsKeys {
    const val LMG_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss"
    const val dateFormatSFID = "yyyy-MM-dd HH:mm:ss"
    const val DATE_FORMAT_REQUIRED = "dd/MM/yyyy HH:mm"
    const val DATE_FORMAT_EXISTING = "yyyy-MM-dd'T'HH:mm:ss+00:00"
}
