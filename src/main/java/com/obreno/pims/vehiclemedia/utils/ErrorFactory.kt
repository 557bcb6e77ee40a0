/*
 * Builds the module's PIMS errors once, as properties of a singleton object, pairing each numeric
 * code from Constants with a message.
 */
package com.obreno.pims.vehiclemedia.utils

import com.obreno.mmx.foundation.monitoring.PIMSErrorFactory

internal object ErrorFactory {
    val mediaSourceNotFound = PIMSErrorFactory
        .create(MEDIA_SOURCE_NOT_FOUND, "Media source not found")
    val serviceNotStarted = PIMSErrorFactory
        .create(SERVICE_NOT_STARTED, "Service not started")
    val mediaSourceMatchingError = PIMSErrorFactory
        .create(MEDIA_SOURCE_MATCHING_ERROR, "No audio source has been found matching the requested ID")
    /**
     * Uses the literal code 2005 rather than a named constant.
     */
    val duplicateCommand = PIMSErrorFactory
        .create(2005, "Duplicated command")
}
