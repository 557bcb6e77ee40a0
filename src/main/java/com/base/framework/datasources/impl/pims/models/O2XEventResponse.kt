package com.base.framework.datasources.impl.pims.models

/**
 * An event the O2X dongle sent, by name ("disconnected", "cant_charge", ...).
 */
data class O2XEventResponse(
    val event: String?
)
