package com.obreno.pims.fcalongrangeremote.extensions

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Converts Duration in iso8601 format ({HOURS}H{MINUTES}M) into String of hh:mm format i.e: (PT12H13M)
 */
fun String.asHHMM(): String =
    SimpleDateFormat("'PT'HH'H'mm'M'", Locale.getDefault()).parse(this).run {
        // "PT12H13M" becomes "12:13"; input not matching the pattern throws ParseException.
        SimpleDateFormat("HH:mm", Locale.getDefault()).format(this)
    }
