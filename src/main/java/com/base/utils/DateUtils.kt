package com.base.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

const val DEFAULT_DATE_FORMAT = "dd/MM/yyyy"
const val DATE_FORMAT_MILLISECONDS = "yyyy-MM-dd HH:mm:ss.SSS"

fun formatDate(dateInMillis: Long, format: String = DEFAULT_DATE_FORMAT): String {
    // A new formatter is made per call because SimpleDateFormat is not thread-safe. The default
    // locale decides month names and digits.
    val sdf: SimpleDateFormat = SimpleDateFormat(format, Locale.getDefault())
    val resultdate = Date(dateInMillis)
    return sdf.format(resultdate)
}

/**
 * parse throws ParseException on unparsable input rather than returning null.
 */
fun getDate(dateInString: String, format: String = DEFAULT_DATE_FORMAT): Date? {
    //Create a new SimpleDateFormat object with the specified format
    val dateFormat = SimpleDateFormat(format, Locale.getDefault())
    //Convert the date string to a Date object
    return dateFormat.parse(dateInString)
}
