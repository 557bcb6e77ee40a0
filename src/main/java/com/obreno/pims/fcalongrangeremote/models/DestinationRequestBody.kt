package com.obreno.pims.fcalongrangeremote.models

/**
 * DestinationRequestBody
 */
data class DestinationRequestBody(val command: String, val params: DestinationBodyParams)
