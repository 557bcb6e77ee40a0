/*
 * Builds the PIMSError values that the digital key component reports, taking the wallet error's
 * code and message from Constants.
 */
package com.obreno.pims.pimsdigitalkey.utils

import com.obreno.mmx.foundation.monitoring.PIMSError
import com.obreno.mmx.foundation.monitoring.PIMSErrorFactory

internal object DigitalKeyError {
    /**
     * Created once when the object is first accessed and shared by every caller.
     */
    val walletNotAvailable: PIMSError = PIMSErrorFactory.create(Constants.WALLET_IS_NOT_AVAILABLE_CODE, Constants.WALLET_IS_NOT_AVAILABLE_MESSAGE)
    /**
     * Builds a new error on each call, with the given version embedded in the message text.
     */
    fun requireMinOsVersion(version: String): PIMSError = PIMSErrorFactory.create(2011, "require OS $version minimum")
}
