package com.base.framework.datasources.impl.pims.models

/**
 * State of the vehicle services; o2x is "started" when the O2X service runs.
 */
data class O2XServiceResponse(
    val o2x: String?
)
