package com.obreno.pims.tripndrive.models

/**
 * An alert of a trip in the old trips file format; [code] is the alert number.
 */
data class Alert(
    val code: Int
)
