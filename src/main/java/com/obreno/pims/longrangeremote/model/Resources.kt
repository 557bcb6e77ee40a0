package com.obreno.pims.longrangeremote.model

/**
 * Resources of a vehicle. status is replaced by the status of every successful command.
 */
data class Resources(
    var status: Status? = null
)
